/*
 * Yes button of the leave dialog. The skip is sent before finish, so the aircraft is told while
 * the activity still exists.
 */
package com.briritor.soul.module.droneui;

import android.content.DialogInterface;

/**
 * Leaving a running calibration: skips it and closes the screen.
 */
public class ConfirmExitListener implements DialogInterface.OnClickListener {

    private final CalibrationActivity activity;

    public ConfirmExitListener(CalibrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendSkipCalibration();
        activity.finish();
    }
}
