/*
 * Last connection state reported. It starts as not connected over WIFI, and set replaces both
 * values together, so the type can be read even while disconnected.
 */
package com.briritor.soul.drone.model;

import com.briritor.soul.drone.connection.ConnectionType;

public class ConnectionStatus {
    private boolean connected;
    private ConnectionType connectionType = ConnectionType.WIFI;

    public boolean isConnected() {
        return connected;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public void set(boolean connected, ConnectionType connectionType) {
        this.connected = connected;
        this.connectionType = connectionType;
    }
}
