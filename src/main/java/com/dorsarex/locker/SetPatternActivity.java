/*
 * Lets the user set or change the four-bar combination and saves it in lock_prefs. The which extra
 * picks the flow: "1st" takes a new combination and then asks for it a second time. "2nd" first
 * requires the stored combination and then switches to the "1st" flow. Bar positions land in
 * valueofseekBar through onProgressChanged, and the OK view's click handler compares them with
 * matchvalueofseekBar. Only a confirmed new combination is written, together with isPassword, and
 * the caller then receives RESULT_OK.
 */
package com.dorsarex.locker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.doorsecuritylocker.R;

public class SetPatternActivity extends Activity implements OnSeekBarChangeListener {
	/**
	 * False while the first entry of a new code is awaited; true once that entry is captured and
	 * must be repeated.
	 */
	boolean isConfirming;
	SeekBar secondSeekBar;
	SeekBar firstSeekBar;
	SeekBar thirldSeekBar;
	SeekBar fourSeekBar;
	ImageView newdoor;
	int value=0;
	String which;
	
	Integer[] valueofseekBar = { 0, 0, 0, 0 }; 
	Integer[] matchvalueofseekBar = { 0, 0, 0, 0 };
	TextView tvOk,tvPrompt;
	SharedPreferences prefs;
	MediaPlayer  clickPlayer;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		isConfirming = false;

		prefs = getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
		final Editor editor = prefs.edit();

		firstSeekBar = (SeekBar) findViewById(R.id.firstSeekBar);
		secondSeekBar = (SeekBar) findViewById(R.id.secondSeekBar);
		thirldSeekBar = (SeekBar) findViewById(R.id.thirldSeekBar);
		newdoor = (ImageView) findViewById(R.id.newdoor);
		fourSeekBar = (SeekBar) findViewById(R.id.fourSeekBar);
		clickPlayer = MediaPlayer.create(this, R.raw.click);
		tvOk = (TextView) findViewById(R.id.imageView1);
		tvPrompt = (TextView) findViewById(R.id.imageView3);
		// The extra must be present: a missing one makes which null and the equals call throws.
		which=getIntent().getStringExtra("which");
		if(which.equals("1st")){
			tvPrompt.setText("Please Enter the New\nLock Combination");
		}else{
			tvPrompt.setText("Please Enter the Old\nPassword Combination");
			// Target for the old-code check. Missing keys leave 0, so with nothing stored the old
			// code is all zeros.
			matchvalueofseekBar[0] = prefs.getInt("firstSeekBar",
					matchvalueofseekBar[0]);
			matchvalueofseekBar[1] = prefs.getInt("secondSeekBar",
					matchvalueofseekBar[1]);
			matchvalueofseekBar[2] = prefs.getInt("thirldSeekBar",
					matchvalueofseekBar[2]);
			matchvalueofseekBar[3] = prefs.getInt("fourSeekBar",
					matchvalueofseekBar[3]);
		}
		
		firstSeekBar.setOnSeekBarChangeListener(this);
		secondSeekBar.setOnSeekBarChangeListener(this);
		thirldSeekBar.setOnSeekBarChangeListener(this);
		fourSeekBar.setOnSeekBarChangeListener(this);

		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(which.equals("1st")){
					if (!isConfirming) {
						// Snapshots the first entry directly from the bars, then resets them. Each
						// bar that actually moves reports 0 back through onProgressChanged, so
						// valueofseekBar starts the confirmation at zeros.
						matchvalueofseekBar[0] = firstSeekBar.getProgress();
						matchvalueofseekBar[1] = secondSeekBar.getProgress();
						matchvalueofseekBar[2] = thirldSeekBar.getProgress();
						matchvalueofseekBar[3] = fourSeekBar.getProgress();

						firstSeekBar.setProgress(0);
						secondSeekBar.setProgress(0);
						thirldSeekBar.setProgress(0);
						fourSeekBar.setProgress(0);
						isConfirming = true;
						tvPrompt.setText("Please Conform the New\nLock Combination");
					} else if (compareArray(matchvalueofseekBar, valueofseekBar)) {
						editor.putInt("firstSeekBar", valueofseekBar[0]);
						editor.putInt("secondSeekBar", valueofseekBar[1]);
						editor.putInt("thirldSeekBar", valueofseekBar[2]);
						editor.putInt("fourSeekBar", valueofseekBar[3]);
						editor.putBoolean("isPassword", true);
						editor.commit();
						
						setResult(RESULT_OK);
						finish();
					} else {
						// isConfirming stays true, so the next click compares against the same
						// first entry rather than starting over.
						Toast.makeText(getApplicationContext(),
						        "Wrong Code", Toast.LENGTH_SHORT).show();
						firstSeekBar.setProgress(0);
						secondSeekBar.setProgress(0);
						thirldSeekBar.setProgress(0);
						fourSeekBar.setProgress(0);
					}
				}else if(which.equals("2nd")){
					// Example: with {2,5,0,9} stored, the bars must read 2, 5, 0, 9 before the
					// user can go on to enter a new code.
					if (compareArray(matchvalueofseekBar, valueofseekBar)) {
						tvPrompt.setText("Please Enter the New Lock\nCombination");
						firstSeekBar.setProgress(0);
						secondSeekBar.setProgress(0);
						thirldSeekBar.setProgress(0);
						fourSeekBar.setProgress(0);	
						
						// After the old combination matches, the flow switches to "1st"
						// with isConfirming still false, so the next click takes the first new entry.
						which="1st";
						
						
					}else{
						// A wrong old code leaves the bars where they are and keeps the flow at
						// "2nd".
						Toast.makeText(getApplicationContext(),
						        "Wrong Code", Toast.LENGTH_SHORT).show();
					}
				}
				
				
				
			}

		});

	}


	/**
	 * Same slot-by-slot != check as the lock screen's: false on a length mismatch or at the first
	 * differing pair.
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

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Plays on every change, including the setProgress resets, without checking the isSound
		// setting.
		clickPlayer.start();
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

}
