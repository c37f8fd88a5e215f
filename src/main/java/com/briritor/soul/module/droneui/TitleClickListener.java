/*
 * Passes a click on the title to CalibrationActivity.handleExit, so both ways of leaving take the
 * same path.
 */
package com.briritor.soul.module.droneui;

import android.view.View;

/**
 * The title leaves the calibration screen as the back key does.
 */
public class TitleClickListener implements View.OnClickListener {

    private final CalibrationActivity activity;

    public TitleClickListener(CalibrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleExit();
    }
}
