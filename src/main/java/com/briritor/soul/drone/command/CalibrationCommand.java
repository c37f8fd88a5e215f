/*
 * Serializes three bytes in the order type, command, param and sends them over the drone's link.
 */
package com.briritor.soul.drone.command;

import com.briritor.soul.drone.Drone;

/**
 * Remote-controller calibration: one shared packet that each sender fills before send.
 */
public class CalibrationCommand {

    /**
     * Shared by every sender, so values from an earlier send stay until overwritten; set all three
     * fields each time.
     */
    public static final Packet packet = new Packet();

    public static class Packet {
        public byte type;
        public byte command;
        public byte param;

        public byte[] pack() {
            return new byte[] {type, command, param};
        }
    }

    public static void send(Drone drone) {
        drone.getLink().send(packet.pack());
    }
}
