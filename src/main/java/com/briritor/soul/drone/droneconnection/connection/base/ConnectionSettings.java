/*
 * Always answers WIFI, so DroneLink.connect always asks the aircraft for a Wi-Fi connection.
 */
package com.briritor.soul.drone.droneconnection.connection.base;

import com.briritor.soul.drone.connection.ConnectionType;

/**
 * The connection the app is set up for: the phone reaches the aircraft over Wi-Fi.
 */
public class ConnectionSettings {

    public static ConnectionType getConnectionType() {
        return ConnectionType.WIFI;
    }
}
