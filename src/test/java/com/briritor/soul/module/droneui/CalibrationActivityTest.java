/*
 * Drives CalibrationActivity with an Aircraft linked to the application's Drone. It injects the
 * aircraft's replies and reads back the byte packets the aircraft received, as text, along with
 * toasts, dialogs and view state. The calibrate button chooses its packet by its current label.
 * Replies given as a number and a value move the screen on. Leaving while a calibration runs asks
 * for confirmation first.
 */
package com.briritor.soul.module.droneui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.briritor.soul.R;
import com.briritor.soul.base.DroidPlannerApp;
import com.briritor.soul.device.Aircraft;
import com.briritor.soul.drone.Drone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CalibrationActivityTest {

    private final Drone drone = ((DroidPlannerApp) RuntimeEnvironment.getApplication()).drone;
    private final Aircraft aircraft = new Aircraft(drone);
    private CalibrationActivity activity;
    private Button cali;

    @Before
    public void start() {
        drone.getLink().connect(aircraft);
        activity = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        cali = activity.findViewById(R.id.cali);
        // Runs whatever setup posted to the main looper, so each test starts from a settled
        // screen.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastPacket() {
        // Text of the newest packet, such as "[2, 82, 0]"; it needs at least one received packet.
        return Arrays.toString(aircraft.received.get(aircraft.received.size() - 1));
    }

    private void clickCali() {
        cali.performClick();
        idle();
    }

    @Test
    public void openingSendsStartAndTheTitleLeavesWhenNothingRuns() {
        // The first packet is the one sent on opening. With no calibration running, the title
        // button finishes the activity at once.
        assertEquals("[1, 87, 0]", Arrays.toString(aircraft.received.get(0)));
        assertEquals("Remote calibration", activity.getTitleBar().getTitleTextButton().getText().toString());
        activity.getTitleBar().getTitleTextButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failsafeDisablesTheCalibrateButton() {
        // The second flag of setRemote puts the remote in failsafe: the button is disabled with a
        // toast, and clearing the flag enables it again.
        aircraft.setRemote(true, true);
        assertFalse(cali.isEnabled());
        assertEquals("The remote controller is in failsafe", ShadowToast.getTextOfLatestToast());
        aircraft.setRemote(true, false);
        assertTrue(cali.isEnabled());
    }

    @Test
    public void calibrateButtonActsByItsText() {
        // Each click acts on the label the button shows at that moment, so three clicks send three
        // different packets and end in the confirm dialog.
        clickCali();
        assertEquals("[2, 82, 0]", lastPacket());
        assertEquals("Finish", cali.getText().toString());
        clickCali();
        assertEquals("[1, 85, 0]", lastPacket());
        assertEquals("End calibration", cali.getText().toString());
        assertEquals("Finish", ShadowToast.getTextOfLatestToast());
        clickCali();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to end the calibration?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[1, 88, 0]", lastPacket());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void calibrateButtonWarnsWhenNotConnected() {
        aircraft.disconnect();
        clickCali();
        // Only the opening packet is there: while disconnected, the click toasts and sends
        // nothing.
        assertEquals(1, aircraft.received.size());
        assertEquals("Not connected to the drone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesMoveTheScreen() {
        // Reply (84, 2) shows the warning text and disables the button. Reply (82, 1) shows a
        // failure and sends [2, 82, 0] again. Reply (85, 5) only toasts. Reply (144, 1) sends [2,
        // 86, 0].
        aircraft.calibrationReply(84, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.waring_text).getVisibility());
        assertFalse(cali.isEnabled());
        aircraft.calibrationReply(82, 1);
        assertEquals("Calibration failed, trying again",
                ((TextView) activity.findViewById(R.id.result_text)).getText().toString());
        assertEquals("[2, 82, 0]", lastPacket());
        aircraft.calibrationReply(85, 5);
        assertEquals("正在忙", ShadowToast.getTextOfLatestToast());
        aircraft.calibrationReply(144, 1);
        assertEquals("[2, 86, 0]", lastPacket());
    }

    @Test
    public void customKeyPickIsSentUntilTheRemoteAnswers() {
        activity.findViewById(R.id.remote_fuction_two).performClick();
        // The options sit in a popup reached through the activity's popupWindow field; item 1 is
        // picked.
        ListView options = activity.popupWindow.getContentView().findViewById(R.id.lv_list);
        options.performItemClick(null, 1, 1);
        // The pick is sent at once, and the label changes only after the looper idles.
        assertEquals("[2, 2, 1, 1]", lastPacket());
        idle();
        assertEquals("Camera front / back",
                ((TextView) activity.findViewById(R.id.remote_fuction_two)).getText().toString());
        // Five seconds later there are still 2 packets, the opening one and the pick, so nothing
        // was resent in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, aircraft.received.size());
    }

    @Test
    public void leavingARunningCalibrationAsksFirst() {
        // Reply (84, 2) leaves a calibration running, so the back key opens the Caution dialog
        // instead of leaving; its neutral button keeps the screen.
        aircraft.calibrationReply(84, 2);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Caution", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // The title button asks the same way; confirming sends [1, 84, 0] before the activity
        // finishes.
        activity.getTitleBar().getTitleTextButton().performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[1, 84, 0]", lastPacket());
        assertTrue(activity.isFinishing());
    }
}
