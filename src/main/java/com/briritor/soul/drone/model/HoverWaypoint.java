/*
 * The hover waypoint code last reported, 0 until set.
 */
package com.briritor.soul.drone.model;

public class HoverWaypoint {
    private byte code;

    public byte getCode() {
        return code;
    }

    public void set(byte code) {
        this.code = code;
    }
}
