/*
 * Shows the flight layout and lets callers hide its waypoint panel.
 */
package com.briritor.soul.module.droneui;

import android.os.Bundle;
import android.view.View;

import com.briritor.soul.R;
import com.briritor.soul.base.BaseActivity;

/**
 * The flight screen: the map with the flight controls over it.
 */
public class FlightActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rotation is stored before the layout is inflated, so it is set before any view in
        // the layout is created.
        DroneMap.displayRotation = getWindowManager().getDefaultDisplay().getRotation();
        setContentView(R.layout.flight_activity);
    }

    public void hideWaypointPanel() {
        // The layout must contain subPanel, or findViewById returns null and this throws.
        findViewById(R.id.subPanel).setVisibility(View.GONE);
    }
}
