/*
 * Back button of the settings title bar: it finishes the settings screen with no save or confirm.
 */
package com.briritor.soul.module.setting;

import android.view.View;

public class TitleBackClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    public TitleBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
