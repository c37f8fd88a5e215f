/*
 * Drives SettingActivity with an Aircraft linked to the application's Drone to check the stick
 * mode row, the calibration row and the title bar. Opening sends a query packet, and the reply
 * sets both the label and the int stored under "remodel" in the "remotemode" preferences. Picking
 * a mode in the dialog sends the new mode and is answered the same way. The controller is kept so
 * that tests can pause and resume the activity, which sends the query again.
 */
package com.briritor.soul.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.briritor.soul.R;
import com.briritor.soul.base.DroidPlannerApp;
import com.briritor.soul.device.Aircraft;
import com.briritor.soul.drone.Drone;
import com.briritor.soul.module.droneui.CalibrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Drone drone = ((DroidPlannerApp) RuntimeEnvironment.getApplication()).drone;
    private final Aircraft aircraft = new Aircraft(drone);
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    @Before
    public void start() {
        drone.getLink().connect(aircraft);
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String modeLabel() {
        return ((TextView) activity.findViewById(R.id.remote_mode_text)).getText().toString();
    }

    private int storedMode() {
        // Gives -1 when no mode was ever stored.
        return activity.getSharedPreferences("remotemode", Context.MODE_PRIVATE).getInt("remodel", -1);
    }

    private AlertDialog openModeDialog() {
        activity.findViewById(R.id.model_layout).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void openingAsksTheStickModeUntilTheAnswer() {
        assertEquals("Settings", activity.getTitleBar().getTitleTextButton().getText().toString());
        assertEquals("[1, 114, 3]", Arrays.toString(aircraft.received.get(0)));
        assertEquals("Mode 1", modeLabel());
        assertEquals(1, storedMode());
        // Five seconds of looper time add no packet, so the answered query is not repeated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, aircraft.received.size());
    }

    @Test
    public void switchingSendsThePickedModeAndTheAnswerUpdatesTheLabel() {
        AlertDialog dialog = openModeDialog();
        // The dialog opens checked on the stored value, 1. Picking row 0 and OK sends [1, 114, 1]
        // as the second packet, and the reply stores 0 and shows "Mode 2".
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[1, 114, 1]", Arrays.toString(aircraft.received.get(1)));
        assertEquals("Mode 2", modeLabel());
        assertEquals(0, storedMode());
        assertEquals("Stick mode switched", ShadowToast.getTextOfLatestToast());

        // Pause and resume send the query again. The reply keeps "Mode 2", and the dialog now
        // opens checked on row 0.
        controller.pause().resume();
        idle();
        assertEquals("Mode 2", modeLabel());
        assertEquals(0, openModeDialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void cancellingSendsNothingAndNoLaterAnswerToastsForIt() {
        AlertDialog dialog = openModeDialog();
        shadowOf(dialog).clickOnItem(0);
        // Cancel sends nothing: the only later packet is the query from resume, [1, 114, 3] at
        // index 1, and its reply raises no toast.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        controller.pause().resume();
        idle();
        assertEquals(2, aircraft.received.size());
        assertEquals("[1, 114, 3]", Arrays.toString(aircraft.received.get(1)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchingIsRefusedInFlightOrWithTheRemoteDown() {
        // Flight mode 6 refuses the switch with a toast and no dialog. With flight mode back to 0
        // and the remote off, the refusal names the remote instead.
        aircraft.setFlightMode(6);
        activity.findViewById(R.id.model_layout).performClick();
        assertEquals("Land before switching the stick mode", ShadowToast.getTextOfLatestToast());
        aircraft.setFlightMode(0);
        aircraft.setRemote(false, false);
        controller.pause().resume();
        activity.findViewById(R.id.model_layout).performClick();
        assertEquals("The remote controller is not connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calibrationRowOpensCalibrationWithTheMode() {
        // The calibration row starts CalibrationActivity with the current label under "model".
        activity.findViewById(R.id.calibration_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalibrationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mode 1", intent.getStringExtra("model"));
    }

    @Test
    public void titleBarLeavesAndOpensThePhoneSettings() {
        // Child 1 is the first view added right of the title, because FmTitleBar puts the title
        // button at 0. It opens the system settings, while the title itself finishes the activity.
        activity.getTitleBar().getChildAt(1).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.getTitleBar().getTitleTextButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
