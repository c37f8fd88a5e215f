/*
 * Fills the shared WaypointCommand packet with this type and the current flight mode, sends it
 * once, then closes the dialog.
 */
package com.briritor.soul.module.droneui;

import android.content.DialogInterface;

import com.briritor.soul.drone.command.WaypointCommand;

/**
 * Asks the aircraft for the flight mode of the dialog's type (8 take off, 9 land, 10 home).
 */
public class FlightConfirmListener implements DialogInterface.OnClickListener {

    private final HandleWapointFramgment fragment;
    private final int type;

    public FlightConfirmListener(HandleWapointFramgment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The packet is shared and fill sets only flightMode, so type is set here every time. For
        // example, type 9 in flight mode 3 packs as {9, 3}.
        WaypointCommand.packet.type = type;
        WaypointCommand.fill(fragment.droneApi);
        fragment.droneApi.getLink().send(WaypointCommand.packet.pack());
        dialog.dismiss();
    }
}
