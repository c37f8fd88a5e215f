/*
 * Static fields shared by all screens: GestureMapFragment writes heading and FlightActivity writes
 * displayRotation.
 */
package com.briritor.soul.module.droneui;

/**
 * What the flight controls read of the map: the aircraft's heading and the screen's rotation.
 */
public class DroneMap {
    public static float heading;
    public static int displayRotation;
}
