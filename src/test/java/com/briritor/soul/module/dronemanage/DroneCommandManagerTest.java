/*
 * Checks the periodic sending in DroneCommandManager and the WaypointSender resend by counting the
 * packets an Aircraft linked to the application's Drone receives. Robolectric's main looper runs
 * only when told to, so waitMillis moves its clock forward and runs whatever falls due; timing is
 * therefore exact and takes no real time.
 */
package com.briritor.soul.module.dronemanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briritor.soul.base.DroidPlannerApp;
import com.briritor.soul.device.Aircraft;
import com.briritor.soul.drone.Drone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DroneCommandManagerTest {

    private final Drone drone = ((DroidPlannerApp) RuntimeEnvironment.getApplication()).drone;
    private final Aircraft aircraft = new Aircraft(drone);

    private void waitMillis(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void commandIsSentNowAndEveryIntervalUntilStopped() {
        drone.getLink().connect(aircraft);
        DroneCommandManager manager = new DroneCommandManager();
        manager.setCommand(drone, new byte[] {1, 114, 3});
        manager.start();
        // start sends once right away, before any looper time passes.
        assertEquals(1, aircraft.received.size());
        waitMillis(2 * DroneCommandManager.INTERVAL);
        // Two intervals add two more sends: 1 + 2 = 3.
        assertEquals(3, aircraft.received.size());
        manager.stop();
        waitMillis(5 * DroneCommandManager.INTERVAL);
        // After stop, five more intervals add nothing.
        assertEquals(3, aircraft.received.size());
    }

    @Test
    public void pendingPacketIsResentFromStartUntilStop() {
        drone.getLink().connect(aircraft);
        WaypointSender.send(drone, new byte[] {80, 6});
        // send transmits once but does not repeat on its own, so five intervals still leave one
        // packet.
        waitMillis(5 * DroneCommandManager.INTERVAL);
        assertEquals(1, aircraft.received.size());
        WaypointSender.startResend();
        waitMillis(2 * DroneCommandManager.INTERVAL);
        // startResend repeats the pending packet each interval: 1 + 2 = 3.
        assertEquals(3, aircraft.received.size());
        // The resend is ended through DroneCommandManager.stopRetry, not through WaypointSender.
        DroneCommandManager.stopRetry();
        waitMillis(5 * DroneCommandManager.INTERVAL);
        assertEquals(3, aircraft.received.size());
    }
}
