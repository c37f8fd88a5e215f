/*
 * Posts to the main looper, so the badge is updated on the UI thread whichever thread sends the
 * message.
 */
package com.briritor.soul.module.droneui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * what 1: a new group of self-check items came, so the badge shows how many groups there are.
 */
public class WaypointHandler extends Handler {

    private final HandleWapointFramgment fragment;

    public WaypointHandler(HandleWapointFramgment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        if (msg.what == 1) {
            fragment.badgeView.setCount(fragment.groupNames.size());
        }
    }
}
