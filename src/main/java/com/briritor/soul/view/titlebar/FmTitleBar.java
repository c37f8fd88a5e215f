/*
 * A horizontal bar whose first child is a transparent button that holds the title and an optional
 * left icon. The button takes all leftover width through weight 1, so views added later with
 * addRightView line up at the right end. Callers set what the title does through
 * getTitleTextButton.
 */
package com.briritor.soul.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A screen's title bar: the title, which is also the back button, and views on the right.
 */
public class FmTitleBar extends LinearLayout {

    private final Button titleTextButton;

    public FmTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        titleTextButton = new Button(context);
        // Colour 0 is fully transparent, so the bar's own background shows behind the title.
        titleTextButton.setBackgroundColor(0);
        addView(titleTextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitleBarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setTitleText(String text) {
        titleTextButton.setText(text);
    }

    public void setTitleColor(int color) {
        titleTextButton.setTextColor(color);
    }

    public void setTitleBarLeftBackground(int resId) {
        // Zeros for the top, right and bottom leave those sides without a drawable; the left icon
        // keeps its intrinsic size.
        titleTextButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public Button getTitleTextButton() {
        return titleTextButton;
    }

    public void addRightView(View view) {
        // The constructor adds the title button first, so it is always child 0 and the first right
        // view is child 1.
        addView(view);
    }
}
