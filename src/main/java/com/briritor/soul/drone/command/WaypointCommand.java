/*
 * Packs a request as two bytes, type then flightMode, each cut to its low eight bits.
 */
package com.briritor.soul.drone.command;

import com.briritor.soul.drone.Drone;

/**
 * Waypoint and flight requests: the packet type says what is asked, and the packet carries the
 * flight mode the request was made in.
 */
public class WaypointCommand {

    public static final Packet packet = new Packet();

    public static class Packet {
        public int type;
        public int flightMode;

        public byte[] pack() {
            return new byte[] {(byte) type, (byte) flightMode};
        }
    }

    public static void fill(Drone drone) {
        // Sets only flightMode, taken from the latest heartbeat. type must be set separately, and
        // both must be set before pack.
        packet.flightMode = drone.getHeartbeat().getFlightMode();
    }
}
