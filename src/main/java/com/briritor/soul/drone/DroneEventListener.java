/*
 * Callback a screen implements to hear drone events; the Drone passed is the one that raised the
 * event.
 */
package com.briritor.soul.drone;

public interface DroneEventListener {
    void onDroneEvent(DroneEvent event, Drone drone);
}
