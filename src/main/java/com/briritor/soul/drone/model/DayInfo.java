/*
 * The day value last reported, 0 until set.
 */
package com.briritor.soul.drone.model;

public class DayInfo {
    private int day;

    public int getDay() {
        return day;
    }

    public void set(int day) {
        this.day = day;
    }
}
