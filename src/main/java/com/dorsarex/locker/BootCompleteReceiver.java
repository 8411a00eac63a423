/*
 * Starts ScreenLockService on any broadcast it receives, but only when the isActivate flag in the
 * private lock_prefs preferences is true.
 */
package com.dorsarex.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs=context.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
		// A missing key reads as false, so nothing starts until the lock has been turned on once.
		if(prefs.getBoolean("isActivate", false)){
			context.startService(new Intent(context, ScreenLockService.class));
		}
	}
}
