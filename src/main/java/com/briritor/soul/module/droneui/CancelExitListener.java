/*
 * Only dismisses the dialog; the activity passed in is not kept, so nothing on the screen changes.
 */
package com.briritor.soul.module.droneui;

import android.content.DialogInterface;

/**
 * Stays on the calibration screen.
 */
public class CancelExitListener implements DialogInterface.OnClickListener {

    public CancelExitListener(CalibrationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
