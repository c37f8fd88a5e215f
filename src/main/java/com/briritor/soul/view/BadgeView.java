/*
 * The constructor adds the badge to the target's parent at once, hidden until the first setCount.
 * The parent must be a ViewGroup, and it must honour FrameLayout params for the corner gravity to
 * apply.
 */
package com.briritor.soul.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count label over the top right corner of its target, which stands in a FrameLayout.
 * With auto-hide a count of 0 hides it.
 */
public class BadgeView extends TextView {

    private boolean autoHide;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        ((ViewGroup) target.getParent()).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setCount(int count) {
        setText(String.valueOf(count));
        // With autoHide on, 0 hides the badge and 3 shows "3"; with it off, 0 shows "0".
        setVisibility(autoHide && count == 0 ? View.GONE : View.VISIBLE);
    }
}
