/*
 * The last flight mode reported, 0 at start; Drone.isFlying and WaypointCommand.fill read it.
 */
package com.briritor.soul.drone.model;

public class Heartbeat {
    private int flightMode;

    public int getFlightMode() {
        return flightMode;
    }

    public void set(int flightMode) {
        this.flightMode = flightMode;
    }
}
