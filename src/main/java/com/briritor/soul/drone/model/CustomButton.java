/*
 * The custom button index last reported, 0 until set.
 */
package com.briritor.soul.drone.model;

public class CustomButton {
    private int index;

    public int getIndex() {
        return index;
    }

    public void set(int index) {
        this.index = index;
    }
}
