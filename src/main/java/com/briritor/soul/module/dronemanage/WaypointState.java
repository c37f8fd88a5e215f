/*
 * The picked mode lives in one static field shared by all screens. It starts at 0, and setMode
 * accepts any int.
 */
package com.briritor.soul.module.dronemanage;

/**
 * The waypoint mode the user picked: 0 none, 1 route, 2 assign, 3 interest, 4 home, 6 show
 * list, 7 draw line.
 */
public class WaypointState {

    private static int mode;

    public static int getMode() {
        return mode;
    }

    public static void setMode(int mode) {
        WaypointState.mode = mode;
    }
}
