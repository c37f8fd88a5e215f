/*
 * send sends the packet once and stores it as pending. Resending starts only when startResend is
 * called, first after 1000 ms, and stopResend ends it.
 */
package com.briritor.soul.module.dronemanage;

import com.briritor.soul.drone.Drone;

/**
 * Sends a waypoint packet and resends it through DroneCommandManager's pending packet until the
 * aircraft answers.
 */
public class WaypointSender {

    public static void send(Drone drone, byte[] packet) {
        drone.getLink().send(packet);
        DroneCommandManager.setPending(drone, packet);
    }

    public static void startResend() {
        DroneCommandManager.startRetry();
    }

    public static void stopResend() {
        DroneCommandManager.stopRetry();
    }
}
