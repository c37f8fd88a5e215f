/*
 * Packs its four fields as four bytes for the link, in the order length, channel, flag, mode.
 */
package com.briritor.soul.drone.protocol.message.control;

/**
 * A custom-key command for the remote controller: the mode given to a channel's key.
 */
public class ControlCommand {
    public byte length;
    public byte channel;
    public byte flag;
    public byte mode;

    public byte[] pack() {
        return new byte[] {length, channel, flag, mode};
    }
}
