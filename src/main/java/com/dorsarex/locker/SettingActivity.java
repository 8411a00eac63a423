/*
 * A settings screen that toggles the stored flags isActivate, isSound and is_12, each through a
 * click handler that swaps its on/off image and commits the new value. Enabling the lock is not
 * immediate. onActivate launches SetPatternActivity in new-code mode with request 0, and only a
 * RESULT_OK for that request sets isActivate and starts ScreenLockService. onSetPattern uses
 * request 1, whose result is not handled. A banner AdView built in init follows the activity's
 * resume, pause and destroy.
 */
package com.dorsarex.locker;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.doorsecuritylocker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lock.common.AdSupportedActivity;
import com.startapp.android.publish.StartAppAd;

public class SettingActivity extends AdSupportedActivity {

	private TextView tvAppName,tvActivate,tvPattern,tvSound,tvFormat,tvMoreApps;
	private ImageView ivActivate,ivSound,ivFormat;
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initStartApp(getString(R.string.startAppId));
		super.onCreate(savedInstanceState);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.setting_layout);
		init();
	}
	private void init(){
		Typeface tf=Typeface.createFromAsset(getAssets(), "KOKILA.TTF");
		tvAppName=(TextView)findViewById(R.id.appName);
		tvAppName.setTypeface(tf);
		tvActivate=(TextView)findViewById(R.id.tvActivate);
		tvActivate.setTypeface(tf);
		tvPattern=(TextView)findViewById(R.id.tvPattern);
		tvPattern.setTypeface(tf);
		tvSound=(TextView)findViewById(R.id.tvSound);
		tvSound.setTypeface(tf);
		tvFormat=(TextView)findViewById(R.id.tvFormat);
		tvFormat.setTypeface(tf);
		tvMoreApps=(TextView)findViewById(R.id.tvMore);
		tvMoreApps.setTypeface(tf);
		
		ivActivate=(ImageView)findViewById(R.id.ivActivate);
		// Brings the service in line with the stored flag each time the screen is built: started
		// when on, stopped when off.
		if(prefs.getBoolean("isActivate", false)){
			ivActivate.setImageResource(com.ellafen.lockscreencommon.R.drawable.on);
			startService(new Intent(this, ScreenLockService.class));
		}else{
			ivActivate.setImageResource(com.ellafen.lockscreencommon.R.drawable.off);
			stopService(new Intent(this, ScreenLockService.class));
		}
		ivSound=(ImageView)findViewById(R.id.ivSound);
		if(prefs.getBoolean("isSound", false)){
			ivSound.setImageResource(com.ellafen.lockscreencommon.R.drawable.on);
		}else{
			ivSound.setImageResource(com.ellafen.lockscreencommon.R.drawable.off);
		}
		ivFormat=(ImageView)findViewById(R.id.ivFormat);
		if(prefs.getBoolean("is_12", false)){
			ivFormat.setImageResource(com.ellafen.lockscreencommon.R.drawable.h_12);
		}else{
			ivFormat.setImageResource(com.ellafen.lockscreencommon.R.drawable.h_24);
		}
		//Initialize adMob
		LinearLayout adLayout=(LinearLayout)findViewById(R.id.adLayout);
		adView=new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.adMobId));
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	//Method for activate or diactivate Screen lock
	public void onActivate(View v){
		// Turning the lock off needs no code. Turning it on goes through a new-code entry, so a
		// combination is set before isActivate becomes true.
		if(prefs.getBoolean("isActivate", false)){
			ivActivate.setImageResource(com.ellafen.lockscreencommon.R.drawable.off);
			prefs.edit().putBoolean("isActivate", false).commit();
			stopService(new Intent(this, ScreenLockService.class));
			Toast.makeText(getBaseContext(), "Lock screen disabled", Toast.LENGTH_SHORT).show();
		}else{
			startActivityForResult(new Intent(this, SetPatternActivity.class).putExtra("which", "1st"), 0);
		}
	}
	//Method for launch SetPatternActivity
	public void onSetPattern(View v){
		// With a stored code the user must enter the old one first ("2nd"); otherwise a new one is
		// set directly.
		if(prefs.getBoolean("isPassword", false)){
			startActivityForResult(new Intent(this, SetPatternActivity.class).putExtra("which", "2nd"), 1);
		}else{
		startActivityForResult(new Intent(this, SetPatternActivity.class).putExtra("which", "1st"), 1);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back or cancel from SetPatternActivity returns a code other than RESULT_OK, which leaves
		// the lock off.
		if(resultCode==RESULT_OK && requestCode==0){
			ivActivate.setImageResource(com.ellafen.lockscreencommon.R.drawable.on);
			prefs.edit().putBoolean("isActivate", true).commit();
			startService(new Intent(this, ScreenLockService.class));
			Toast.makeText(getBaseContext(), "Lock screen enabled", Toast.LENGTH_SHORT).show();
		}
	}
	//Method for enable/disable sound
	public void onSound(View v){
		if(prefs.getBoolean("isSound", false)){
			ivSound.setImageResource(com.ellafen.lockscreencommon.R.drawable.off);
			prefs.edit().putBoolean("isSound", false).commit();
		}else{
			ivSound.setImageResource(com.ellafen.lockscreencommon.R.drawable.on);
			prefs.edit().putBoolean("isSound", true).commit();
		}
	}
	//Method for change time format
	public void onTimeFormat(View v){
		if(prefs.getBoolean("is_12", false)){
			ivFormat.setImageResource(com.ellafen.lockscreencommon.R.drawable.h_24);
			prefs.edit().putBoolean("is_12", false).commit();
		}else{
			ivFormat.setImageResource(com.ellafen.lockscreencommon.R.drawable.h_12);
			prefs.edit().putBoolean("is_12", true).commit();
		}
	}
	//Method for opening the developer's apps page in the store
	public void onMoreAppsClick(View v){
		Intent i=new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
		startActivity(i);
	}
	@Override
	protected void onResume(){
		super.onResume();
		
		// adView is created in init during onCreate, so it exists by the time onResume runs.
		adView.resume();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		adView.pause();
	}
	@Override
	protected void onDestroy() {
		// The ad view is torn down before the base class finishes destroying the activity.
		adView.destroy();
		super.onDestroy();
	}
	@Override
	public void onBackPressed(){
		// Let StartApp handle the back press first
		startAppAd.onBackPressed(); 
		super.onBackPressed();
	}
}
