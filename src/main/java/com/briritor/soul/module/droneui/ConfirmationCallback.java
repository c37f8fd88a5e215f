/*
 * The confirm is sent before finish is called, so it goes out while the activity and its drone are
 * still there.
 */
package com.briritor.soul.module.droneui;

import android.content.DialogInterface;

/**
 * Ending the calibration: confirms it and closes the screen.
 */
public class ConfirmationCallback implements DialogInterface.OnClickListener {

    private final CalibrationActivity activity;

    public ConfirmationCallback(CalibrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendConfirmCalibration();
        activity.finish();
    }
}
