/*
 * Starts the system settings screen on top of the settings activity, which stays underneath and
 * comes back on the back key.
 */
package com.briritor.soul.module.setting;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the phone's own settings.
 */
public class TitleRightButtonClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public TitleRightButtonClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
