/*
 * Launches LockScreenActivity whenever the screen turns off or on, as a new task with single-top
 * so an instance already on top is reused. Other actions are ignored, and getAction must be
 * non-null for the equals check.
 */
package com.dorsarex.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {

	@Override

	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			Intent lockIntent = new Intent(context, LockScreenActivity.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockIntent);
			
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			Intent lockIntent = new Intent(context, LockScreenActivity.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockIntent);
		}
	}	

}
