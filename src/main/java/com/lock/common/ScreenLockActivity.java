package com.lock.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Base of the lock screen: shows the layout set in layout over the system keyguard, ignores Back,
 * and offers the clock, missed calls and messages, battery and banner widgets.
 */
public class ScreenLockActivity extends AdSupportedActivity {
	/** Layout resource to show; set before super.onCreate. */
	protected int layout;
	/** The inflated layout, shown as the screen. */
	protected View wrapperView;
	private BroadcastReceiver clockReceiver, batteryReceiver;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		wrapperView = getLayoutInflater().inflate(layout, null);
		setContentView(wrapperView);
	}

	/** Only the combination dismisses the lock screen. */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		if (clockReceiver != null)
			unregisterReceiver(clockReceiver);
		if (batteryReceiver != null)
			unregisterReceiver(batteryReceiver);
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	/** Shows the time, in 12-hour form when "is_12" is set, and the date; refreshed each minute. */
	protected void initClockWidget(final TextView time, final TextView date, Typeface tf) {
		time.setTypeface(tf);
		date.setTypeface(tf);
		clockReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Date now = new Date();
				time.setText(new SimpleDateFormat(prefs.getBoolean("is_12", false) ? "h:mm a" : "HH:mm").format(now));
				date.setText(DateFormat.getDateInstance(DateFormat.FULL).format(now));
			}
		};
		clockReceiver.onReceive(this, null);
		registerReceiver(clockReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	/** Draws the count of new missed calls and of unread messages over their icons. */
	protected void initLogsWidget(ImageView phone, ImageView message, int textColor, int textStyle, boolean showWhenNone) {
		showCount(phone, count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
				String.valueOf(CallLog.Calls.MISSED_TYPE), "1"), textColor, textStyle, showWhenNone);
		showCount(message, count(Uri.parse("content://sms/inbox"), "read=?", "0"), textColor, textStyle, showWhenNone);
	}

	private int count(Uri uri, String selection, String... selectionArgs) {
		Cursor cursor = getContentResolver().query(uri, null, selection, selectionArgs, null);
		if (cursor == null)
			return 0;
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	private void showCount(ImageView icon, int count, int textColor, int textStyle, boolean showWhenNone) {
		if (count == 0 && !showWhenNone) {
			icon.setVisibility(View.GONE);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTypeface(Typeface.defaultFromStyle(textStyle));
		paint.setTextSize(bitmap.getHeight() * 0.6f);
		paint.setTextAlign(Paint.Align.CENTER);
		new Canvas(bitmap).drawText(String.valueOf(count), bitmap.getWidth() / 2f, bitmap.getHeight() * 0.75f, paint);
		icon.setImageBitmap(bitmap);
	}

	/** Shows the battery level icon, the charging icon while plugged in, and the percent. */
	protected void initBatteryWidget(LinearLayout layout, int levelIcons, int chargingIcon, int padding, int textSize, int textColor) {
		final ImageView levelView = new ImageView(this);
		levelView.setImageDrawable(getResources().getDrawable(levelIcons));
		final ImageView chargingView = new ImageView(this);
		chargingView.setImageResource(chargingIcon);
		final TextView percentView = new TextView(this);
		percentView.setTextSize(textSize);
		percentView.setTextColor(textColor);
		for (View view : new View[] { chargingView, levelView, percentView }) {
			view.setPadding(padding, padding, padding, padding);
			layout.addView(view);
		}
		batteryReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
						/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				levelView.setImageLevel(percent);
				chargingView.setVisibility(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0 ? View.VISIBLE : View.GONE);
				percentView.setText(percent + "%");
			}
		};
		Intent sticky = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (sticky != null)
			batteryReceiver.onReceive(this, sticky);
		else
			chargingView.setVisibility(View.GONE);
	}

	/** Puts a banner into layout. */
	protected void initAdMob(LinearLayout layout, String adUnitId) {
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
