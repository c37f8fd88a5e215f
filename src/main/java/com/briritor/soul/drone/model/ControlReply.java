/*
 * The aircraft's reply to a control command: which command it answers and its status, both 0 until
 * set.
 */
package com.briritor.soul.drone.model;

public class ControlReply {
    private int command;
    private int status;

    public int getCommand() {
        return command;
    }

    public int getStatus() {
        return status;
    }

    public void set(int command, int status) {
        this.command = command;
        this.status = status;
    }
}
