/*
 * The heading last reported, 0 until set; GestureMapFragment copies it.
 */
package com.briritor.soul.drone.model;

public class Heading {
    private float heading;

    public float getHeading() {
        return heading;
    }

    public void set(float heading) {
        this.heading = heading;
    }
}
