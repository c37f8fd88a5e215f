/*
 * Resets the stored stick mode to 0 before sending the static packet, so a nonzero mode read later
 * came after this send. If no item was picked, the fields still hold their earlier values.
 */
package com.briritor.soul.module.setting;

import android.content.DialogInterface;

import com.briritor.soul.drone.command.DroneCommands;
import com.briritor.soul.drone.command.DroneCommands.DroneCommandFields;

/**
 * Sends the command the picked item made ready; the aircraft's answer updates the mode.
 */
public class RemoteModelConfirmListener implements DialogInterface.OnClickListener {

    private final SettingActivity activity;

    public RemoteModelConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DroneCommands.setup(activity.drone);
        activity.drone.getLink().send(DroneCommandFields.createPacket());
    }
}
