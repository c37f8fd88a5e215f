/*
 * The last stick and dial report. Sticks start centred at 50 and dials at 0 until the first set.
 */
package com.briritor.soul.drone.model;

/**
 * Stick positions from 0 to 100, 50 at rest, and the two dials.
 */
public class SimulatorInfo {
    private int leftX = 50, leftY = 50, rightX = 50, rightY = 50;
    private byte leftDial, rightDial;

    public int getLeftX() {
        return leftX;
    }

    public int getLeftY() {
        return leftY;
    }

    public int getRightX() {
        return rightX;
    }

    public int getRightY() {
        return rightY;
    }

    public byte getLeftDial() {
        return leftDial;
    }

    public byte getRightDial() {
        return rightDial;
    }

    /**
     * Replaces all six values at once. There is no range check, so values outside 0 to 100 are
     * stored as given.
     */
    public void set(int leftX, int leftY, int rightX, int rightY, byte leftDial, byte rightDial) {
        this.leftX = leftX;
        this.leftY = leftY;
        this.rightX = rightX;
        this.rightY = rightY;
        this.leftDial = leftDial;
        this.rightDial = rightDial;
    }
}
