/*
 * Both bytes start at 0, and set replaces them as a pair so the status stays with its module.
 */
package com.briritor.soul.drone.model;

/**
 * The aircraft's self-check report: a status byte of four 2-bit states for one module.
 */
public class SelfCheck {
    private byte status;
    private byte module;

    public byte getStatus() {
        return status;
    }

    public byte getModule() {
        return module;
    }

    public void set(byte status, byte module) {
        this.status = status;
        this.module = module;
    }
}
