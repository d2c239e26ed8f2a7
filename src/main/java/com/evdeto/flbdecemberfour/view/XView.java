/*
 * Draws a progress pie: a blurred solid circle, then a filled wedge that starts at the top and
 * sweeps percent times 360 degrees. setPercent stores the fraction and requests a redraw, and
 * nothing is drawn while percent is zero. All sizes come from a 100-unit square scaled by the
 * density from Tip.
 */
package com.evdeto.flbdecemberfour.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.util.Tip;

public class XView extends View {

    private Paint mPaint = new Paint();
    private float percent;
    private float density;

    public XView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(getResources().getColor(R.color.colorPrimary));
        // The context is cast to Activity, so using any other context throws.
        density = Tip.getDensity((Activity) context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero percent leaves the view blank and skips the circle too.
        if (percent == 0) return;

        //控件区域大小
        float wh = density * 100;

        mPaint.setColor(Color.parseColor("#7FCCA8"));
        mPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
        // For example, density 2 gives wh 200, centre (100,100) and radius 90, which leaves a
        // 10-pixel margin for the blur.
        canvas.drawCircle(wh / 2, wh / 2, density * 50 - 10, mPaint);
        // The mask filter is cleared so the wedge is drawn with sharp edges.
        mPaint.setMaskFilter(null);

        mPaint.setColor(Color.parseColor("#F54548"));
        Tip.log("sweep: " + percent * 360);
        // The sweep starts at 270 degrees, which is the top, and runs clockwise. With percent 0.25
        // it sweeps 90 degrees up to the right side, and useCenter true closes the arc into a pie
        // slice.
        canvas.drawArc(10, 10, wh - 10, wh - 10, 270, percent * 360, true, mPaint);

    }

    public void setPercent(float p) {
        this.percent = p;
        invalidate();
    }
}
