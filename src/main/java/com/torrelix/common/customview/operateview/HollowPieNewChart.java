/*
 * Draws a ring chart: each entry becomes an arc whose sweep is its share of the summed values.
 * Each named entry gets a small circle, a bent leader line and a horizontal rule, with its rounded
 * percent above the rule and its name below. Labels are split into left and right by the slice's
 * middle angle, spaced apart by fix, then drawn. Sizes come from onSizeChanged and onLayout, and
 * setDataList supplies the total. With no data, a single grey unnamed entry gives a plain grey
 * ring.
 */
package com.torrelix.common.customview.operateview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 基础-空心圆饼图
 */
public class HollowPieNewChart extends View {
    /**
     * Ring thickness in dp, used as the stroke width, so the ring spans 15 dp on each side of
     * mOutRadius.
     */
    private static final int PieWidth = 30;// 饼宽
    /**
     * Radius in pixels of the hollow circle at each label anchor.
     */
    private static final int circleRadius = 10;// 连接点大小
    private Context context;
    private Paint mPaint;
    private Paint mNullPaint;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private List<PieDataEntity> mDataList;
    private int mTotalWidth, mTotalHeight;
    private float mOutRadius;

    /**
     * Distance beyond mOutRadius at which label anchors sit.
     */
    private float mOutRadiusOffset;
    private RectF mOutRectF;
    private float[] angles;
    private float mTotalValue;
    /**
     * Horizontal end of every label rule, measured from the chart center.
     */
    private float linePoint;
    private float padding = 0;// 显示文字的上下padding
    private float textHeight;

    private List<TextPoint> leftTextPoint = new ArrayList<TextPoint>();
    private List<TextPoint> rightTextPoint = new ArrayList<TextPoint>();

    private int remainingPercent;

    public HollowPieNewChart(Context context) {
        super(context);
        init(context);

    }

    public HollowPieNewChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HollowPieNewChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        padding = dip2px(context, 5);
        mOutRectF = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dip2px(getContext(), PieWidth));
        mNullPaint = new Paint();
        mNullPaint.setAntiAlias(true);

        // Matches a plain-color background if one is set when init runs; otherwise white.
        int fillColor =  Color.WHITE;
        Drawable background = this.getBackground();
        if (background instanceof ColorDrawable) {
            fillColor = ((ColorDrawable) background).getColor();
        }
        mNullPaint.setColor(fillColor);
        mNullPaint.setStyle(Paint.Style.FILL);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setColor(Color.parseColor("#71D6C2"));

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(dip2px(context, 17));
        // Line height of the 17 dp label text, used to place names under rules and to space labels
        // apart.
        textHeight = getFontHeight(dip2px(context, 17));
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up: at density 2.75, 5 dp gives 13.75 + 0.5 = 14.25, truncated to 14 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static double round(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString rounds the printed decimal digits: round(2.345, 2) gives
        // 2.35.
        BigDecimal decimal = new BigDecimal(Double.toString(value));
        BigDecimal one = new BigDecimal("1");
        return decimal.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public float getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the full line height; 8 px are taken off it.
        return fm.descent - fm.ascent - 8;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Half the width in integer division, minus 10 px; because the origin is moved to the
        // center, rules end 10 px inside each side when there is no padding.
        linePoint = getWidth() / 2 - 10;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w - getPaddingLeft() - getPaddingRight();
        mTotalHeight = h - getPaddingTop() - getPaddingBottom();
        // A quarter of the smaller content side: 800 x 600 gives a radius of 150, leaving room
        // outside the ring for labels.
        mOutRadius = Math.min(mTotalWidth, mTotalHeight) / 4 ;
        mOutRadiusOffset = dip2px(getContext(), 20);
        // The arc rectangle is centered on the origin because onDraw translates the canvas to the
        // content center.
        mOutRectF.left = -mOutRadius;
        mOutRectF.top = -mOutRadius;
        mOutRectF.right = mOutRadius;
        mOutRectF.bottom = mOutRadius;

        // A single grey entry of value 1 with no name draws a full ring without any label.
        if (mDataList == null || mDataList.size()==0){
            List<PieDataEntity> dataEntities = new ArrayList<PieDataEntity>();
            dataEntities.add(new PieDataEntity(null,1, 0xff808080));// 灰色

            setDataList(dataEntities);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList == null) {
            return;
        }
        canvas.translate(getPaddingLeft() + mTotalWidth / 2, getPaddingTop() + mTotalHeight / 2);
        drawPiePath(canvas);
    }

    private void drawPiePath(Canvas canvas) {
        remainingPercent=100;
        // An all-zero total has no slice angles, so it is drawn as the empty grey ring.
        if (mDataList != null && mDataList.size() != 0 && mTotalValue > 0) {
            leftTextPoint.clear();
            rightTextPoint.clear();
            float currentStartAngle = 0;
            for (int i = 0; i < mDataList.size(); i++) {
                // Canvas angles start at three o'clock and run clockwise; a value of 1 in a total
                // of 4 sweeps 90 degrees.
                float sweepAngle = mDataList.get(i).getValue() / mTotalValue * 360;
                mPaint.setColor(mDataList.get(i).getColor());
                // One extra degree overlaps the next arc so no gap shows between slices.
                canvas.drawArc(mOutRectF, currentStartAngle, sweepAngle + 1, false, mPaint);

                // 绘制文本
                if (mDataList.get(i).getName() != null) {
                    TextPoint textPoint = new TextPoint();
                    // The anchor lies on the slice's middle angle, mOutRadiusOffset beyond the
                    // ring radius; the elbow is 12 dp further out on the same ray.
                    textPoint.anchorX = (float) ((mOutRadius + mOutRadiusOffset) * Math.cos(Math.toRadians(sweepAngle / 2 + currentStartAngle)));
                    textPoint.anchorY = (float) ((mOutRadius + mOutRadiusOffset) * Math.sin(Math.toRadians(sweepAngle / 2 + currentStartAngle)));
                    // A 20 px step along the ray; half of it is 10 px, equal to circleRadius, so
                    // the leader starts at the circle's edge.
                    textPoint.lineDx = (float) (20 * Math.cos(Math.toRadians(sweepAngle / 2 + currentStartAngle)));
                    textPoint.lineDy = (float) (20 * Math.sin(Math.toRadians(sweepAngle / 2 + currentStartAngle)));
                    textPoint.elbowX = (float) ((mOutRadius + mOutRadiusOffset + dip2px(getContext(), 12)) * Math.cos(Math.toRadians(sweepAngle / 2 + currentStartAngle)));
                    textPoint.elbowY = (float) ((mOutRadius + mOutRadiusOffset + dip2px(getContext(), 12)) * Math.sin(Math.toRadians(sweepAngle / 2 + currentStartAngle)));
                    // Middle angles from 90 through 270 degrees fall on the left half.
                    textPoint.left = (sweepAngle / 2 + currentStartAngle) % 360 >= 90 && (sweepAngle / 2 + currentStartAngle) % 360 <= 270;

                    // Rounded half up. When every slice is named, the last one takes the remainder
                    // so the labels sum to 100: values 1, 1, 1 give 33%, 33%, 34%.
                    int percent = (int) (mDataList.get(i).getValue() / mTotalValue * 100 + 0.5);// 四舍五入
                    if (mDataList.size() - 1 == i) {// 最后一个占比
                        percent = remainingPercent;
                    } else {
                        remainingPercent -= percent;
                    }

                    textPoint.percentText = percent + "%";
                    textPoint.info = mDataList.get(i).getName();
                    if (textPoint.left) {
                        leftTextPoint.add(textPoint);
                    } else {
                        rightTextPoint.add(textPoint);
                    }
                }
                // Every slice advances the start angle, named or not.
                angles[i] = currentStartAngle;
                currentStartAngle += sweepAngle;
            }
            // Spacing is fixed per side, then right labels are drawn before left ones.
            fix(leftTextPoint);
            fix(rightTextPoint);
            for (TextPoint textPoint : rightTextPoint) {
                drawText(canvas, textPoint);
            }
            for (TextPoint textPoint : leftTextPoint) {
                drawText(canvas, textPoint);
            }
        } else {
            mPaint.setColor(0xff808080);// 灰色
            canvas.drawArc(mOutRectF, 0, 360, false, mPaint);
        }

    }

    private void drawText(Canvas canvas, TextPoint textPoint) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Hollow marker at the anchor; the same paint is then switched to fill for the lines.
        canvas.drawCircle(textPoint.anchorX, textPoint.anchorY, circleRadius, mLinePaint);// 空心圆

        mLinePaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(textPoint.anchorX + textPoint.lineDx / 2, textPoint.anchorY + textPoint.lineDy / 2, textPoint.elbowX, textPoint.elbowY, mLinePaint);
        canvas.drawLine(textPoint.elbowX, textPoint.elbowY, textPoint.left ? -linePoint : linePoint, textPoint.elbowY, mLinePaint);
        // Left labels start at -linePoint; right labels are measured so they end at linePoint. The
        // percent sits padding above the rule and the name textHeight below it.
        if (textPoint.left) {
            canvas.drawText(textPoint.percentText, -linePoint, textPoint.elbowY - padding, mTextPaint);
            canvas.drawText(textPoint.info, -linePoint, textPoint.elbowY + textHeight, mTextPaint);
        } else {
            canvas.drawText(textPoint.percentText, linePoint - mTextPaint.measureText(textPoint.percentText), textPoint.elbowY - padding, mTextPaint);
            canvas.drawText(textPoint.info, linePoint - mTextPaint.measureText(textPoint.info), textPoint.elbowY + textHeight, mTextPaint);
        }
    }

    private void fix(List<TextPoint> textPoints) {
        if (textPoints.size() > 2) {
            // With more than two labels on a side, the first rule is set to padding + textHeight.
            textPoints.get(0).elbowY = padding + textHeight;
        }// 修复第一个
        float lastGap = 0;
        for (int i = 0; i < textPoints.size(); i++) {// 当前碰撞最多只能有一个
            if (textPoints.size() - 1 > i) {
                float gap = textPoints.get(i + 1).elbowY - textPoints.get(i).elbowY;
                // Neighbouring rules need two text heights plus padding: with textHeight 40 and
                // padding 14 they need 94, so a gap of 60 is an overlap of 34.
                if (gap < textHeight + textHeight + padding) {
                    float overlap = textHeight + textHeight + padding - gap;// 碰撞值
                    // A larger previous gap lets the current label move up into it; otherwise the
                    // next is pushed down. The first pair always pushes down, since lastGap starts
                    // at 0.
                    if (lastGap > overlap) {// 左上侧空隙大，向上
                        textPoints.get(i).elbowY -= overlap;
                    } else {
                        textPoints.get(i + 1).elbowY += overlap;
                    }
                }
                lastGap = textPoints.get(i + 1).elbowY - textPoints.get(i).elbowY;
            }
        }
    }

    /**
     * Recomputes the total used for slice angles.
     */
    public void setDataList(List<PieDataEntity> mDataList) {
        this.mDataList = mDataList;
        // If the sum is 0, drawPiePath shows the grey ring instead of slices.
        mTotalValue=0;
        for (PieDataEntity pieData : this.mDataList) {
            mTotalValue += pieData.getValue();// 对应模块的数值
        }
        angles = new float[mDataList.size()];
        remainingPercent=100;
        invalidate();
    }

    /**
     * Label geometry for one slice on the translated canvas: anchor, leader step, elbow, side and
     * the two strings.
     */
    class TextPoint {
        float elbowX;
        float elbowY;
        float anchorX;
        float anchorY;
        float lineDx;
        float lineDy;
        String percentText;
        String info;
        boolean left;
    }
}
