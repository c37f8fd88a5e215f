/*
 * Runs a remote-controller calibration screen for a drone and lets the user bind two custom remote
 * keys to a mode. Opening the screen sends a calibration command at once. After that, the
 * calibrate button sends reset, sends cancel or asks to leave, depending on its current label.
 * Replies arriving through onDroneEvent update that label, the warning and result texts, and the
 * calibrationStarted flag. Stick positions from simulator events are drawn as clamped offsets on
 * two calibration views. Picking from the function-key popup sends a channel mode command with
 * retry and saves the pick; the custom-button event stops the retry and shows the saved pick.
 */
package com.briritor.soul.module.droneui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.briritor.kernel.utils.MessageUtil;
import com.briritor.soul.R;
import com.briritor.soul.base.BaseActivity;
import com.briritor.soul.drone.Drone;
import com.briritor.soul.drone.DroneEvent;
import com.briritor.soul.drone.DroneEventListener;
import com.briritor.soul.drone.command.CalibrationCommand;
import com.briritor.soul.drone.model.ControlReply;
import com.briritor.soul.drone.model.SimulatorInfo;
import com.briritor.soul.drone.protocol.message.control.ControlCommand;
import com.briritor.soul.module.dronemanage.DroneCommandManager;
import com.briritor.soul.view.Calibview;
import com.briritor.soul.view.Vjampan;
import com.briritor.soul.view.titlebar.FmTitleBar;

import java.util.Arrays;
import java.util.List;

public class CalibrationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DroneEventListener {

	          /**
	           * These values go out as the mode byte of a ControlCommand; MODE_ONE is also
	           * compared with the custom button index in onDroneEvent.
	           */
	          private static final int MODE_FOUR = 4;
	          private static final int MODE_THREE = 3;
              private static final int MODE_ONE = 1;


	          /**
	           * Set to 1 or 2 by showModePopup and read by onItemClick for both the command
	           * channel and the preference key; it stays 0 until a popup has been opened.
	           */
	          int selectedChannel = 0;

              Button calibrateButton;

              private FmTitleBar titleBar;

	          Vjampan leftPanel, rightPanel;

	          String model;

             Calibview leftCalibView, rightCalibView;

             /**
              * Becomes true only on reply 84 with status 2 and false on reply 85 with status 2;
              * handleExit reads it to decide whether to warn before leaving.
              */
             private boolean calibrationStarted;

               TextView  functionOneText, functionTwoText;


               SharedPreferences preferences;

               PopupWindow popupWindow;


               /**
                * Created in showModePopup and used in onItemClick, so a pick can only be saved
                * after a popup has been opened.
                */
               SharedPreferences.Editor preferencesEditor;

                     TextView warningText,resultText;

	  /**
	   * The packed bytes are sent once directly and also registered as the drone's pending command
	   * with retry started; the CALIREMOTESUSTOMBUTTON event in onDroneEvent stops that retry.
	   * Length 2 and flag 1 are the same for every channel command.
	   */
	  private void sendChannelCommand(int channel,int mode) {


	         ControlCommand control = new ControlCommand();
		  control.length = 2;
		  control.channel = (byte) channel;
		   control.flag = 1;
		   control.mode = (byte) mode;
		   drone.getLink().send(control.pack());
		   DroneCommandManager.setPending(drone, control.pack());
		   DroneCommandManager.startRetry();

	}

	              private void showModePopup(View v){
	            	  
	                 preferencesEditor = preferences.edit();

		    // Any popup already showing is dismissed first, so at most one is open.
		    if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		    }
		    // A view other than the two function texts leaves selectedChannel at its previous
		    // value.
		    if (v.getId() == R.id.remote_fuction_one) {
			selectedChannel = 1;
		    }else if(v.getId() == R.id.remote_fuction_two){
			selectedChannel = 2;
		    }
		    
		    LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		    View viewGroup = mLayoutInflater.inflate(R.layout.modecontroller, null);
		    final List<String> modeOptions = Arrays.asList(getResources().getStringArray(R.array.custom_key_strings));
		    popupWindow = new PopupWindow(viewGroup, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		    ListView mListView = viewGroup.findViewById(R.id.lv_list);
            // The activity handles item clicks itself, and onItemClick writes through the
            // preferencesEditor created at the top of this method.
            mListView.setOnItemClickListener(this);
		    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, modeOptions);
		    mListView.setAdapter(arrayAdapter);
		    popupWindow.setFocusable(true);
		    popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		    // For a view 40 px high the popup sits at x = 40, y = -20 from the right-centre.
		  popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.CENTER, v.getHeight(), -v.getHeight() / 2);
		
	        }
	           private void sendCancelCalibration() {

		// Every sender writes all three fields because packet is one static object shared by all
		// senders and otherwise keeps the previous command's values.
		CalibrationCommand.packet.type = 1;
		CalibrationCommand.packet.command = 0x55;
		CalibrationCommand.packet.param = 0;

		CalibrationCommand.send(drone);

	            }

	            private void sendStartCalibration() {

		CalibrationCommand.packet.type = 1;
		CalibrationCommand.packet.command = 0x57;
		CalibrationCommand.packet.param = 0;

		CalibrationCommand.send(drone);

	             }

               final void sendConfirmCalibration() {

		CalibrationCommand.packet.type = 1;
		CalibrationCommand.packet.command = 0x58;
		CalibrationCommand.packet.param = 0;
		CalibrationCommand.send(drone);

	              }


              private void sendResetCalibration() {
	                     // The button is relabelled to cancel before 0x52 goes out, so the next
	                     // click takes the cancel branch in onClick. The same path also runs again
	                     // when a failure reply arrives.
	                     calibrateButton.setText(R.string.btn_cancel);
		CalibrationCommand.packet.type = 2;
		CalibrationCommand.packet.command = 0x52;
		CalibrationCommand.packet.param = 0;
		CalibrationCommand.send(drone);

	           }

              final void sendSkipCalibration() {
		              CalibrationCommand.packet.type = 1;
		              CalibrationCommand.packet.command = 0x54;
		             CalibrationCommand.packet.param = 0;
		             CalibrationCommand.send(drone);

	          }

       final void handleExit() {
		// The exit warning appears only while the link is up, the drone is not in failsafe and a
		// started reply has been seen; otherwise the screen closes at once.
		if (drone.getLink().isConnected() && !drone.isFailsafe() && calibrationStarted) {
			    showExitDialog();
		} 
		else {
			  finish();
		}
	 	}
	

        /**
         * Uses type 2 like the reset, whereas start, cancel, confirm and skip use type 1; it is
         * sent in answer to reply 144 with status 1.
         */
        private void sendAbortCalibration() {

		CalibrationCommand.packet.type = 2;
		CalibrationCommand.packet.command = 0x56;
		CalibrationCommand.packet.param = 0;
		CalibrationCommand.send(drone);

	         }

       /**
        * The yes and no buttons get ConfirmExitListener and CancelExitListener, each bound to this
        * activity.
        */
       public void showExitDialog() {
		AlertDialog dialog = new AlertDialog.Builder(CalibrationActivity.this).setTitle(getResources().getString(R.string.txt_caution)).setMessage(getResources().getString(R.string.txt_calibration_leaving)).setPositiveButton(getResources().getString(R.string.btn_yes), new ConfirmExitListener(this))
					             .setNeutralButton(getResources().getString(R.string.btn_no), new CancelExitListener(this)).create();
		dialog.show();
	
	     }


	 public void onClick(View v) {
		// Both function texts take the same popup path; what the calibrate button does depends
		// only on its label text.
		switch (v.getId()) {
	        case R.id.remote_fuction_one:
		  showModePopup(v);
		 break;
	        case R.id.remote_fuction_two:
		  showModePopup(v);
		 break;
	        case R.id.cali:
		if (drone.getLink().isConnected()) {
		// Comparing the label text is the only calibration-step state this method reads: end asks
		// to confirm leaving, calibrate sends a reset, and cancel sends a cancel.
		if (calibrateButton.getText().equals(getViewManager().getText(R.string.btn_end_cali))) {
		getViewManager().showConfirm(
							getViewManager().getText( R.string.txt_do_you_really_want_to_exit_calibration).toString(), new ConfirmationCallback(this));
	    } else if (calibrateButton.getText().equals(getViewManager().getText(R.string.btn_cali))){
		sendResetCalibration();
	   } else {
			
	    if (calibrateButton.getText().equals(getViewManager().getText(R.string.btn_cancel))) {
		sendCancelCalibration();
	    }
	   }
	 } else {
	    // Without a link no command is sent; the warning shows for 1000 ms.
	    MessageUtil.showMessage(this, R.string.warning_not_connected_to_drone, 1000);
	 }
		break;
		}
	    }

		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calibration);
		// The start command goes out before any view is looked up or any listener is attached.
		sendStartCalibration();
		titleBar = getTitleBar();
		titleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.bg_left_title));
		titleBar.setTitleText(getTitle().toString());
		titleBar.setTitleColor(getResources().getColor(R.color.white));
		titleBar.setTitleBarLeftBackground(R.drawable.tool_bar_back);
		titleBar.getTitleTextButton().setOnClickListener(new TitleClickListener(this));


	  leftPanel = findViewById(R.id.vjampan);
	  rightPanel = findViewById(R.id.vjampan1);
	  model = getIntent().getStringExtra("model");
	  calibrateButton = findViewById(R.id.cali);
	  calibrateButton.setOnClickListener(this);

	  leftCalibView = findViewById(R.id.vjampan1_calib);
	  rightCalibView = findViewById(R.id.vjampan_calib);

	  warningText = findViewById(R.id.waring_text);
	  resultText = findViewById(R.id.result_text);

      functionOneText = findViewById(R.id.remote_fuction_one);
	   functionOneText.setOnClickListener(this);
	  functionTwoText = findViewById(R.id.remote_fuction_two);
        functionTwoText.setOnClickListener(this);

	 // The app-wide default preferences hold the key picks written in onItemClick and read back in
	 // onDroneEvent.
	 preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());






    }
	
	  @Override
	  public void onDroneEvent(DroneEvent event, Drone drone) {

	   switch (event) {
        // The button is re-enabled or disabled on every such event, and the 3000 ms alert repeats
        // for as long as failsafe lasts.
        case Remotecontrol:
		
		if (drone.isFailsafe())
		  {		  calibrateButton.setEnabled(false);
			  MessageUtil.showMessage(this, R.string.failsafe_alert, 3000);
			  } 
		else
		  		{   calibrateButton.setEnabled(true);}
		break;
        case backControl:
		ControlReply reply = drone.getControlReply();
		// Reply command numbers are decimal: 84 is 0x54 (the skip code), 82 is 0x52 (the reset
		// code) and 85 is 0x55 (the cancel code); each branch also needs the matching status.
		if (reply.getCommand() == 84 && reply.getStatus() == 2) {
		    calibrationStarted = true;
		    warningText.setVisibility(View.VISIBLE);
		    calibrateButton.setEnabled(false);
		} else {
		    if (reply.getCommand() == 82 && reply.getStatus() == 1) {
			resultText.setVisibility(View.VISIBLE);
			resultText.setText(getViewManager().getText(R.string.remote_calibration_fail));
			calibrateButton.setEnabled(true);
			// A failed reply enables the button and sends the reset again, which relabels the
			// button to cancel.
			sendResetCalibration();
		   } else {
			if (reply.getCommand() == 85 && reply.getStatus() == 2) {
			    warningText.setVisibility(View.GONE);
	                    resultText.setVisibility(View.GONE);
			    // A successful cancel hides both texts, labels the button end and clears
			    // calibrationStarted, so leaving no longer asks for confirmation.
			    calibrateButton.setText(getResources().getString(R.string.btn_end_cali));
			   Toast.makeText(getApplicationContext(), getResources().getString(R.string.btn_cancel),
							Toast.LENGTH_SHORT).show();
			   calibrationStarted = false;
		    } else {
			if (reply.getCommand() == 85 && reply.getStatus() == 5) {
		Toast.makeText(getApplicationContext(), "正在忙", Toast.LENGTH_SHORT).show();
		           } else {
			       if (reply.getCommand() == 144 && reply.getStatus() == 1) {
				  
			       // Any other command and status pair is ignored.
			       sendAbortCalibration();
				}
			   }
		       }
		 }
		}
		break;
        case SIMULATORINFO:
		            SimulatorInfo info = drone.getSimulatorInfo();
		            // stick offsets from the centre value 50, each clamped to 50
		            int voLeftU_pix = 0;//左上
		// Example: leftY 80 gives up 30 and down 0, leftY 10 gives down 40 and up 0, and leftX 130
		// gives right 80, clamped to 50, with left 0. A value of exactly 50 leaves both offsets of
		// that axis at 0.
		if (info.getLeftY() > 50) {
		voLeftU_pix = (info.getLeftY() - 50);
		}

		            if (voLeftU_pix > 50) {
			voLeftU_pix = 50;
		           }

		            int voLeftD_pix = 0;
		if (info.getLeftY() < 50) {
			voLeftD_pix = (50 - info.getLeftY());
		}

		   if (voLeftD_pix > 50) {
		voLeftD_pix = 50;
		}

		    int voLeftL_pix = 0;
		if (info.getLeftX() < 50) {
			voLeftL_pix = (50 - info.getLeftX());
	           }

		if (voLeftL_pix > 50) {
			voLeftL_pix = 50;
		}

		    int voLeftR_pix = 0;
		if (info.getLeftX() > 50) {
			voLeftR_pix = (info.getLeftX() - 50);
		}
		
		if (voLeftR_pix > 50) {
			voLeftR_pix = 50;
		}

		        // The arguments go in the order up, left, right, down, which differs from the
		        // order they are computed in.
		        leftCalibView.setOffsets(voLeftU_pix, voLeftL_pix, voLeftR_pix, voLeftD_pix);




                    int voRightU_pix = 0;
		if (info.getRightY() > 50) {
			voRightU_pix = (info.getRightY() - 50);
             		}

		                if (voRightU_pix > 50) {
			voRightU_pix = 50;
		                }

		               int voRightD_pix = 0;
		if (info.getRightY() < 50) {
			voRightD_pix = (50 - info.getRightY());
		              }

		if (voRightD_pix > 50) {
			voRightD_pix = 50;
		         }

		    int voRightL_pix = 0;
	     if (info.getRightX() < 50) {
			voRightL_pix = (50 - info.getRightX());
		}

		if (voRightL_pix > 50) {
			voRightL_pix = 50;
		}

		            int voRightR_pix = 0;
		if (info.getRightX() > 50) {
			voRightR_pix = (info.getRightX() - 50);
		}

		            if (voRightR_pix > 50) {
			voRightR_pix = 50;
		            }


	                rightCalibView.setOffsets(voRightU_pix, voRightL_pix, voRightR_pix, voRightD_pix);

            // The raw dial value reaches setScale unchanged, whichever side of 50 it is.
		leftPanel.setScale(info.getLeftDial());
		rightPanel.setScale(info.getRightDial());

		break;
        case CALIREMOTESUSTOMBUTTON://校准自定义按键
		   // Stops the retry started by sendChannelCommand. An index other than 1 or 2 updates
		   // neither text.
		   DroneCommandManager.stopRetry();

		// Each channel reads its own "fuctiondo" key, so it shows the option last picked for it,
		// or the default text if none was saved.
		if(drone.getCustomButton().getIndex()==MODE_ONE){
	   functionOneText.setText(preferences.getString("fuctiondo1","未自定义"));
		}
		else if(drone.getCustomButton().getIndex()==2){
                  functionTwoText.setText(preferences.getString("fuctiondo2","未自定义"));
	        }
		
		break;
		}

	    }


	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	      // Items are matched against resource strings: fly camera mode sends mode 4, front/back
	      // sends mode 1 and left/centre/right sends mode 3. A pick matching none of these sends
	      // nothing but is still saved for the channel.
	      if(parent.getItemAtPosition(position).equals(getResources().getString(R.string.c_fly_camera_mode))){
		sendChannelCommand(selectedChannel, MODE_FOUR);
	    }
	      else if(parent.getItemAtPosition(position).equals(getResources().getString(R.string.c_camera_front_back))){
			sendChannelCommand(selectedChannel, MODE_ONE);
		}
			else if(parent.getItemAtPosition(position).equals(getResources().getString(R.string.c_left_center_right))){
			sendChannelCommand(selectedChannel, MODE_THREE);
		}	
	           // commit writes synchronously; each channel has its own key.
	           preferencesEditor.putString("fuctiondo" + selectedChannel, (String)parent.getItemAtPosition(position));
	           preferencesEditor.commit();
		// The reference is cleared after dismissal so the next showModePopup builds a fresh popup.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	 

		/**
		 * The back key runs handleExit, and every key, back included, returns false.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleExit();
	}
		return false;

	}



	 
     
	protected void onResume() {
		
		
		super.onResume();
	
	}
	 
	protected void onStop() {
		
		
		super.onStop();
	}
}
