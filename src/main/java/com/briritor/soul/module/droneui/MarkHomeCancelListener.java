/*
 * Resets the shared waypoint mode to 0, unchecks every item in the fragment's menu so no mode
 * looks picked, then closes the dialog.
 */
package com.briritor.soul.module.droneui;

import android.content.DialogInterface;

import com.briritor.soul.module.dronemanage.WaypointState;

/**
 * Undoes the home pick.
 */
public class MarkHomeCancelListener implements DialogInterface.OnClickListener {

    private final HandleWapointFramgment fragment;

    public MarkHomeCancelListener(HandleWapointFramgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WaypointState.setMode(0);
        fragment.menuRadioGroup.clearCheck();
        dialog.dismiss();
    }
}
