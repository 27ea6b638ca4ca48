/*
 * Draws a fixed grey dashed horizontal stroke along the top edge of the view, creating a new paint
 * and path on every draw.
 */
package com.lanteza.game.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 虚线view
 */
public class DashedLineView extends View {

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffb5b5b5);

        Path path = new Path();
        // The path runs from x 25 to x 2500 at y 0 whatever the view's width, and drawing is
        // clipped to the view. With a 5px stroke centred on y 0, only its lower half falls inside.
        path.moveTo(25, 0);
        path.lineTo(2500, 0);
        // Dashes and gaps of 15px each, with the pattern phase shifted by 1px.
        PathEffect effects = new DashPathEffect(new float[]{15, 15, 15, 15}, 1);
        paint.setPathEffect(effects);

        paint.setStrokeWidth(5);
        canvas.drawPath(path, paint);
    }
}
