/*
 * Shows the remote-control settings screen and keeps its remote-mode label in step with the drone.
 * Each onResume builds a command packet from static DroneCommandFields and starts a
 * DroneCommandManager to send it. When a backControl event arrives, onDroneEvent stops that
 * manager, maps the reported mode to a list index and a label, and saves the index in the
 * "remotemode" preferences. The mode-switch dialog opens at the saved index and sets
 * dialogPending, so the next backControl reply also shows a success toast.
 */
package com.briritor.soul.module.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briritor.kernel.utils.MessageUtil;
import com.briritor.soul.R;
import com.briritor.soul.base.BaseActivity;
import com.briritor.soul.drone.Drone;
import com.briritor.soul.drone.DroneEvent;
import com.briritor.soul.drone.DroneEventListener;
import com.briritor.soul.drone.command.DroneCommands;
import com.briritor.soul.drone.command.DroneCommands.DroneCommandFields;
import com.briritor.soul.module.dronemanage.DroneCommandManager;
import com.briritor.soul.module.droneui.CalibrationActivity;
import com.briritor.soul.view.titlebar.FmTitleBar;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
		DroneEventListener {
	private FmTitleBar titleBar;
	RelativeLayout calibrationLayout, infoLayout, modelLayout;
	ListView modelList;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * The two enabled flags let each row react to one tap only; onResume sets both back to true.
	 */
	boolean calibrateEnabled = true;
	boolean modelEnabled = true;
	TextView modelText;// 遥控器模式
	boolean dialogPending = false;// 是否处于切换模式状态

	/**
	 * 配置并发送命令
	 */
	public void initDroneConfig() {
		DroneCommandFields.commandType = 1;
		DroneCommandFields.commandId = 114;
		DroneCommandFields.commandParam = 3;
		DroneCommands.setup(drone);
		// Each call makes a new manager and drops the old reference, so onPause and onDroneEvent
		// stop only the most recently started one.
		droneManager = new DroneCommandManager();
		droneManager.setCommand(drone, DroneCommandFields.createPacket());
		droneManager.start();
	}

	private DroneCommandManager droneManager;

	@Override
	protected void onPause() {
		super.onPause();
		drone.removeDroneListener(this);
		// Its reply can no longer stop the request, so it is stopped here; onResume sends it again.
		if (droneManager != null) {
			droneManager.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		calibrateEnabled = true;
		modelEnabled = true;
		initDroneConfig();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		titleBar = getTitleBar();
		titleBar.setTitleBarBackgroundColor(getResources().getColor(
				R.color.fimi_blue_title_bar_bgcolor));
		titleBar.setTitleText(getTitle().toString());
		titleBar.setTitleColor(getResources().getColor(
				R.color.fimi_main_ui_text_icons_common_color));
		titleBar.setTitleBarLeftBackground(R.drawable.back_btn);
		titleBar.getTitleTextButton().setOnClickListener(new TitleBackClickListener(this));
		calibrationLayout = findViewById(R.id.calibration_layout);
		calibrationLayout.setOnClickListener(this);
		infoLayout = findViewById(R.id.info_layout);
		infoLayout.setOnClickListener(this);
		modelLayout = findViewById(R.id.model_layout);
		modelLayout.setOnClickListener(this);

		ImageButton mImageButton = new ImageButton(this);

		mImageButton.setBackgroundResource(R.drawable.titlebar_right_setting);
		mImageButton.setOnClickListener(new TitleRightButtonClickListener(this));

		titleBar.addRightView(mImageButton);
		// The key "remodel" holds the index of the selected dialog item, and onDroneEvent writes
		// it through prefsEditor.
		prefs = getApplicationContext().getSharedPreferences("remotemode",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		modelText = findViewById(R.id.remote_mode_text);
	}

	// 检测遥控器模式
	private void checkDroneBeforeSwitch() {
		// Flying is checked before the remote connection, so the dialog opens only when the drone
		// is on the ground and the remote is connected; the two refusal branches leave
		// modelEnabled false until onResume.
		if (drone.isFlying()) {
			MessageUtil.showMessage(this, R.string.main_flying_alart, 3000);
		} else if (!drone.getRemoteState().isConnected()) {
			Toast.makeText(this,
					getViewManager().getString(R.string.remote_disconnected),
					Toast.LENGTH_LONG).show();
		} else {
			showModelDialog();
		}
	}

	public void showModelDialog() {
		// Marks that a switch was requested, so the next backControl reply confirms it with a
		// toast.
		dialogPending = true;
		String[] items = getResources().getStringArray(R.array.remodel_items);
		new AlertDialog.Builder(this)
				.setTitle(R.string.switchRemoteModel)
				.setSingleChoiceItems(R.array.remodel_items,
						prefs.getInt("remodel", 2), new RemoteModelChoiceListener(this, items))
				.setPositiveButton(R.string.confirm, new RemoteModelConfirmListener(this))
				.setNegativeButton(R.string.alertdialog_btn_cancel,
						new RemoteModelCancelListener(this)).create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calibration_layout:
			if (calibrateEnabled) {
				calibrateEnabled = false;
				Intent calibrationIntent = new Intent(SettingActivity.this,
						CalibrationActivity.class);
				// The calibration screen receives the mode label as it is currently displayed, not
				// the stored index.
				calibrationIntent.putExtra("model", modelText.getText());
				startActivity(calibrationIntent);
			}
			break;
		case R.id.model_layout:
			if (modelEnabled) {
				modelEnabled = false;
				checkDroneBeforeSwitch();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onDroneEvent(DroneEvent event, Drone drone) {
		switch (event) {
		case backControl: {
			if (droneManager != null) {
				// A backControl reply means the command got through, so repeated sending stops.
				droneManager.stop();
			}
			// Reported mode 2 stores index 1 and shows remote_mode1; mode 1 stores index 0 and
			// shows remote_mode2; any other mode changes neither, though commit still runs.
			if (drone.getRemoteControlInfo().getMode() == 2) {
				prefsEditor.putInt("remodel", 1);
				modelText.setText(getViewManager().getString(
						R.string.remote_mode1));
			} else if (drone.getRemoteControlInfo().getMode() == 1) {
				prefsEditor.putInt("remodel", 0);
				modelText.setText(getViewManager().getString(
						R.string.remote_mode2));
			}
			prefsEditor.commit();
			if (dialogPending) {
				// Cleared before the toast so later replies without a new dialog stay silent.
				dialogPending = false;
				Toast.makeText(
						this.getApplicationContext(),
						this.getViewManager().getString(
								R.string.remote_mode_switch_success),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		default:
			break;
		}
	}
}
