/*
 * run sends the packet and posts itself again after INTERVAL on the main looper, so each instance
 * is one repeating send loop until stop removes it. setCommand must come before start or run,
 * since drone and packet start as null.
 */
package com.briritor.soul.module.dronemanage;

import android.os.Handler;
import android.os.Looper;

import com.briritor.soul.drone.Drone;

/**
 * Sends a command to the drone again every interval until stopped. An instance sends its own
 * command; the static pending packet serves whoever retries a packet it has already sent.
 */
public class DroneCommandManager implements Runnable {

    public static final long INTERVAL = 1000;

    private static final DroneCommandManager pending = new DroneCommandManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Drone drone;
    private byte[] packet;

    public void setCommand(Drone drone, byte[] packet) {
        this.drone = drone;
        this.packet = packet;
    }

    // 立即发送，之后每个间隔重发
    public void start() {
        stop();
        // Removing any pending post first means that calling start twice does not run two loops at
        // once.
        run();
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        drone.getLink().send(packet);
        handler.postDelayed(this, INTERVAL);
    }

    public static void setPending(Drone drone, byte[] packet) {
        pending.setCommand(drone, packet);
    }

    public static void startRetry() {
        pending.stop();
        // The first resend waits one INTERVAL because the caller has just sent the packet itself;
        // after that, run keeps reposting.
        pending.handler.postDelayed(pending, INTERVAL);
    }

    public static void stopRetry() {
        pending.stop();
    }
}
