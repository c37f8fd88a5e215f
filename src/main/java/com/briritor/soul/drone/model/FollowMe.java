/*
 * The follow-me state last reported, 0 until set.
 */
package com.briritor.soul.drone.model;

public class FollowMe {
    private int state;

    public int getState() {
        return state;
    }

    public void set(int state) {
        this.state = state;
    }
}
