/*
 * Shows a lock screen that opens when four seek bar positions match a stored combination,
 * alongside clock, call and message log, battery and ad widgets set up through base-class helpers.
 * onCreate loads the target positions into matchvalueofseekBar. Each seek bar move writes its
 * progress into the matching slot of valueofseekBar through onProgressChanged. Touching the handle
 * rotates it and compares the two arrays: on a match the lock layout animates away and the
 * activity finishes when that animation ends; otherwise a toast shows and the handle swings back.
 */
package com.dorsarex.locker;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.doorsecuritylocker.R;
import com.lock.common.ScreenLockActivity;

public class LockScreenActivity extends ScreenLockActivity implements OnSeekBarChangeListener,OnTouchListener {
	SeekBar secondSeekBar;
	SeekBar firstSeekBar;
	SeekBar thirldSeekBar;
	SeekBar fourSeekBar;
	
	Integer[] valueofseekBar = { 0, 0, 0, 0 }; 
	Integer[] matchvalueofseekBar = { 0, 0, 0, 0 };
	ImageView openscreenLock, lock, doorView;

	MediaPlayer clickPlayer, doorLockPlayer, creakingDoorPlayer;
	private RelativeLayout lockLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already in place while the base class
		// sets up; wrapperView is only used after that call.
		layout=R.layout.activity_start;
		super.onCreate(savedInstanceState);
		Typeface tf = Typeface.createFromAsset(getAssets(), "KOKILA.TTF");
		// init clock
		TextView time = (TextView) wrapperView.findViewById(R.id.tvTime);
		TextView date = (TextView) wrapperView.findViewById(R.id.tvDate);
		initClockWidget(time, date, tf);
		//init Logs
		ImageView ivPhone=(ImageView)wrapperView.findViewById(R.id.ivPhone);
		ImageView ivMesg=(ImageView)wrapperView.findViewById(R.id.ivMesg);
		initLogsWidget(ivPhone,ivMesg,Color.RED,Typeface.BOLD,false);
		//init Battery
		LinearLayout batteryLayout=(LinearLayout)wrapperView.findViewById(R.id.batteryLayout);
		initBatteryWidget(batteryLayout, R.xml.charge_level_icons, R.drawable.power, 4, 10, Color.WHITE);
		
		lock = (ImageView) wrapperView.findViewById(R.id.lock);
		doorView=(ImageView) wrapperView.findViewById(R.id.doorView);
		openscreenLock = (ImageView) wrapperView.findViewById(R.id.openscreenLock);
		prefs.getInt("theme", 2);
		lock.setImageResource(R.drawable.lock);
		openscreenLock.setImageResource(R.drawable.handle);
		lockLayout = (RelativeLayout) wrapperView.findViewById(R.id.mylock);
		openscreenLock.setOnTouchListener(this);
		// Each player is created once here, replayed by every start call, and released in
		// onDestroy.
		clickPlayer = MediaPlayer.create(this, R.raw.click);
		doorLockPlayer = MediaPlayer.create(this, R.raw.doorlock);
		creakingDoorPlayer = MediaPlayer.create(this, R.raw.creakingdoor);
		
		
		firstSeekBar = (SeekBar)wrapperView.findViewById(R.id.firstSeekBar);
		secondSeekBar = (SeekBar)wrapperView.findViewById(R.id.secondSeekBar);
		thirldSeekBar = (SeekBar)wrapperView.findViewById(R.id.thirldSeekBar);
		fourSeekBar = (SeekBar)wrapperView.findViewById(R.id.fourSeekBar);

		firstSeekBar.setOnSeekBarChangeListener(this);
		secondSeekBar.setOnSeekBarChangeListener(this);
		thirldSeekBar.setOnSeekBarChangeListener(this);
		fourSeekBar.setOnSeekBarChangeListener(this);

		// A missing key leaves 0 in that slot. With nothing stored, both arrays start as
		// {0,0,0,0}, so the first touch on the handle matches without moving any bar.
		matchvalueofseekBar[0] = prefs.getInt("firstSeekBar",
				matchvalueofseekBar[0]);
		matchvalueofseekBar[1] = prefs.getInt("secondSeekBar",
				matchvalueofseekBar[1]);
		matchvalueofseekBar[2] = prefs.getInt("thirldSeekBar",
				matchvalueofseekBar[2]);
		matchvalueofseekBar[3] = prefs.getInt("fourSeekBar",
				matchvalueofseekBar[3]);
		
		LinearLayout adLayout=(LinearLayout)wrapperView.findViewById(R.id.adLayout);
		initAdMob(adLayout,getString(R.string.adMobId));
	}
	
	@Override
	protected void onDestroy() {
		// Released before super.onDestroy; no start call may reach these players afterwards.
		clickPlayer.release();
		doorLockPlayer.release();
		creakingDoorPlayer.release();
		super.onDestroy();
	}
	
	/**
	 * When user rotates SeekBar, then this method will be called and
	 * Accordingly assign values to all array which is later used for password matching.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so programmatic changes also update the array, and the click sound
		// replays on every progress step while sound is on.
		if (prefs.getBoolean("isSound", false))
			clickPlayer.start();
		// Routes by view id so one listener serves all four bars, and any other id is ignored.
		// Example: dragging secondSeekBar to 7 sets valueofseekBar[1] to 7.
		switch (seekBar.getId()) {

		case R.id.firstSeekBar:
			valueofseekBar[0] = progress;
			break;

		case R.id.secondSeekBar:
			valueofseekBar[1] = progress;
			break;

		case R.id.thirldSeekBar:
			valueofseekBar[2] = progress;
			break;

		case R.id.fourSeekBar:
			valueofseekBar[3] = progress;
			break;

		default:
			break;
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The action of the event is not checked, so down, move and up events each rerun the
		// sound, the animation and the passcode check.
		switch (v.getId()) {
		case R.id.openscreenLock:
			if (prefs.getBoolean("isSound", false))
				doorLockPlayer.start();
			// Rotates from 0 to 30 degrees about a pivot at absolute x 0 and at 70% of the
			// handle's height, over 500 ms.
			RotateAnimation anim = new RotateAnimation(0, 30, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0.7f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(500);
			// Keep the handle in its rotated position
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
			openscreenLock.startAnimation(anim);
			// Compares the latest positions recorded by onProgressChanged, not a fresh read of the
			// bars.
			if (compareArray(matchvalueofseekBar,valueofseekBar)){
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                	
                	if (prefs.getBoolean("isSound", false))
        				creakingDoorPlayer.start();
                	
                }
                public void onAnimationRepeat(Animation animation) {}
                // finish runs only when the layout's animation ends, so the exit animation plays
                // before the activity closes.
                public void onAnimationEnd(Animation animation) {
                	finish();
                }
            });
            lockLayout.startAnimation(animation);
            lockLayout.setVisibility(View.GONE);
			
			
				break;
			}else{
				
				Toast.makeText(getApplicationContext(),
				        "Wrong Passcode", Toast.LENGTH_SHORT).show();
				// Swings the handle back from 30 to 0 degrees with the same pivot and timing. The
				// bars keep their positions, so the user can adjust them and try again.
				RotateAnimation anim1 = new RotateAnimation(30, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0.7f);
				anim1.setInterpolator(new LinearInterpolator());
				anim1.setDuration(500);
				// Keep the handle in its end position
				anim1.setFillEnabled(true);
				anim1.setFillAfter(true);
				openscreenLock.startAnimation(anim1);
			}
			
			
			break;

		

		default:
			break;
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}
	
	/**
	 * Returns false when the lengths differ; otherwise it compares slot by slot with != and stops
	 * at the first differing pair. Example: {3,1,4,1} against {3,1,4,2} fails at index 3.
	 */
	private boolean compareArray(Object[] array1, Object[] array2) {
		if (array1.length == array2.length) {
			for (int i = 0; i < array1.length; i++)
				if (array1[i] != array2[i])
					return false;
			return true;
		} else {
			return false;
		}
	}
}
