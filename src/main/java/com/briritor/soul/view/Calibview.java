/*
 * setOffsets stores four offsets and invalidate asks for a redraw. onDraw draws the circle outline
 * and a dot moved across by right minus left and down by down minus up. Opposite offsets cancel,
 * so equal left and right keep the dot centred.
 */
package com.briritor.soul.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A stick's position: a dot moved from the centre of its circle by the offsets, each 0 to 50.
 */
public class Calibview extends View {

    int up, left, right, down;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Calibview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffsets(int up, int left, int right, int down) {
        this.up = up;
        this.left = left;
        this.right = right;
        this.down = down;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // An offset of 50 moves the dot 0.8 of the radius, and with its own radius of 0.2 it then
        // just touches the edge. For a 200 by 100 view: radius 50, step 0.8, and right 50 with
        // left 0 put the dot at x 140.
        float step = radius * 0.8f / 50;
        paint.setStyle(Paint.Style.STROKE);
        // radius - 1 keeps the outline inside the view bounds.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - 1, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2f + (right - left) * step, getHeight() / 2f + (down - up) * step,
                radius / 5, paint);
    }
}
