/*
 * Every screen takes the app-wide Drone in onCreate and makes its own ViewManager. A screen that
 * implements DroneEventListener is registered in onResume and removed in onPause, so it hears
 * events only while in front. Subclasses must call super.onCreate before they touch drone.
 */
package com.briritor.soul.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.briritor.soul.R;
import com.briritor.soul.drone.Drone;
import com.briritor.soul.drone.DroneEventListener;
import com.briritor.soul.view.titlebar.FmTitleBar;

/**
 * Gives each screen the drone, its title bar and its view manager, and lets a screen that is a
 * DroneEventListener hear the drone while it is resumed.
 */
public class BaseActivity extends FragmentActivity {

    public Drone drone;

    private ViewManager viewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must be a DroidPlannerApp, or this cast fails.
        drone = ((DroidPlannerApp) getApplication()).drone;
        viewManager = new ViewManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this instanceof DroneEventListener) {
            drone.addDroneListener((DroneEventListener) this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this instanceof DroneEventListener) {
            drone.removeDroneListener((DroneEventListener) this);
        }
    }

    public FmTitleBar getTitleBar() {
        // Returns null when the layout has no title_bar view, or when called before
        // setContentView.
        return findViewById(R.id.title_bar);
    }

    public ViewManager getViewManager() {
        return viewManager;
    }
}
