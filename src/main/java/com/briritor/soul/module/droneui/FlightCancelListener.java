/*
 * Cancel button of a flight dialog: it only dismisses the dialog, and the fragment passed in is
 * not kept.
 */
package com.briritor.soul.module.droneui;

import android.content.DialogInterface;

public class FlightCancelListener implements DialogInterface.OnClickListener {

    public FlightCancelListener(HandleWapointFramgment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
