/*
 * STAND-IN for the aircraft and its remote controller, which can't be had here. The app's link
 * hands it each packet; it keeps the packet in received, decodes it and answers on the
 * main looper as the radio would, by filling the Drone's reports and firing the event the sender
 * waits for. Its other calls move the aircraft as a person at the remote would.
 */
package com.briritor.soul.device;

import android.os.Handler;
import android.os.Looper;

import com.briritor.soul.drone.Drone;
import com.briritor.soul.drone.DroneEvent;
import com.briritor.soul.drone.connection.ConnectionType;

import java.util.ArrayList;
import java.util.List;

public class Aircraft {

    public final List<byte[]> received = new ArrayList<byte[]>();

    private final Drone drone;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int stickMode = 2;

    public Aircraft(Drone drone) {
        this.drone = drone;
        drone.getRemoteState().set(true, false);
    }

    public boolean isConnected() {
        return drone.getConnectionStatus().isConnected();
    }

    public void receive(final byte[] packet) {
        received.add(packet);
        handler.post(new Runnable() {
            @Override
            public void run() {
                answer(packet);
            }
        });
    }

    private void answer(byte[] packet) {
        if (packet.length == 4) {
            // custom key: length, channel, flag, mode
            drone.getCustomButton().set(packet[1]);
            drone.notifyDroneEvent(DroneEvent.CALIREMOTESUSTOMBUTTON);
        } else if (packet.length == 3 && packet[1] == 114) {
            // stick mode: (1, 114, 3) asks, (1, 114, 1 or 2) sets
            if (packet[2] == 1 || packet[2] == 2) {
                stickMode = packet[2];
            }
            drone.getRemoteControlInfo().set(stickMode);
            drone.notifyDroneEvent(DroneEvent.backControl);
        } else if (packet.length == 3) {
            // calibration: type, command, param
            calibrationReply(packet[1], 2);
        } else {
            answerWaypoint(packet[0]);
        }
    }

    // waypoint packet: type, flight mode
    private void answerWaypoint(int type) {
        if (type == 8 || type == 9 || type == 10) {
            setFlightMode(type);
            drone.notifyDroneEvent(type == 8 ? DroneEvent.RETAKEUP : type == 9 ? DroneEvent.RELANDING : DroneEvent.REHOME);
            return;
        }
        drone.getHoverWaypoint().set((byte) type);
        drone.notifyDroneEvent(DroneEvent.SENDHOVERWAYPOINT);
        int mode = drone.getHeartbeat().getFlightMode();
        if (type == 80 && mode >= 6 && mode <= 10) {
            setFlightMode(mode + 7);
        } else if (type == 82 && mode >= 13 && mode <= 17) {
            setFlightMode(mode - 7);
        }
    }

    public void connect(ConnectionType type) {
        drone.getConnectionStatus().set(true, type);
        drone.notifyDroneEvent(DroneEvent.CONNECTSUCESS);
    }

    public void disconnect() {
        drone.getConnectionStatus().set(false, drone.getConnectionStatus().getConnectionType());
        drone.notifyDroneEvent(DroneEvent.CLEANALLOBJ);
    }

    public void moveSticks(int leftX, int leftY, int rightX, int rightY, int leftDial, int rightDial) {
        drone.getSimulatorInfo().set(leftX, leftY, rightX, rightY, (byte) leftDial, (byte) rightDial);
        drone.notifyDroneEvent(DroneEvent.SIMULATORINFO);
    }

    public void setRemote(boolean connected, boolean failsafe) {
        drone.getRemoteState().set(connected, failsafe);
        drone.notifyDroneEvent(DroneEvent.Remotecontrol);
    }

    public void setFlightMode(int mode) {
        drone.getHeartbeat().set(mode);
        drone.notifyDroneEvent(DroneEvent.HEARDATA);
    }

    public void setHeading(float heading) {
        drone.getHeading().set(heading);
        drone.notifyDroneEvent(DroneEvent.COMPASS);
    }

    public void setDay(int day) {
        drone.getDayInfo().set(day);
        drone.notifyDroneEvent(DroneEvent.HEARDDAY);
    }

    public void reportSelfCheck(int status, int module) {
        drone.getSelfCheck().set((byte) status, (byte) module);
        drone.notifyDroneEvent(DroneEvent.SELFCHECK);
    }

    public void setFollowMe(int state) {
        drone.getFollowMe().set(state);
        drone.notifyDroneEvent(DroneEvent.RECEIVEFOLLOWME);
    }

    public void calibrationReply(int command, int status) {
        drone.getControlReply().set(command, status);
        drone.notifyDroneEvent(DroneEvent.backControl);
    }
}
