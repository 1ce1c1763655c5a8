/*
 * Tests the operation tab of MainActivity against the BackendServer that AppTestCase starts: the
 * energy (UES) and photovoltaic (PVS) site pages, paging between sites, the empty state, the
 * header controls and the chart analysis screen. Each test runs loginUser and then openHome, which
 * builds the activity and keeps it in the home field that page reads. Server figures are awaited
 * with until, which keeps draining the main looper. Expected dates are built relative to today.
 */
package com.torrelix.operation;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.torrelix.common.bean.Site;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.message.view.activity.MessageActivity;
import com.torrelix.operate.MainActivity;
import com.torrelix.operation.bean.IntegratedEnergyOperationBean;
import com.torrelix.operation.view.activity.MaxAnalysisActivity;
import com.torrelix.operation.view.home.EnergyFragment;
import com.torrelix.operation.view.home.OperationFragment;
import com.torrelix.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperationTest extends AppTestCase {

    /**
     * Set by openHome and read by page, so page needs openHome first; each openHome call replaces
     * it.
     */
    private MainActivity home;

    private MainActivity openHome() {
        return home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of the operation tab's page of the site at index site (0 S001 UES, 1 S002 PVS, 2 S003 UES). */
    private View page(int site) {
        // FragmentPagerAdapter tags each page's fragment "android:switcher:" plus the pager id and
        // the item id, so only pages the adapter has already created are found; any other gives a
        // null fragment and getView throws.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.operation_viewpager + ":" + site).getView();
    }

    /** The titles of the pages the pager holds, sorted. */
    private static List<String> titles(ViewPager pager) {
        // Only the children the pager holds right now are read; sorting drops their order, so the
        // list tells which pages exist, repeats included, not where they sit.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv_mid_title)).getText().toString());
        }
        Collections.sort(titles);
        return titles;
    }

    private static String day(int offset) {
        // Gives ISO yyyy-MM-dd text, the form the date labels show; for example, day(-1) is
        // yesterday.
        return LocalDate.now().plusDays(offset).toString();
    }


    /** Picks the day offset days from today in the open date picker. */
    private static void pickDay(int offset) {
        LocalDate date = LocalDate.now().plusDays(offset);
        // Year, month 1-12 and day go to pick, which sets the dialog's NumberPicker wheels in
        // layout order, so the picker is taken to list them in that order.
        pick(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    @Test
    public void uesPageShowsTheServerFiguresAndReloadsRunInfoByDate() {
        loginUser();
        openHome();
        View ues = page(0);
        View output = ues.findViewById(R.id.output);
        TextView date = ues.findViewById(R.id.run_info_date_text_ene);
        // Both the summary figures and the output section are awaited, since the assertions below
        // read each of them.
        until(() -> texts(ues).contains("1268.4") && texts(output).contains("3560"));
        assertTrue(texts(ues).containsAll(asList("1.32", "38.62", "412.85", "1268.4", "126.8", "315.6")));
        // texts keeps only visible TextViews in layout order, so this fixes both the labels and
        // their order.
        assertEquals(asList("电", "热水", "蒸汽", "冷水"), texts(ues.findViewById(R.id.earning_info)));
        assertEquals(day(0), date.getText().toString());
        assertEquals(3, ((LineChart) ues.findViewById(R.id.item_chart)).getData().getDataSets().size());
        assertEquals(10f, ((LineChart) ues.findViewById(R.id.item_chart)).getXAxis().getTextSize(), 0f);

        // Each arrow click moves the date label by a day at once, but the output changes only when
        // the new answer is handled, hence an until after each label check.
        ues.findViewById(R.id.pre_date_ene).performClick();
        assertEquals(day(-1), date.getText().toString());
        until(() -> texts(output).contains("3320"));
        ues.findViewById(R.id.next_date_ene).performClick();
        assertEquals(day(0), date.getText().toString());
        until(() -> texts(output).contains("3560"));
        // For tomorrow the output section is expected to hold nothing but 暂无数据, the case of an
        // answer with no rows.
        ues.findViewById(R.id.next_date_ene).performClick();
        assertEquals(day(1), date.getText().toString());
        until(() -> texts(output).equals(asList("暂无数据")));

        ues.findViewById(R.id.run_info_date_ene).performClick();
        pickDay(-1);
        assertEquals(day(-1), date.getText().toString());
        until(() -> texts(output).contains("3320"));
        // Confirming without turning any wheel keeps yesterday, so the picker opens on the shown
        // date rather than on today.
        ues.findViewById(R.id.run_info_date_ene).performClick();
        pick();
        assertEquals(day(-1), date.getText().toString());

        ((EnergyFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.operation_viewpager + ":0"))
                .showEnergyOperation(new Gson().fromJson("{data: {daySaleTotal: '1.5', time: ['12-01', '12-02'], income: ['1', '2'],"
                        + " expenditure: ['1', '1'], profit: ['0', '1'], saving: '7.7', abatement: '8.8'}}", IntegratedEnergyOperationBean.class));
        // The bean above is built by hand and given straight to showEnergyOperation without the
        // server; its daySaleTotal, saving and abatement must show as given.
        assertTrue(texts(ues).containsAll(asList("1.5", "7.7", "8.8")));
    }

    @Test
    public void twoSitesOneOfAnotherTypeKeepAPageForTheShownPositionAndEachNeighbour() {
        loginUser();
        // Replacing the stored sites after loginUser and before openHome gives the tab just these
        // two.
        SharedPrefsUtils.putString("site", "[{containerId: 'S001', containerName: '综合能源站', containerType: 'UES'},"
                + " {containerId: 'S003', containerName: '园区能源站', containerType: 'ESS'}]");
        openHome();
        ViewPager pager = home.findViewById(R.id.operation_viewpager);
        OperationFragment tab = (OperationFragment) home.getSupportFragmentManager().getFragments().get(0);
        // Home starts on 综合能源站, so the only other site fills both neighbour pages.
        assertEquals(asList("园区能源站", "园区能源站", "综合能源站"), titles(pager));
        // nextPage takes effect once idleMainLooper runs the queued work; one step leaves 综合能源站 on
        // both sides, and a second brings back the first layout.
        tab.nextPage();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("园区能源站", "综合能源站", "综合能源站"), titles(pager));
        tab.nextPage();
        ShadowLooper.idleMainLooper();
        assertEquals(asList("园区能源站", "园区能源站", "综合能源站"), titles(pager));
    }

    @Test
    public void withoutStoredSitesTheTabShowsItsEmptyViewAndTakesTheUnreadCount() {
        loginUser();
        SharedPrefsUtils.putString("site", "");
        openHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_empty).getVisibility());
        // No assertion follows: the test passes as long as delivering the count on the
        // "unReadCount" tag to a tab without site pages throws nothing.
        EventBus.getDefault().post(2, "unReadCount");
    }

    @Test
    public void pvsPageShowsItsFiguresAndTheWorkConditionOfADate() {
        loginUser();
        openHome();
        View pvs = page(1);
        ImageView weather = pvs.findViewById(R.id.weather_icon);
        until(() -> texts(pvs).contains("68.92") && texts(pvs).contains("3102"));
        assertTrue(texts(pvs).containsAll(asList("0.074", "1.86", "21.35", "68.92", "452.6", "181.3", "13.6", "6.8",
                "18650", "62.17%", "186420", "51.78%", "6.20", "82.6")));
        // getCreatedFromResId tells which drawable was set, so the icon is checked against the
        // served weather of the shown day.
        assertEquals(R.mipmap.weather_fine, shadowOf(weather.getDrawable()).getCreatedFromResId());
        assertEquals(2, ((LineChart) pvs.findViewById(R.id.pv_work_curve).findViewById(R.id.item_chart)).getData().getDataSets().size());

        pvs.findViewById(R.id.pre_date_pv).performClick();
        until(() -> texts(pvs).contains("1839"));
        assertEquals(day(-1), ((TextView) pvs.findViewById(R.id.work_date_text_pv)).getText().toString());
        assertEquals(R.mipmap.weather_cloudy, shadowOf(weather.getDrawable()).getCreatedFromResId());

        pvs.findViewById(R.id.work_date_pv).performClick();
        // Two days back the quantity is expected as "--" and the curve as its empty view with the
        // chart gone, the case of a work-condition answer without data.
        pickDay(-2);
        until(() -> texts(pvs.findViewById(R.id.quantity)).equals(asList("--")));
        assertEquals(day(-2), ((TextView) pvs.findViewById(R.id.work_date_text_pv)).getText().toString());
        View curve = pvs.findViewById(R.id.pv_work_curve);
        assertEquals(View.VISIBLE, curve.findViewById(R.id.energy_empty).getVisibility());
        assertEquals(View.GONE, curve.findViewById(R.id.item_chart).getVisibility());
    }

    @Test
    public void headerSwitchesSitesOpensMessagesAndTheHintShowsOnce() {
        loginUser();
        openHome();
        View decor = home.getWindow().getDecorView();
        // The first open stores operationHintFlag and puts a hint overlay in the decor view;
        // clicking its finish view removes it.
        assertTrue(SharedPrefsUtils.getBoolean("operationHintFlag"));
        decor.findViewById(R.id.finish).performClick();
        assertNull(decor.findViewById(R.id.finish));

        ViewPager pager = home.findViewById(R.id.operation_viewpager);
        int first = pager.getCurrentItem();
        page(0).findViewById(R.id.next_tise_btn).performClick();
        assertEquals(first + 1, pager.getCurrentItem());
        page(1).findViewById(R.id.pre_tise_btn).performClick();
        assertEquals(first, pager.getCurrentItem());

        // The title opens a dialog listing the sites in server order; picking the third closes it,
        // moves the pager two steps and stores S003 under select_site.
        page(0).findViewById(R.id.tv_mid_title).performClick();
        Dialog sites = ShadowDialog.getLatestDialog();
        RecyclerView list = sites.findViewById(R.id.rv_query_dialog);
        ShadowLooper.idleMainLooper();
        assertEquals(asList("综合能源站", "光伏电站", "园区能源站"), texts(list));
        list.getChildAt(2).performClick();
        assertFalse(sites.isShowing());
        assertEquals(first + 2, pager.getCurrentItem());
        assertEquals("S003", Site.stringToSite(SharedPrefsUtils.getString("select_site")).getContainerId());
        // Idling lets the pager create the third site's page before page(2) looks up its fragment.
        ShadowLooper.idleMainLooper();
        View park = page(2);
        assertEquals("园区能源站", ((TextView) park.findViewById(R.id.tv_mid_title)).getText().toString());
        until(() -> texts(park).contains("512.7"));

        park.findViewById(R.id.message).performClick();
        // Robolectric records the started intent instead of launching MessageActivity, so only its
        // target class is checked.
        assertEquals(MessageActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // A second activity shows no hint, and its pager is checked only modulo 3, so any position
        // standing for the third of the three sites passes.
        openHome();
        assertNull(home.getWindow().getDecorView().findViewById(R.id.finish));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.operation_viewpager)).getCurrentItem() % 3);
    }

    @Test
    public void chartCardOpensTheAnalysisWhosePickedPointFillsTheHintRow() {
        loginUser();
        openHome();
        View ues = page(0);
        until(() -> ues.findViewById(R.id.item_chart).getVisibility() == View.VISIBLE);
        ues.findViewById(R.id.rl_chart_max).performClick();
        MaxAnalysisActivity analysis = Robolectric.buildActivity(MaxAnalysisActivity.class, nextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        LineChart chart = analysis.findViewById(R.id.bezierView);
        // There are 15 entries per series, the 15 days ending today.
        assertEquals(15, chart.getData().getMaxEntryCount());
        // A tap one pixel inside the right edge picks the last point, today's.
        float x = chart.getWidth() - 1;
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        TextView hint = analysis.findViewById(R.id.hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The hint joins the picked day as MM-dd, since substring(5) drops the year and dash of
        // day(0), with that day's income, expenditure and profit: 1.32 - 0.84 = 0.48.
        assertEquals(day(0).substring(5) + "    售能收入  1.32  购能支出  0.84  利润  0.48  ", hint.getText().toString());
        analysis.findViewById(R.id.rl_close).performClick();
        assertTrue(analysis.isFinishing());
    }
}
