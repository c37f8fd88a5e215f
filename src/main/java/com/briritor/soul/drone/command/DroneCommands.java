/*
 * Builds a three-byte packet from static fields that a caller sets first. Each int is cut to its
 * low byte: commandId 114 packs as 114, while 300 would pack as 44.
 */
package com.briritor.soul.drone.command;

import com.briritor.soul.drone.Drone;

/**
 * Remote-controller settings commands (type, id, param), such as the stick mode (1, 114, m).
 */
public class DroneCommands {

    public static class DroneCommandFields {
        public static int commandType;
        public static int commandId;
        public static int commandParam;

        public static byte[] createPacket() {
            // The fields are static, so the packet holds whatever the last caller stored.
            return new byte[] {(byte) commandType, (byte) commandId, (byte) commandParam};
        }
    }

    /**
     * Clears the mode the drone last reported, so that the answer read next is the one to this
     * command.
     */
    public static void setup(Drone drone) {
        drone.getRemoteControlInfo().set(0);
    }
}
