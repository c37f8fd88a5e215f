/*
 * connect must come first. Until then aircraft is null, isConnected is false and send drops every
 * packet.
 */
package com.briritor.soul.drone.connection;

import com.briritor.soul.device.Aircraft;
import com.briritor.soul.drone.droneconnection.connection.base.ConnectionSettings;

/**
 * The radio link to the aircraft: packets go out through it, the aircraft answers on the Drone.
 */
public class DroneLink {

    private Aircraft aircraft;

    public void connect(Aircraft aircraft) {
        this.aircraft = aircraft;
        aircraft.connect(ConnectionSettings.getConnectionType());
    }

    public boolean isConnected() {
        return aircraft != null && aircraft.isConnected();
    }

    public void send(byte[] packet) {
        // Packets sent while not connected are dropped, not queued, so callers that need delivery
        // must resend.
        if (isConnected()) {
            aircraft.receive(packet);
        }
    }
}
