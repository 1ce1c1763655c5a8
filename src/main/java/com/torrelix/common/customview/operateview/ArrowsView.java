/*
 * Draws a filled arrow pointing right, with a thin shaft and a triangular head. Its color comes
 * from the arrowColor attribute or from setArrowsColor. Every size is fixed in dp and does not
 * follow the view's measured size.
 */
package com.torrelix.common.customview.operateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.torrelix.common.R;
import com.torrelix.common.util.DensityUtil;

public class ArrowsView extends View{
    private Paint paint;

    public ArrowsView(Context context) {
        super(context);
        init();
    }

    public ArrowsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        // Only this constructor reads the color attribute; the other constructors keep the Paint's
        // default black.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.arrow_view);

        int arrowColor = typedArray.getInt(R.styleable.arrow_view_arrowColor, Color.BLACK);

        paint.setColor(arrowColor);
        typedArray.recycle();
    }

    public ArrowsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Every constructor runs this first, so the paint exists before any color is applied to
        // it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = DensityUtil.dip2px(getContext(),72);
        int arrowsSpacingHalf = DensityUtil.dip2px(getContext(),7);
        int lineSpacingHalf = DensityUtil.dip2px(getContext(),2);
        int arrowsWidth = DensityUtil.dip2px(getContext(),7);
        int arrowsHeight = DensityUtil.dip2px(getContext(),10);

        Path path = new Path();
        // The shaft is 4 dp thick and centered on y = 7 dp. In dp the outline runs (0,5), (0,9),
        // (65,9), back corner (62,14), tip (72,7), (62,0) and (65,5).
        path.moveTo(0,arrowsSpacingHalf - lineSpacingHalf);
        path.lineTo(0,arrowsSpacingHalf + lineSpacingHalf);
        path.lineTo(width - arrowsWidth,arrowsSpacingHalf + lineSpacingHalf);
        path.lineTo(width - arrowsHeight,arrowsSpacingHalf + arrowsWidth);
        path.lineTo(width,arrowsSpacingHalf);
        path.lineTo(width - arrowsHeight,arrowsSpacingHalf - arrowsWidth);
        path.lineTo(width - arrowsWidth,arrowsSpacingHalf  - lineSpacingHalf);
        path.lineTo(0,arrowsSpacingHalf - lineSpacingHalf);
        path.close();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(path,paint);

    }

    /**
     * 设置箭头的颜色
     * @param color
     */
    public void setArrowsColor(int color){
        // Takes effect at the next draw; no redraw is requested here.
        paint.setColor(color);
    }
}
