/*
 * The remote controller's link state and failsafe flag, both false until set; Drone.isFailsafe
 * reads failsafe.
 */
package com.briritor.soul.drone.model;

public class RemoteState {
    private boolean connected;
    private boolean failsafe;

    public boolean isConnected() {
        return connected;
    }

    public boolean isFailsafe() {
        return failsafe;
    }

    public void set(boolean connected, boolean failsafe) {
        this.connected = connected;
        this.failsafe = failsafe;
    }
}
