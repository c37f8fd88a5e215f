/*
 * Feeds stick positions through an Aircraft into an open CalibrationActivity. It then checks the
 * values that the two Calibview views and the left Vjampan dial hold, reading their fields
 * directly.
 */
package com.briritor.soul.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.briritor.soul.R;
import com.briritor.soul.base.DroidPlannerApp;
import com.briritor.soul.device.Aircraft;
import com.briritor.soul.drone.Drone;
import com.briritor.soul.module.droneui.CalibrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveSticksTest {

    @Test
    public void sticksAndDialsDrawTheirOffsetsClampedAtFifty() {
        Drone drone = ((DroidPlannerApp) RuntimeEnvironment.getApplication()).drone;
        Aircraft aircraft = new Aircraft(drone);
        drone.getLink().connect(aircraft);
        CalibrationActivity activity = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        Calibview left = activity.findViewById(R.id.vjampan1_calib);
        Calibview right = activity.findViewById(R.id.vjampan_calib);
        Vjampan leftDial = activity.findViewById(R.id.vjampan);

        // Only one side of each opposing pair is non-zero: the left view has up and left at 50,
        // and the right view has right and down at 20.
        aircraft.moveSticks(0, 100, 70, 30, 100, 50);
        assertArrayEquals(new int[] {50, 50, 0, 0}, new int[] {left.up, left.left, left.right, left.down});
        assertArrayEquals(new int[] {0, 0, 20, 20}, new int[] {right.up, right.left, right.right, right.down});
        assertEquals(100, leftDial.scale);

        // This move includes -20 and 130, outside 0..100, yet the left values stay at 50. The
        // inputs 50, 50 leave the right view at zero, and the dial follows its input down to 0.
        aircraft.moveSticks(-20, 130, 50, 50, 0, 50);
        assertArrayEquals(new int[] {50, 50, 0, 0}, new int[] {left.up, left.left, left.right, left.down});
        assertArrayEquals(new int[] {0, 0, 0, 0}, new int[] {right.up, right.left, right.right, right.down});
        assertEquals(0, leftDial.scale);
    }
}
