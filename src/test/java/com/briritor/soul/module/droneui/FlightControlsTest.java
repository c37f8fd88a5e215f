/*
 * Drives FlightActivity and its HandleWapointFramgment controls with an Aircraft linked to the
 * application's Drone. It checks the packets the aircraft receives, the DroneEvents reported to a
 * listener added in setup, toasts, dialogs and view state. Flight mode and WaypointState are set
 * directly before clicks, because the controls choose their action from both. Each click is
 * followed by idling the main looper, so posted work has run before the asserts.
 */
package com.briritor.soul.module.droneui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.briritor.soul.R;
import com.briritor.soul.base.DroidPlannerApp;
import com.briritor.soul.device.Aircraft;
import com.briritor.soul.drone.Drone;
import com.briritor.soul.drone.DroneEvent;
import com.briritor.soul.drone.connection.ConnectionType;
import com.briritor.soul.module.dronemanage.WaypointState;
import com.briritor.soul.module.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlightControlsTest {

    private final Drone drone = ((DroidPlannerApp) RuntimeEnvironment.getApplication()).drone;
    private final Aircraft aircraft = new Aircraft(drone);
    /**
     * Filled by the listener added in start and only ever appended to, so contains checks cover
     * anything reported since setup.
     */
    private final List<DroneEvent> events = new ArrayList<DroneEvent>();
    private FlightActivity activity;
    private HandleWapointFramgment controls;

    @Before
    public void start() {
        drone.getLink().connect(aircraft);
        activity = Robolectric.buildActivity(FlightActivity.class).setup().get();
        // Its badgeView, groupNames and groupMap fields are read directly in the self-check test.
        controls = (HandleWapointFramgment) activity.getSupportFragmentManager().findFragmentById(R.id.controls);
        drone.addDroneListener((event, d) -> events.add(event));
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private String lastPacket() {
        // Text of the newest packet, such as "[8, 0]"; it needs at least one received packet.
        return Arrays.toString(aircraft.received.get(aircraft.received.size() - 1));
    }

    private void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void connectionStatusNamesTheLinkAndOpensTetheringWhenDown() {
        TextView status = (TextView) view(R.id.statusText);
        assertEquals("Wi-Fi connected", status.getText().toString());
        aircraft.disconnect();
        assertEquals("Not connected", status.getText().toString());
        // While disconnected, tapping the status opens the system tethering screen, which is
        // checked through the class name of the next started intent.
        click(R.id.statusText);
        assertEquals("com.android.settings.TetherSettings",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        aircraft.connect(ConnectionType.DIRECT);
        assertEquals("Direct connection", status.getText().toString());
    }

    @Test
    public void flyButtonTogglesPanelsOnlyInModesZeroToThree() {
        // In mode 0 after setup the fly button toggles the main panel. In mode 4 a click leaves it
        // hidden.
        click(R.id.flyButton);
        assertTrue(view(R.id.mainPanel).isShown());
        click(R.id.flyButton);
        assertFalse(view(R.id.mainPanel).isShown());
        aircraft.setFlightMode(4);
        click(R.id.flyButton);
        assertFalse(view(R.id.mainPanel).isShown());
    }

    @Test
    public void longPressTakesOffAndLandsThroughTheAircraft() {
        view(R.id.flyButton).performLongClick();
        assertEquals("Take off now?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[8, 0]", lastPacket());
        assertEquals("Taking off", ShadowToast.getTextOfLatestToast());
        assertTrue(view(R.id.subPanel).isShown());

        // Resetting clears the latest dialog, so the null below shows that the second long press
        // opened none.
        ShadowDialog.reset();
        view(R.id.flyButton).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(view(R.id.flyButton).isClickable());

        // In mode 3 a long press asks to land instead. Declining sends nothing, so the count stays
        // at 1, the take-off packet alone.
        aircraft.setFlightMode(3);
        view(R.id.flyButton).performLongClick();
        assertEquals("Land now?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, aircraft.received.size());
        view(R.id.flyButton).performLongClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[9, 3]", lastPacket());
        assertEquals("Landing", ShadowToast.getTextOfLatestToast());

        aircraft.disconnect();
        view(R.id.flyButton).performLongClick();
        assertEquals("Not connected to the drone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void waypointMenuPicksTheModeAndMarksHomeInFlight() {
        // Each menu button sets its own WaypointState mode (route 1, assign 2, interest 3) and
        // reports its own DroneEvent.
        click(R.id.routeNotifyButton);
        assertEquals(1, WaypointState.getMode());
        assertTrue(events.contains(DroneEvent.NOTIFYROUTE));
        assertEquals(View.VISIBLE, view(R.id.drawLineRadioButton).getVisibility());
        click(R.id.routeAssignButton);
        assertEquals(2, WaypointState.getMode());
        assertTrue(events.contains(DroneEvent.ASSINGNOTIFY));
        click(R.id.interestNotifyButton);
        assertEquals(3, WaypointState.getMode());
        assertTrue(events.contains(DroneEvent.INTERSTNOTIFY));

        // Home needs the aircraft in flight. In mode 0 only a toast comes. In mode 6 the mode is 4
        // while the dialog is open, and cancelling sets it back to 0.
        click(R.id.homeRadioButton);
        assertEquals("Take off first", ShadowToast.getTextOfLatestToast());
        aircraft.setFlightMode(6);
        click(R.id.homeRadioButton);
        assertEquals(4, WaypointState.getMode());
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, WaypointState.getMode());
        click(R.id.homeRadioButton);
        // As with [8, 0] and [9, 3] above, the second byte equals the flight mode set at the time.
        // Confirming also reports CLEARMARK.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[10, 6]", lastPacket());
        assertEquals("Returning home", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains(DroneEvent.CLEARMARK));
    }

    @Test
    public void actionButtonStartsTheRouteAndStopsResendingOnTheAnswer() {
        // Route mode 1 in flight mode 6: the action button sends [80, 6] and the heartbeat then
        // reads mode 13. Five seconds later there is still one packet, so nothing was resent.
        WaypointState.setMode(1);
        aircraft.setFlightMode(6);
        click(R.id.showSubMenuButton);
        assertEquals("[80, 6]", lastPacket());
        assertEquals(13, drone.getHeartbeat().getFlightMode());
        assertTrue(view(R.id.showListRadioButton).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, aircraft.received.size());
        // A second click in mode 13 sends [82, 13], and the mode goes back to 6.
        click(R.id.showSubMenuButton);
        assertEquals("[82, 13]", lastPacket());
        assertEquals(6, drone.getHeartbeat().getFlightMode());
    }

    @Test
    public void actionButtonDispatchesByFlightModeAndWaypointState() {
        // flight mode, waypoint state, the packet type sent (0: none)
        int[][] cases = {{8, 0, 80}, {15, 0, 82}, {9, 0, 80}, {16, 0, 82}, {7, 2, 80}, {14, 2, 82},
                {11, 3, 67}, {10, 4, 80}, {17, 4, 82}, {3, 6, 0}, {0, 7, 0}};
        // Each case counts packets before its click. For example, {11, 3, 67} sets flight mode 11
        // and state 3 and expects exactly one new packet whose first byte is 67.
        for (int[] c : cases) {
            aircraft.setFlightMode(c[0]);
            WaypointState.setMode(c[1]);
            int sent = aircraft.received.size();
            click(R.id.showSubMenuButton);
            // The case array is the failure message, so a failing row names itself. Rows ending in
            // 0 expect the count unchanged.
            assertEquals(Arrays.toString(c), c[2] == 0 ? sent : sent + 1, aircraft.received.size());
            if (c[2] != 0) {
                // The new packet sits at index sent, the size before the click; its first byte
                // widens to int for the comparison.
                assertEquals(c[2], aircraft.received.get(sent)[0]);
            }
        }
        // After the loop the events include UPWAYPOINT, and the latest toast is the take-off
        // warning.
        assertTrue(events.contains(DroneEvent.UPWAYPOINT));
        assertEquals("Take off first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listButtonsDrawTheRouteAndHideThePanel() {
        // In mode 13 the list button sends [67, 13], reports SHOWLIST and DRAHMARKER and hides
        // itself. Draw line then sets state 7, and the hide button closes the sub panel.
        aircraft.setFlightMode(13);
        click(R.id.showListRadioButton);
        assertEquals("[67, 13]", lastPacket());
        assertTrue(events.containsAll(Arrays.asList(DroneEvent.SHOWLIST, DroneEvent.DRAHMARKER)));
        assertFalse(view(R.id.showListRadioButton).isShown());
        click(R.id.drawLineRadioButton);
        assertEquals(7, WaypointState.getMode());
        assertTrue(events.contains(DroneEvent.DROWLINE));
        click(R.id.hineListButton);
        assertFalse(view(R.id.subPanel).isShown());
        assertTrue(events.contains(DroneEvent.HINELIST));
    }

    @Test
    public void flightFeedbackMovesTheFlyArtAndShowsFollowMe() {
        aircraft.setFlightMode(3);
        // getCreatedFromResId tells which drawable the background came from: mode 3 gives the
        // landing art and mode 1 the take-off art.
        assertEquals(R.drawable.fly_land, shadowOf(view(R.id.flyButton).getBackground()).getCreatedFromResId());
        aircraft.setFlightMode(1);
        assertEquals(R.drawable.fly_take_off, shadowOf(view(R.id.flyButton).getBackground()).getCreatedFromResId());
        aircraft.setFollowMe(68);
        assertEquals("飞机正在执行followMe。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compassTurnsWithTheAircraftHeadingAndLocks() {
        // A heading of 30 turns the compass to 240 degrees. The first click keeps that angle and
        // reports COMPASSY2; the second puts it back to 0 and reports COMPASSY1.
        aircraft.setHeading(30);
        assertEquals(240f, view(R.id.compassButton).getRotation(), 0.01);
        click(R.id.compassButton);
        assertEquals(240f, view(R.id.compassButton).getRotation(), 0.01);
        assertTrue(events.contains(DroneEvent.COMPASSY2));
        click(R.id.compassButton);
        assertEquals(0f, view(R.id.compassButton).getRotation(), 0.01);
        assertTrue(events.contains(DroneEvent.COMPASSY1));
    }

    @Test
    public void selfCheckGroupsItemsByModuleAndCountsGroupsOnTheBadge() {
        // Each report carries a code and a value. Codes 0 and 0x21 with value 5 make one group, so
        // the badge reads 1 and the list button shows.
        aircraft.reportSelfCheck(0, 5);
        aircraft.reportSelfCheck(0x21, 5);
        idle();
        assertTrue(view(R.id.listButton).isShown());
        assertEquals("1", controls.badgeView.getText().toString());
        // Adding 0x03, and 0xC0 with 34, gives two groups, GPS and Maneuver, whose items are
        // "Level:number" strings.
        aircraft.reportSelfCheck(0x03, 5);
        aircraft.reportSelfCheck(0xC0, 34);
        idle();
        assertEquals("2", controls.badgeView.getText().toString());
        assertEquals(Arrays.asList("GPS", "Maneuver"), controls.groupNames);
        assertEquals(Arrays.asList("Warning:1", "Normal:2", "Warning:3", "Normal:4"), controls.groupMap.get("GPS"));
        assertEquals("Error:4", controls.groupMap.get("Maneuver").get(3));
        assertEquals(Arrays.asList("Warning:2"), controls.parseWaypointList("2;1"));

        click(R.id.listButton);
        Dialog list = ShadowDialog.getLatestDialog();
        // The dialog's expandable list shows as many groups as the badge counts.
        assertEquals(2, ((ExpandableListView) list.findViewById(R.id.listview)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void settingsButtonOpensSettings() {
        click(R.id.settingsButton);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
