/*
 * A RadioButton that adds no behaviour; its two-argument constructor lets layouts inflate it from
 * XML.
 */
package com.briritor.soul.module.droneui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RadioButtonCenter extends RadioButton {

    public RadioButtonCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
