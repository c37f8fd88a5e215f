/*
 * Creates the single Drone that all screens share and connects its link to an Aircraft once, when
 * the process starts.
 */
package com.briritor.soul.base;

import android.app.Application;

import com.briritor.soul.device.Aircraft;
import com.briritor.soul.drone.Drone;

public class DroidPlannerApp extends Application {

    public Drone drone;

    @Override
    public void onCreate() {
        super.onCreate();
        drone = new Drone();
        drone.getLink().connect(new Aircraft(drone));
    }
}
