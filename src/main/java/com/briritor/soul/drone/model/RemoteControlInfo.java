/*
 * The stick mode reported; DroneCommands.setup resets it to 0.
 */
package com.briritor.soul.drone.model;

public class RemoteControlInfo {
    private int mode;

    public int getMode() {
        return mode;
    }

    public void set(int mode) {
        this.mode = mode;
    }
}
