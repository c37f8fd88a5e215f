/*
 * Draws a byte value as a stroked arc of a gauge: setScale stores it and invalidates, and onDraw
 * sweeps clockwise from 135 degrees, by at most 270 degrees, in proportion to the value clamped to
 * 0..100.
 */
package com.briritor.soul.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial's position from 0 to 100 as an arc of a 270 degree gauge.
 */
public class Vjampan extends View {

    byte scale;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public Vjampan(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void setScale(byte scale) {
        this.scale = scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) - 8;
        oval.set(4, 4, size + 4, size + 4);
        // Example: a scale of 50 sweeps 270 * 50 / 100 = 135 degrees, and a negative byte sweeps
        // 0. The 4-pixel inset above keeps the 8-pixel stroke inside the view.
        canvas.drawArc(oval, 135, 270 * Math.max(0, Math.min(100, scale)) / 100f, false, paint);
    }
}
