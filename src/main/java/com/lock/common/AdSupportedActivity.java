package com.lock.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;

/**
 * Base of the app's screens: the shared "lock_prefs" preferences, ready after super.onCreate, and
 * the StartApp ad.
 */
public class AdSupportedActivity extends Activity {
	protected SharedPreferences prefs;
	protected StartAppAd startAppAd;

	/** Hands the StartApp id to the ad SDK; called before super.onCreate. */
	protected void initStartApp(String id) {
		StartAppAd.init(this, id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
		startAppAd = new StartAppAd(this);
	}
}
