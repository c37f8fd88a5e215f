/*
 * Listens to the shared Drone from onResume until onStop. On each COMPASS event it copies the
 * drone's heading into DroneMap.heading, where the flight controls read it, and it ignores all
 * other events.
 */
package com.briritor.soul.module.droneui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briritor.soul.base.DroidPlannerApp;
import com.briritor.soul.drone.Drone;
import com.briritor.soul.drone.DroneEvent;
import com.briritor.soul.drone.DroneEventListener;

/**
 * The map fragment, of which only what the flight controls use is here: its info panel, and the
 * heading it takes from the aircraft before the controls read it.
 */
public class GestureMapFragment extends Fragment implements DroneEventListener {

    private View infoPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // infoPanel is set only here, so calling hideInfoPanel before onCreateView throws.
        infoPanel = new View(getActivity());
        return infoPanel;
    }

    public void hideInfoPanel() {
        infoPanel.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drone uses addIfAbsent, so a second onResume before onStop does not register this
        // fragment twice.
        drone().addDroneListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        drone().removeDroneListener(this);
    }

    private Drone drone() {
        // Reaches the drone through the activity, so this works only while the fragment is
        // attached and the app is a DroidPlannerApp.
        return ((DroidPlannerApp) getActivity().getApplication()).drone;
    }

    @Override
    public void onDroneEvent(DroneEvent event, Drone drone) {
        if (event == DroneEvent.COMPASS) {
            DroneMap.heading = drone.getHeading().getHeading();
        }
    }
}
