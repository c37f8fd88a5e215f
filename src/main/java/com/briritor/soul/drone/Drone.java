/*
 * Holds one instance of each report model for the whole app. Each is created with the Drone and
 * never replaced, so a getter always returns the same object and callers read it after an event
 * arrives. Packets go out through the DroneLink. Whatever fills the models then calls
 * notifyDroneEvent, which hands the event and this Drone to every registered listener.
 */
package com.briritor.soul.drone;

import com.briritor.soul.drone.connection.DroneLink;
import com.briritor.soul.drone.model.ConnectionStatus;
import com.briritor.soul.drone.model.ControlReply;
import com.briritor.soul.drone.model.CustomButton;
import com.briritor.soul.drone.model.DayInfo;
import com.briritor.soul.drone.model.FollowMe;
import com.briritor.soul.drone.model.Heading;
import com.briritor.soul.drone.model.Heartbeat;
import com.briritor.soul.drone.model.HoverWaypoint;
import com.briritor.soul.drone.model.RemoteControlInfo;
import com.briritor.soul.drone.model.RemoteState;
import com.briritor.soul.drone.model.SelfCheck;
import com.briritor.soul.drone.model.SimulatorInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's model of the aircraft: its listeners, its link, and the reports the screens read.
 */
public class Drone {

    /**
     * Copy-on-write means notifyDroneEvent walks a snapshot. A listener may add or remove
     * listeners, itself included, during a callback without error, and the change applies from the
     * next event.
     */
    private final CopyOnWriteArrayList<DroneEventListener> listeners = new CopyOnWriteArrayList<DroneEventListener>();
    private final DroneLink link = new DroneLink();
    private final ControlReply controlReply = new ControlReply();
    private final SimulatorInfo simulatorInfo = new SimulatorInfo();
    private final CustomButton customButton = new CustomButton();
    private final RemoteState remoteState = new RemoteState();
    private final RemoteControlInfo remoteControlInfo = new RemoteControlInfo();
    private final ConnectionStatus connectionStatus = new ConnectionStatus();
    private final Heartbeat heartbeat = new Heartbeat();
    private final HoverWaypoint hoverWaypoint = new HoverWaypoint();
    private final FollowMe followMe = new FollowMe();
    private final DayInfo dayInfo = new DayInfo();
    private final Heading heading = new Heading();
    private final SelfCheck selfCheck = new SelfCheck();

    public void addDroneListener(DroneEventListener listener) {
        // A listener already present is not added again, so a screen registered twice still hears
        // each event once.
        listeners.addIfAbsent(listener);
    }

    public void removeDroneListener(DroneEventListener listener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener);
    }

    // 按注册顺序通知每个监听者
    public void notifyDroneEvent(DroneEvent event) {
        // Runs on the caller's thread. A listener that throws stops the rest from hearing this
        // event.
        for (DroneEventListener listener : listeners) {
            listener.onDroneEvent(event, this);
        }
    }

    public DroneLink getLink() {
        return link;
    }

    public ControlReply getControlReply() {
        return controlReply;
    }

    public SimulatorInfo getSimulatorInfo() {
        return simulatorInfo;
    }

    public CustomButton getCustomButton() {
        return customButton;
    }

    public RemoteState getRemoteState() {
        return remoteState;
    }

    public RemoteControlInfo getRemoteControlInfo() {
        return remoteControlInfo;
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public Heartbeat getHeartbeat() {
        return heartbeat;
    }

    public HoverWaypoint getHoverWaypoint() {
        return hoverWaypoint;
    }

    public FollowMe getFollowMe() {
        return followMe;
    }

    public DayInfo getDayInfo() {
        return dayInfo;
    }

    public Heading getHeading() {
        return heading;
    }

    public SelfCheck getSelfCheck() {
        return selfCheck;
    }

    /**
     * Flight modes 0 and 1 are the idle modes on the ground; every other mode is in the air.
     */
    public boolean isFlying() {
        // Before any heartbeat the mode is 0, so a new Drone reads as not flying; mode 2 would
        // read as flying.
        int mode = heartbeat.getFlightMode();
        return mode != 0 && mode != 1;
    }

    public boolean isFailsafe() {
        // Reads the last RemoteState, which is false until a state is set.
        return remoteState.isFailsafe();
    }
}
