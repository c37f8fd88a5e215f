/*
 * The two ways the app can reach the aircraft: direct or over Wi-Fi.
 */
package com.briritor.soul.drone.connection;

public enum ConnectionType {
    DIRECT, WIFI
}
