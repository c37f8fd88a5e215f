/*
 * Drives the flight screen's control panel. It finds its buttons in onCreateView, handles their
 * clicks and the fly button's long click, and listens for drone events between onResume and onStop
 * to update panels, the fly button and the compass icon. Heartbeat events store the flight mode in
 * flightMode; that value and the shared WaypointState mode set by menu clicks together decide what
 * the waypoint button does. It either notifies another drone event or packs a WaypointCommand
 * packet of type 80, 82 or 67, sends it through WaypointSender and starts resending, which the
 * hover-waypoint and execute events stop. Self-check events are parsed into per-module item lists
 * kept in groupMap and groupNames and shown in a dialog through ErrorListAdapter.
 */
package com.briritor.soul.module.droneui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.briritor.kernel.utils.ToastUtil;
import com.briritor.soul.R;
import com.briritor.soul.adapter.ErrorListAdapter;
import com.briritor.soul.base.DroidPlannerApp;
import com.briritor.soul.drone.Drone;
import com.briritor.soul.drone.DroneEvent;
import com.briritor.soul.drone.DroneEventListener;
import com.briritor.soul.drone.command.WaypointCommand;
import com.briritor.soul.drone.connection.ConnectionType;
import com.briritor.soul.drone.droneconnection.connection.base.ConnectionSettings;
import com.briritor.soul.module.dronemanage.WaypointSender;
import com.briritor.soul.module.dronemanage.WaypointState;
import com.briritor.soul.module.setting.SettingActivity;
import com.briritor.soul.utils.DroneCommandParser;
import com.briritor.soul.view.BadgeView;
import com.xiaomi.mistatistic.sdk.MiStatInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class HandleWapointFramgment extends Fragment implements View.OnClickListener, View.OnLongClickListener, DroneEventListener {

    /**
     * Taken from app.drone in onCreateView; every packet send, event notification and listener
     * registration here goes through it.
     */
    Drone droneApi;

    /**
     * Application context stored in onAttach and used for string resources, toasts, the list
     * dialog's inflater and the adapter.
     */
    Context context;

    /**
     * Text from the last self-check parse, overwritten on each SELFCHECK event.
     */
    String waypointData;

    private Button settingsButton;

    private Button flyButton;

    private ImageButton compassButton;

    private ImageButton listButton;

    private Button hineListButton;

    TextView statusText;

    private RadioButtonCenter waypointRadioButton;

    private RadioButtonCenter showListRadioButton;

    private RadioButtonCenter drawLineRadioButton;

    private RadioButtonCenter homeRadioButton;

    private RadioButtonCenter languageRadioButton;

    private RadioButtonCenter interestNotifyButton;

    private RadioButtonCenter routeAssignButton;

    private RadioButtonCenter routeNotifyButton;

    RadioGroup menuRadioGroup;

    RadioGroup listRadioGroup;

    LinearLayout mainPanel;

    LinearLayout subPanel;

    /**
     * Set true on follow-me state 69 and false on state 68 in onDroneEvent.
     */
    private boolean followMeStopped = true;

    private List<String> itemList = new ArrayList<String>();

    /**
     * Flipped on each compass tap; true means the drawable and rotation set by the second branch
     * of the compass click are in place.
     */
    boolean compassToggled = false;

    DroidPlannerApp app;

    /**
     * Every view that gets this fragment as its click listener in onCreateView; listButton and
     * statusText get it separately.
     */
    View[] allButtons = null;

    /**
     * Looked up once from the fragment manager; every use is null-checked because the lookup may
     * find nothing.
     */
    GestureMapFragment gestureMapFragment;

    // 分组名 -> 该组的条目
    HashMap<String, List<String>> groupMap = new HashMap<String, List<String>>();

    /**
     * Group order for the adapter; each name is added once, in the order self-check modules first
     * report.
     */
    List<String> groupNames = new ArrayList<String>();

    /**
     * Built in initState over the same groupMap and groupNames objects that later setData calls
     * pass again.
     */
    ErrorListAdapter adapter;

    /**
     * Last flight mode from a heartbeat; 0 and 1 count as idle, and the other values pick panels
     * and packet types.
     */
    int flightMode;

    BadgeView badgeView;

    int retryCount;

    /**
     * Replaced with a new list on each parseWaypointList call, which returns that list.
     */
    List<String> parsedItems;

    private int droneDay;

    private Handler handler;

    /**
     * Set to false when a NOFLYZONE event arrives.
     */
    boolean flyZoneClear = true;

    /**
     * Creates the handler bound to this fragment; handleWaypointData posts message 1 to it
     * whenever a new self-check group is stored.
     */
    public HandleWapointFramgment() {
        // public no-argument constructor required for fragment subclasses
        handler = new WaypointHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the shared mode to 0 means none of dispatchFlightAction's WaypointState
        // branches match until a menu button sets a mode again.
        WaypointState.setMode(0);
    }

    /**
     * Reacts to the code in the drone's hover-waypoint reply. 80, 82 and 67 are the packet types
     * set by sendRouteStart, sendRouteStop and sendDrawRoute. 67 hides two buttons and notifies
     * DRAHMARKER; any other code changes nothing.
     */
    private void handleDroneCode(byte code) {
        if (code == 80) {
            showRoutePanel();
        } else if (code == 82) {
            showAssignPanel();
        }
        if (code == 67) {
            hideViews(waypointRadioButton, showListRadioButton);
            droneApi.notifyDroneEvent(DroneEvent.DRAHMARKER);
        }
    }

    /**
     * Called for each SELFCHECK event with the status as key and the module id as data. For
     * example, module 5 groups its parsed items under "GPS" through getModeName.
     */
    private void handleWaypointData(byte key, byte data) {
        // The list button becomes visible as soon as any self-check arrives and stays visible.
        if (!listButton.isShown()) {
            listButton.setVisibility(View.VISIBLE);
        }
        waypointData = DroneCommandParser.getInstance().parse(key, data, context);
        // An empty parse result adds no group and leaves the adapter untouched.
        if (!waypointData.equals("")) {
            List<String> items = parseWaypointList(waypointData);
            if (items.size() > 0) {
                String groupName = getModeName(data);
                if (!groupNames.contains(groupName)) {
                    groupNames.add(groupName);
                }
                // A message is taken from the handler's pool each time but only sent when the
                // group is new.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                // 同一分组只插入一次
                if (!groupMap.containsKey(groupName)) {
                    groupMap.put(groupName, items);
                    handler.sendMessage(msg);
                }
                // The adapter is refreshed even when the group already existed and nothing
                // changed.
                adapter.setData(groupMap, groupNames);
            }
        }
    }

    /**
     * Makes views VISIBLE; hideViews uses INVISIBLE instead of GONE, so hidden buttons keep their
     * layout space.
     */
    private void showViews(View... panel) {
        for (View view : panel) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every heartbeat with the new flight mode. Modes 6 to 10 show the assign panel, 13 to
     * 17 the route panel, and 11 a sub panel with only the waypoint button. 1 and 3 change only
     * the fly button background and some visibility; other values, including 0 and 2, change
     * nothing.
     */
    private void handleStateChange(int type) {
        switch (type) {
            case 1:
                flyButton.setBackgroundResource(2130837915);
                // In mode 1 the sub panel is closed only when it is showing without the main
                // panel.
                if (subPanel.isShown() && !mainPanel.isShown()) {
                    subPanel.setVisibility(View.GONE);
                }
                break;
            case 3:
                flyButton.setBackgroundResource(2130837911);
                // In mode 3 the three action buttons are hidden only while the main menu panel is
                // closed.
                if (!mainPanel.isShown()) {
                    hideViews(waypointRadioButton, drawLineRadioButton, showListRadioButton);
                }

                break;
            case 6:
                showAssignPanel();
                break;
            case 7:
                showAssignPanel();

                break;
            case 8:
                showAssignPanel();
                break;
            case 9:
                showAssignPanel();
                break;

            case 10:
                showAssignPanel();
                break;

            case 11:
                if (!subPanel.isShown()) {
                    subPanel.setVisibility(View.VISIBLE);
                }
                waypointRadioButton.setBackgroundResource(2130837655);
                showViews(waypointRadioButton);
                hideViews(drawLineRadioButton, showListRadioButton);
                mainPanel.setVisibility(View.GONE);

                break;
            case 13:
                showRoutePanel();
                break;
            case 14:
                showRoutePanel();
                break;
            case 15:
                showRoutePanel();
                break;

            case 16:
                showRoutePanel();
                break;
            case 17:
                showRoutePanel();
                break;
            default:
                break;
        }
    }

    private void hideViews(View... panel) {
        for (View view : panel) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run after compassButton and listButton are found, which is why onCreateView calls it
     * last. It puts the compass icon back to unrotated and creates the adapter.
     */
    private void initState() {
        compassButton.setImageDrawable(getResources().getDrawable(2130837694));
        compassButton.setRotation(0.0f);
        listButton.setImageResource(2130837654);
        adapter = new ErrorListAdapter(context, groupMap, groupNames);
    }

    /**
     * Flight modes 13 to 17 send a type-67 draw-route packet at once. Any other mode sets
     * WaypointState 6, which dispatchFlightAction later routes to sendUpWaypoint.
     */
    private void handleShowList() {
        switch (flightMode) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                sendDrawRoute();
                break;
            default:
                WaypointState.setMode(6);
                break;
        }
    }

    /**
     * Home-mark step: the three action buttons are hidden first. The confirm dialog appears only
     * when isModeActive holds; in idle modes 0 and 1 a toast is shown instead.
     */
    private void showConfirmDialog() {
        hideViews(waypointRadioButton, showListRadioButton, drawLineRadioButton);
        if (isModeActive()) {
            new AlertDialog.Builder(getActivity()).setTitle(context.getResources().getString(2131492928))
                    .setMessage(context.getResources().getString(2131493104))
                    .setPositiveButton(context.getResources().getString(2131493004), new MarkHomeConfirmListener(this))
                    .setNegativeButton(context.getResources().getString(2131493228), new MarkHomeCancelListener(this))
                    .create().show();
        } else {
            ToastUtil.show(context,
                    context.getResources().getString(2131493080), 1000);
        }
    }

    // 刷新连接状态信息
    private void refreshConnectionStatus() {
        if (droneApi.getConnectionStatus().getConnectionType().equals(ConnectionType.DIRECT)) {
            statusText.setText(getResources().getString(2131492961));
        } else if (droneApi.getConnectionStatus().getConnectionType().equals(ConnectionType.WIFI)) {
            statusText.setText(getResources().getString(2131492952));
        }
    }

    /**
     * Used in WaypointState 4: flight mode 10 sends a start packet and 17 a stop packet, and any
     * other mode sends nothing.
     */
    private void sendHomeWaypoint() {
        if (flightMode == 10) {
            sendRouteStart();
        } else if (flightMode == 17) {
            sendRouteStop();
        }
    }

    // 按当前飞行模式和航点状态分发点击事件
    private void dispatchFlightAction() {
        if (flightMode == 8) {
            sendRouteStart();
        } else if (flightMode == 15) {
            sendRouteStop();
        } else if (flightMode == 9) {
            sendRouteStart();
        } else if (flightMode == 16) {
            sendRouteStop();
        } else if (WaypointState.getMode() == 2) {
            sendAssignWaypoint();
        } else if (WaypointState.getMode() == 3) {
            sendInterestWaypoint();
        } else if (WaypointState.getMode() == 4) {
            sendHomeWaypoint();
        } else if (WaypointState.getMode() == 1 || WaypointState.getMode() == 6 || WaypointState.getMode() == 7) {
            sendUpWaypoint();
        }
    }

    /**
     * Serves WaypointState 1, 6 and 7. Flight mode 6 starts, 13 stops, and other active modes
     * notify UPWAYPOINT; idle modes only get a toast.
     */
    private void sendUpWaypoint() {
        if (isModeActive()) {
            if (flightMode == 6) {
                sendRouteStart();
            } else if (flightMode == 13) {
                sendRouteStop();
            } else {
                droneApi.notifyDroneEvent(DroneEvent.UPWAYPOINT);
            }
        } else {
            ToastUtil.show(context,
                    context.getResources().getString(2131493080), 1000);
        }
    }

    /**
     * False only for flight modes 0 and 1; the exact complement of isIdleMode.
     */
    private boolean isModeActive() {
        return flightMode != 0 && flightMode != 1;
    }

    /**
     * Serves WaypointState 3: flight mode 11 sends a type-67 draw-route packet, and other active
     * modes notify INTERESTWAYPOINT.
     */
    private void sendInterestWaypoint() {
        if (isModeActive()) {
            if (flightMode == 11) {
                sendDrawRoute();
            } else {
                droneApi.notifyDroneEvent(DroneEvent.INTERESTWAYPOINT);
            }
        } else {
            ToastUtil.show(context,
                    context.getResources().getString(2131493080), 1000);
        }
    }

    /**
     * The packet is static and shared, so its type must be set before fill and pack. Each send
     * helper sets its own type first, which keeps a value left by an earlier call from leaking
     * into this one. Resending starts after the first send and is stopped by the SENDHOVERWAYPOINT
     * or ExecuteWaypoint events.
     */
    private void sendRouteStart() {
        WaypointCommand.packet.type = 80;
        WaypointCommand.fill(droneApi);
        WaypointSender.send(droneApi, WaypointCommand.packet.pack());
        WaypointSender.startResend();
    }

    /**
     * Same send sequence as sendRouteStart but with type 82, the code handleDroneCode answers with
     * the assign panel.
     */
    private void sendRouteStop() {
        WaypointCommand.packet.type = 82;
        WaypointCommand.fill(droneApi);
        WaypointSender.send(droneApi, WaypointCommand.packet.pack());
        WaypointSender.startResend();
    }

    /**
     * Same send sequence with type 67, the code handleDroneCode answers by hiding buttons and
     * notifying DRAHMARKER.
     */
    private void sendDrawRoute() {
        WaypointCommand.packet.type = 67;
        WaypointCommand.fill(droneApi);
        WaypointSender.send(droneApi, WaypointCommand.packet.pack());
        WaypointSender.startResend();
    }

    /**
     * Serves WaypointState 2: flight mode 7 starts, 14 stops, and other active modes notify
     * ASSIGNWAYPOINT.
     */
    private void sendAssignWaypoint() {
        if (isModeActive()) {
            if (flightMode == 7) {
                sendRouteStart();
            } else if (flightMode == 14) {
                sendRouteStop();
            } else {
                droneApi.notifyDroneEvent(DroneEvent.ASSIGNWAYPOINT);
            }
        } else {
            ToastUtil.show(context,
                    context.getResources().getString(2131493080), 1000);
        }
    }

    /**
     * Leaves only the waypoint button visible with the selection background; the visible result
     * matches showAssignSelection.
     */
    private void showInterestSelection() {
        waypointRadioButton.setBackgroundResource(2130837822);
        showViews(waypointRadioButton);
        hideViews(showListRadioButton, drawLineRadioButton);
    }

    /**
     * The route menu shows all three action buttons, so draw-line and show-list can be used in
     * this mode.
     */
    private void showRouteSelection() {
        waypointRadioButton.setBackgroundResource(2130837822);
        showListRadioButton.setBackgroundResource(2130837506);
        showViews(waypointRadioButton, drawLineRadioButton, showListRadioButton);
    }

    private void showAssignSelection() {
        waypointRadioButton.setBackgroundResource(2130837822);
        showViews(waypointRadioButton);
        hideViews(showListRadioButton, drawLineRadioButton);
    }

    /**
     * Clears WaypointState first, then dismisses any earlier dialog so only one is held. Idle
     * modes get a type-8 dialog. Flight modes 15 and 8 make the fly button unclickable and show no
     * dialog; other active modes make it clickable again and get a type-9 dialog.
     */
    private void showModeDialog() {
        WaypointState.setMode(0);
        boolean isIdle = isIdleMode();
        if (activeDialog != null) {
            activeDialog.dismiss();
            activeDialog = null;
        }
        if (isIdle) {
            activeDialog = buildConfirmDialog(
                    context.getResources().getString(2131493126),
                    context.getResources().getString(2131492928), 8);
            activeDialog.show();
        }
        if (!isIdle) {
            if (flightMode == 15 || flightMode == 8) {
                flyButton.setClickable(false);
            } else {
                flyButton.setClickable(true);
                activeDialog = buildConfirmDialog(
                        context.getResources().getString(2131493125),
                        context.getResources().getString(2131492928), 9);
                activeDialog.show();
            }

        }

    }

    /**
     * Most recent dialog from showModeDialog, kept so the next long press can dismiss it.
     */
    private AlertDialog activeDialog;

    private boolean isIdleMode() {
        return flightMode == 0 || flightMode == 1;
    }

    /**
     * Returns the dialog without showing it; the type is handed to FlightConfirmListener together
     * with this fragment.
     */
    public AlertDialog buildConfirmDialog(String info, String dialogTitle, int type) {
        return new AlertDialog.Builder(getActivity()).setTitle(dialogTitle)
                .setMessage(info)
                .setPositiveButton(context.getResources().getString(2131493004), new FlightConfirmListener(this, type))
                .setNegativeButton(context.getResources().getString(2131493228), new FlightCancelListener(this))
                .create();
    }

    /**
     * Maps a self-check module id to a fixed English group label. Ids 1 to 13 and 32 to 34 have
     * labels; any other id gives "", which handleWaypointData still uses as a group key.
     */
    public String getModeName(int modeId) {
        String modeName = "";
        if (modeId == 1) {
            modeName = "Accel";
        } else if (modeId == 2) {
            modeName = "Gyro";
        } else if (modeId == 3) {
            modeName = "Baro";
        } else if (modeId == 4) {
            modeName = "Compass ";
        } else if (modeId == 5) {
            modeName = "GPS";
        } else if (modeId == 6) {
            modeName = "RC";
        } else if (modeId == 7) {
            modeName = "Battery";
        } else if (modeId == 8) {
            modeName = "TF card";
        } else if (modeId == 9) {
            modeName = "ESC";
        } else if (modeId == 10) {
            modeName = "Optic flow";
        } else if (modeId == 11) {
            modeName = "Ultrasonic";
        } else if (modeId == 12) {
            modeName = "Camera";
        } else if (modeId == 13) {
            modeName = "Gimal";
        } else if (modeId == 32) {
            modeName = "AHRS";
        } else if (modeId == 33) {
            modeName = "Frobiden point";
        } else if (modeId == 34) {
            modeName = "Maneuver";
        }

        return modeName;
    }

    // 输入格式为 "代码;状态#代码;状态..."，输出 "状态描述:代码"
    public List<String> parseWaypointList(String listStr) {
        parsedItems = new ArrayList<String>();
        String[] currentItems = listStr.split("#");
        int length = currentItems.length;
        if (length > 0) {
            for (int index = 0; index < length; index++) {
                String[] thisItemInfo = currentItems[index].split(";");
                String showStr = getLabelForCode(thisItemInfo[1]) + ":" + thisItemInfo[0];
                if (!parsedItems.contains(showStr) && !showStr.equals("")) {
                    parsedItems.add(showStr);
                }
            }
        }

        return parsedItems;
    }

    /**
     * Codes "1" and "2" share one string; any code other than 0 to 3 gives "", so its item reads
     * as ":" followed by the value.
     */
    public String getLabelForCode(String code) {
        String label = "";
        if (code.equals("0")) {
            label = context.getResources().getString(2131493464);
        } else if (code.equals("1")) {
            label = context.getResources().getString(2131493340);
        } else if (code.equals("2")) {
            label = context.getResources().getString(2131493340);
        } else if (code.equals("3")) {
            label = context.getResources().getString(2131493425);
        }
        return label;
    }

    /**
     * Used for heartbeat modes 6 to 10, hover code 82 and several reply events. Unlike
     * showRoutePanel, it also closes the main menu panel.
     */
    public void showAssignPanel() {
        if (!subPanel.isShown()) {
            subPanel.setVisibility(View.VISIBLE);
        }
        waypointRadioButton.setBackgroundResource(2130837810);
        showViews(waypointRadioButton);
        hideViews(drawLineRadioButton, showListRadioButton);
        mainPanel.setVisibility(View.GONE);
    }

    /**
     * Shows the waypoint and show-list buttons with route backgrounds, but leaves the main panel
     * as it is.
     */
    public void showRoutePanel() {
        if (!subPanel.isShown()) {
            subPanel.setVisibility(View.VISIBLE);
        }
        showViews(waypointRadioButton, showListRadioButton);
        hideViews(drawLineRadioButton);
        waypointRadioButton.setBackgroundResource(2130837822);
        showListRadioButton.setBackgroundResource(2130837655);
    }

    // 发送隐藏航点列表
    public void sendHineListRequest() {
        droneApi.notifyDroneEvent(DroneEvent.HINELIST);
    }

    /**
     * Called before each menu mode is entered and on DRAWLINGUNCHECK, so no list-group button
     * stays checked across modes.
     */
    public void clearRouteCheck() {
        listRadioGroup.clearCheck();
    }

    /**
     * Must run before onCreateView, which reads app.drone.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
        this.app = (DroidPlannerApp) activity.getApplication();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.statusText:// 连接状态，未连接时跳转到网络共享设置

                // Opens the system tethering settings through an explicit class name, only while
                // disconnected and when the saved connection type is not DIRECT.
                if (!droneApi.getConnectionStatus().isConnected()
                        && !ConnectionType.DIRECT.equals(ConnectionSettings.getConnectionType())) {
                    Intent intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
                    startActivity(intent);
                }
                break;
            case R.id.routeAssignButton:
                // 进入指点模式
                MiStatInterface.recordCountEvent("FlyViewButtonClick", context.getString(2131492886));
                clearRouteCheck();
                if (gestureMapFragment != null)
                    gestureMapFragment.hideInfoPanel();
                // WaypointState 2 makes a later waypoint-button tap go through sendAssignWaypoint.
                WaypointState.setMode(2);
                showAssignSelection();
                sendHineListRequest();
                droneApi.notifyDroneEvent(DroneEvent.ASSINGNOTIFY);
                break;

            case R.id.routeNotifyButton:
                // 进入路线模式
                MiStatInterface.recordCountEvent("FlyViewButtonClick", context.getString(2131493350));
                clearRouteCheck();
                if (gestureMapFragment != null)
                    gestureMapFragment.hideInfoPanel();
                showRouteSelection();
                // WaypointState 1 makes a later waypoint-button tap go through sendUpWaypoint.
                WaypointState.setMode(1);
                droneApi.notifyDroneEvent(DroneEvent.NOTIFYROUTE);
                break;
            case R.id.interestNotifyButton:
                MiStatInterface.recordCountEvent("FlyViewButtonClick", context.getString(2131493122));
                clearRouteCheck();
                if (gestureMapFragment != null)
                    gestureMapFragment.hideInfoPanel();
                // WaypointState 3 makes a later waypoint-button tap go through
                // sendInterestWaypoint.
                WaypointState.setMode(3);
                showInterestSelection();
                sendHineListRequest();
                droneApi.notifyDroneEvent(DroneEvent.INTERSTNOTIFY);

                break;
            case R.id.homeRadioButton:
                // 进入返航标记状态
                MiStatInterface.recordCountEvent("FlyViewButtonClick", context.getString(2131493303));
                clearRouteCheck();
                if (gestureMapFragment != null)
                    gestureMapFragment.hideInfoPanel();
                sendHineListRequest();
                // Mode 4 must be set before the dialog, so the waypoint button then goes through
                // sendHomeWaypoint.
                WaypointState.setMode(4);
                showConfirmDialog();
                break;
            case R.id.compassButton:// 指南针图标，点击固定朝向，再次点击恢复
                if (gestureMapFragment != null)
                gestureMapFragment.hideInfoPanel();
                // The true branch returns to the first drawable at rotation 0 and notifies
                // COMPASSY1; the other branch rotates by heading and notifies COMPASSY2.
                if (compassToggled)
                {
                    compassToggled = !compassToggled;
                    droneApi.notifyDroneEvent(DroneEvent.COMPASSY1);
                    compassButton.setImageDrawable(getResources().getDrawable(2130837694));
                    compassButton.setRotation(0.0f);

                } else {
                    compassToggled = !compassToggled;
                    compassButton.setImageDrawable(getResources().getDrawable(2130837693));
                    if (DroneMap.displayRotation == 3) {
                        // Example with heading 30: (360 - 300) % 360 = 60 when displayRotation is
                        // 3, and (360 - 120) % 360 = 240 otherwise. With heading 300 and rotation
                        // 3 the sum is -210, and Java's % keeps the sign, so the rotation is -210,
                        // which points the same way as 150.
                        compassButton.setRotation((360 + (DroneMap.heading + 270) * -1) % 360);
                    } else {
                        compassButton.setRotation((360 + (DroneMap.heading + 90) * -1) % 360);
                    }
                    droneApi.notifyDroneEvent(DroneEvent.COMPASSY2);
                }
                break;
            case R.id.settingsButton:// 设置按钮，点击跳转到设置界面
                if (gestureMapFragment != null)
                    gestureMapFragment.hideInfoPanel();
                Intent intent2 = new Intent(getActivity().getApplicationContext(), SettingActivity.class);
                startActivity(intent2);
                break;
            // Builds a new dialog on each tap with every adapter group expanded; tapping outside
            // closes it.
            case R.id.listButton: {// 列表图标，点击弹出框展示列表
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = LayoutInflater.from(context);
                View listDialogView = inflater.inflate(2130903089, null);
                ExpandableListView listView = listDialogView.findViewById(R.id.listview);
                listView.setAdapter(adapter);
                listView.setGroupIndicator(null);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
                builder.setView(listDialogView);
                Dialog mTipDialog = builder.create();
                mTipDialog.setCanceledOnTouchOutside(true);
                mTipDialog.show();
                break;
            }
            case R.id.showListRadioButton:
                MiStatInterface.recordCountEvent("FlyViewButtonClick", context.getString(2131492873));
                if (gestureMapFragment != null)
                    gestureMapFragment.hideInfoPanel();
                droneApi.notifyDroneEvent(DroneEvent.SHOWLIST);
                // SHOWLIST is notified first, then handleShowList decides between an immediate
                // draw-route packet and WaypointState 6.
                handleShowList();
                break;

            case R.id.drawLineRadioButton:
                // WaypointState 7 routes the next waypoint-button tap through sendUpWaypoint, the
                // same as route mode.
                WaypointState.setMode(7);
                droneApi.notifyDroneEvent(DroneEvent.SHOWLIST);
                droneApi.notifyDroneEvent(DroneEvent.DROWLINE);
                break;

            // Hides the waypoint list, the map info panel and the activity's waypoint panel; the
            // activity cast requires a FlightActivity host.
            case R.id.hineListButton:
                droneApi.notifyDroneEvent(DroneEvent.HINELIST);
                if (gestureMapFragment != null)
                    gestureMapFragment.hideInfoPanel();
                ((FlightActivity) getActivity()).hideWaypointPanel();
                break;

            case R.id.showSubMenuButton:
                if (gestureMapFragment != null)
                gestureMapFragment.hideInfoPanel();
                // showSubMenuButton is the id of waypointRadioButton, so the main waypoint action
                // goes through dispatchFlightAction.
                dispatchFlightAction();
                break;

            case R.id.flyButton:
                MiStatInterface.recordCountEvent("FlyViewButtonClick", context.getString(2131493083));
                // Taps only toggle the menu in flight modes 0 to 3; in any other mode they are
                // ignored after the statistics event.
                if (flightMode != 0 && flightMode != 2 && flightMode != 1 && flightMode != 3) {
                    break;
                }
                if (mainPanel.isShown()) {
                    mainPanel.setVisibility(View.GONE);
                    subPanel.setVisibility(View.GONE);
                } else {
                    showViews(mainPanel, subPanel);
                    hideViews(waypointRadioButton, drawLineRadioButton, showListRadioButton);
                }
                menuRadioGroup.clearCheck();
                break;
            default:
                break;
        }
    }

    /**
     * Relies on app from onAttach. The root is inflated without a parent, so the layout's own root
     * layout parameters are not applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130903106, null);
        droneApi = app.drone;
        mainPanel = rootView.findViewById(R.id.mainPanel);
        subPanel = rootView.findViewById(R.id.subPanel);
        // The map fragment is looked up only while the field is null, so a view rebuilt later
        // keeps the first reference found.
        if (gestureMapFragment == null) {
            gestureMapFragment = (GestureMapFragment) getFragmentManager().findFragmentById(R.id.GestureMapFragment);
        }
        listButton = rootView.findViewById(R.id.listButton);
        listButton.setOnClickListener(this);

        // The badge is attached to listButton and styled once here; nothing else in this class
        // sets its text.
        badgeView = new BadgeView(getActivity(), listButton);
        badgeView.setAutoHide(true);
        badgeView.setTextSize(15f);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setPadding(0, 5, 10, 0);
        badgeView.setTextColor(Color.RED);
        badgeView.setBackgroundResource(2131230791);

        compassButton = rootView.findViewById(R.id.compassButton);

        settingsButton = rootView.findViewById(R.id.settingsButton);

        flyButton = rootView.findViewById(R.id.flyButton);
        flyButton.setOnLongClickListener(this);// 长按起飞/降落
        hineListButton = rootView.findViewById(R.id.hineListButton);

        waypointRadioButton = rootView.findViewById(R.id.showSubMenuButton);

        showListRadioButton = rootView.findViewById(R.id.showListRadioButton);

        drawLineRadioButton = rootView.findViewById(R.id.drawLineRadioButton);

        routeNotifyButton = rootView.findViewById(R.id.routeNotifyButton);

        routeAssignButton = rootView.findViewById(R.id.routeAssignButton);

        interestNotifyButton = rootView.findViewById(R.id.interestNotifyButton);
        languageRadioButton = rootView.findViewById(R.id.languageButton);
        homeRadioButton = rootView.findViewById(R.id.homeRadioButton);

        menuRadioGroup = rootView.findViewById(R.id.menuRadioGroup);

        listRadioGroup = rootView.findViewById(R.id.listRadioGroup);

        statusText = rootView.findViewById(R.id.statusText);

        statusText.setOnClickListener(this);

        // Every view listed here needs its findViewById above to succeed, or setting the listener
        // throws.
        allButtons = new View[] {compassButton, settingsButton, flyButton, hineListButton, waypointRadioButton,
                showListRadioButton, drawLineRadioButton, routeNotifyButton, routeAssignButton, interestNotifyButton,
                homeRadioButton, languageRadioButton};
        for (View currentButton : allButtons) {
            currentButton.setOnClickListener(this);
        }
        // Runs after all views are bound, since it touches the compass and list buttons.
        initState();
        return rootView;
    }

    @Override
    public void onDroneEvent(DroneEvent event, Drone drone) {
        switch (event) {

            case CONNECTSUCESS:
                refreshConnectionStatus();
                break;
            case CLEANALLOBJ:
                statusText.setText(getResources().getString(2131492959));
                break;
            case DRAWLINGUNCHECK:
                clearRouteCheck();
                break;
            case NOFLYZONE:
                // Nothing in this class sets the flag back to true.
                flyZoneClear = false;
                break;
            case RETURNINTERESTWAYPOIT:

                waypointRadioButton.setBackgroundResource(2130837655);
                showViews(waypointRadioButton);
                hideViews(drawLineRadioButton, showListRadioButton);
                mainPanel.setVisibility(View.GONE);
                break;
            case RETURNASSIGNWAYPOINT:
                showAssignPanel();
                break;
            case ExecuteWaypoint:
                // An execute report ends resending of the last packet, hides the list and shows
                // the assign panel.
                WaypointSender.stopResend();
                sendHineListRequest();
                showAssignPanel();
                break;
            case HEARDDAY:
                droneDay = drone.getDayInfo().getDay();
                break;

            case RETAKEUP:
                ToastUtil.show(context,
                        context.getResources().getString(2131493081), 1000);
                break;
            case RELANDING:
                ToastUtil.show(context,
                        context.getResources().getString(2131493079), 1000);
                showAssignPanel();
                break;
            case REHOME:
                showAssignPanel();
                drone.notifyDroneEvent(DroneEvent.CLEARMARK);
                ToastUtil.show(context,
                        context.getResources().getString(2131493077), 1000);
                break;
            case SENDHOVERWAYPOINT:
                // Resending stops before the reply code is handled, so a reply ends the resend of
                // whichever packet was sent last.
                WaypointSender.stopResend();
                handleDroneCode(drone.getHoverWaypoint().getCode());
                break;
            case SELFCHECK:
                handleWaypointData(drone.getSelfCheck().getStatus(), drone.getSelfCheck().getModule());
                break;
            case HEARDATA:
                // Stored before handleStateChange so later clicks and long presses see the latest
                // flight mode.
                flightMode = drone.getHeartbeat().getFlightMode();
                handleStateChange(flightMode);
                break;
            case RECEIVEFOLLOWME:
                if (drone.getFollowMe().getState() == 69) {// "E"
                    followMeStopped = true;
                    Toast.makeText(getActivity(), "飞机正在退出followMe。", Toast.LENGTH_SHORT).show();
                }
                if (drone.getFollowMe().getState() == 68) {// "D"
                    followMeStopped = false;
                    Toast.makeText(getActivity(), "飞机正在执行followMe。", Toast.LENGTH_SHORT).show();
                }
                break;

            case COMPASS:
                // Applies the same rotation formula as the compass click, whether or not
                // compassToggled is set.
                if (DroneMap.displayRotation == 3) {
                    compassButton.setRotation((360 + (DroneMap.heading + 270) * -1) % 360.0f);
                } else {
                    compassButton.setRotation((360 + (DroneMap.heading + 90) * -1) % 360.0f);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {

        switch (view.getId()) {
            case R.id.flyButton:
                // 长按弹出起飞/降落确认框
                if (droneApi.getConnectionStatus().isConnected()) {
                    // The take-off or landing dialog is offered only while connected; otherwise a
                    // toast from a string resource id is shown.
                    showModeDialog();
                } else {
                    ToastUtil.show(context,
                            2131493224, 1000);
                }
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (droneApi.getConnectionStatus().isConnected()) {
            refreshConnectionStatus();
        } else {
            statusText.setText(getResources().getString(2131492959));
        }
        droneApi.addDroneListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events sent between onStop and the next onResume are not seen by this fragment.
        droneApi.removeDroneListener(this);
    }

}
