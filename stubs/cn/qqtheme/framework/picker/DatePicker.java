// Stand-in for AndroidPicker's DatePicker: year-month(-day) wheels limited to a date range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    /** Wheel listener: called whenever that wheel's value changes. */
    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    /** Pick listener of the year-month-day mode. */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    /** Mode value of the two-argument constructor that leaves out the day wheel. */
    public static final int YEAR_MONTH = 1;

    private final boolean withDay;
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    private OnWheelListener wheelListener;
    private OnYearMonthDayPickListener dayPickListener;
    private Wheel yearWheel, monthWheel, dayWheel;
    private boolean refreshing;

    /** Year-month-day picker. */
    public DatePicker(Activity activity) {
        this(activity, 0);
    }

    /** mode 1 = year-month only; anything else = year-month-day. */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        // Mode 2, which gives a month-day picker in the library, also gets year-month-day here;
        // only YEAR_MONTH leaves out a wheel.
        withDay = mode != YEAR_MONTH;
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = withDay ? now.get(Calendar.DAY_OF_MONTH) : 1;
    }

    // ---- range and selection ----

    /** Range start (year, month). */
    public void setRangeStart(int y, int m) {
        setRangeStart(y, m, 1);
    }

    /** Range start (year, month, day). */
    public void setRangeStart(int y, int m, int dd) {
        startYear = y;
        startMonth = m;
        startDay = dd;
        clampSelection();
    }

    /** Range end (year, month): the whole month is allowed. */
    public void setRangeEnd(int y, int m) {
        setRangeEnd(y, m, daysIn(y, m));
    }

    /** Range end (year, month, day). */
    public void setRangeEnd(int y, int m, int dd) {
        endYear = y;
        endMonth = m;
        endDay = dd;
        clampSelection();
    }

    /** Selected value (year, month), clamped to the range. */
    public void setSelectedItem(int y, int m) {
        setSelectedItem(y, m, 1);
    }

    /** Selected value (year, month, day), clamped to the range. */
    public void setSelectedItem(int y, int m, int dd) {
        year = y;
        month = m;
        day = withDay ? dd : 1;
        clampSelection();
        refreshWheels();
    }

    /** Selected year, e.g. "2019". */
    public String getSelectedYear() {
        return String.valueOf(year);
    }

    /** Selected month, zero-padded, e.g. "03". */
    public String getSelectedMonth() {
        return pad(month);
    }

    /** Selected day, zero-padded, e.g. "07". */
    public String getSelectedDay() {
        return pad(day);
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.wheelListener = listener;
    }

    /**
     * Only the year-month-day listener is accepted here, while the library's method takes the
     * broader OnDatePickListener, whose year-month and month-day variants this stub never calls.
     */
    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.dayPickListener = listener;
    }

    private void clampSelection() {
        month = bound(month, 1, 12);
        day = bound(day, 1, daysIn(year, month));
        if (key(year, month, day) < key(startYear, startMonth, startDay)) {
            year = startYear;
            month = startMonth;
            day = startDay;
        } else if (key(year, month, day) > key(endYear, endMonth, endDay)) {
            year = endYear;
            month = endMonth;
            day = endDay;
        }
        month = bound(month, 1, 12);
        day = bound(day, 1, daysIn(year, month));
        if (!withDay) {
            day = 1;
        }
    }

    private int monthMin() {
        return year == startYear ? startMonth : 1;
    }

    private int monthMax() {
        return year == endYear ? endMonth : 12;
    }

    private int dayMin() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int dayMax() {
        int length = daysIn(year, month);
        return year == endYear && month == endMonth ? Math.min(endDay, length) : length;
    }

    // ---- dialog ----

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = addWheel(row, false);
        monthWheel = addWheel(row, true);
        if (withDay) {
            dayWheel = addWheel(row, true);
        }
        return row;
    }

    private Wheel addWheel(LinearLayout row, boolean zeroPadded) {
        Wheel wheel = new Wheel(activity);
        wheel.setWrapSelectorWheel(false);
        if (zeroPadded) {
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return pad(value);
                }
            });
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheelChanged(picker);
            }
        });
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    @Override
    protected void refreshWheels() {
        if (yearWheel == null) {
            return;
        }
        refreshing = true;
        try {
            setRange(yearWheel, startYear, endYear, year);
            setRange(monthWheel, monthMin(), monthMax(), month);
            if (dayWheel != null) {
                setRange(dayWheel, dayMin(), dayMax(), day);
            }
        } finally {
            refreshing = false;
        }
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(value);
    }

    /** A wheel moved (by the user or by setValue): update the selection, the other wheels and the listener. */
    private void onWheelChanged(NumberPicker wheel) {
        if (wheel != yearWheel && wheel != monthWheel && (wheel != dayWheel || dayWheel == null)) {
            return;
        }
        int oldMonth = month;
        int oldDay = day;
        if (wheel == yearWheel) {
            year = wheel.getValue();
        } else if (wheel == monthWheel) {
            month = wheel.getValue();
        } else {
            day = wheel.getValue();
        }
        clampSelection();
        refreshWheels();
        if (wheelListener == null) {
            return;
        }
        if (wheel == yearWheel) {
            wheelListener.onYearWheeled(yearWheel.getValue() - yearWheel.getMinValue(), getSelectedYear());
        }
        if (wheel == monthWheel || (wheel == yearWheel && month != oldMonth)) {
            wheelListener.onMonthWheeled(monthWheel.getValue() - monthWheel.getMinValue(), getSelectedMonth());
        }
        if (dayWheel != null && (wheel == dayWheel || day != oldDay)) {
            wheelListener.onDayWheeled(dayWheel.getValue() - dayWheel.getMinValue(), getSelectedDay());
        }
    }

    @Override
    protected void onConfirm() {
        if (yearWheel != null) {
            year = yearWheel.getValue();
            month = monthWheel.getValue();
            if (dayWheel != null) {
                day = dayWheel.getValue();
            }
            clampSelection();
        }
        if (withDay && dayPickListener != null) {
            dayPickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
        if (pickListener != null) {
            pickListener.onPicked(getSelectedYear(), getSelectedMonth(), withDay ? getSelectedDay() : null, null);
        }
    }

    // ---- helpers ----

    private static int key(int y, int m, int dd) {
        return y * 10000 + m * 100 + dd;
    }

    private static int bound(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int daysIn(int y, int m) {
        return new GregorianCalendar(y, bound(m, 1, 12) - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /** A plain NumberPicker whose programmatic setValue counts as a wheel move, like a scroll does. */
    private class Wheel extends NumberPicker {
        Wheel(Context context) {
            super(context);
        }

        @Override
        public void setValue(int value) {
            int old = getValue();
            super.setValue(value);
            if (!refreshing && getValue() != old) {
                onWheelChanged(this);
            }
        }
    }
}
