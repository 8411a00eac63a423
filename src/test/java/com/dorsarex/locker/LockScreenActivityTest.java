package com.dorsarex.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellafen.doorsecuritylocker.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenActivityTest {
	/** Stands in for the phone's call log: a table of calls by type and whether they are new. */
	public static class CallLogProvider extends ContentProvider {
		static String rows;
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE calls (type INTEGER, new INTEGER)");
			db.execSQL("INSERT INTO calls VALUES " + rows);
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return db.query("calls", projection, selection, selectionArgs, null, null, sortOrder);
		}

		@Override
		public String getType(Uri uri) { return null; }
		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<LockScreenActivity> controller;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		app.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE).edit().putBoolean("isSound", true).putBoolean("is_12", true)
				.putInt("firstSeekBar", 3).putInt("secondSeekBar", 1).putInt("thirldSeekBar", 4).putInt("fourSeekBar", 1).commit();
	}

	/** Opens the lock screen with the intent that the screen-off broadcast sends. */
	private LockScreenActivity lockScreen() {
		new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
		controller = Robolectric.buildActivity(LockScreenActivity.class, shadowOf(app).getNextStartedActivity());
		return controller.setup().get();
	}

	/** Sets the bars, touches the handle and lets two seconds pass. */
	private static void touchHandle(LockScreenActivity lock, int... positions) {
		SettingActivityTest.setBars(lock, positions);
		View handle = lock.findViewById(R.id.openscreenLock);
		handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(handle.getAnimation() instanceof RotateAnimation);
		assertTrue(lock.doorLockPlayer.isPlaying());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	private static boolean hasRed(Bitmap bitmap) {
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (bitmap.getPixel(x, y) == Color.RED)
					return true;
		return false;
	}

	@Test
	public void showsClockCallsAndBattery() {
		CallLogProvider.rows = "(3, 1), (3, 1), (3, 0), (1, 1)";
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		LockScreenActivity lock = lockScreen();
		String time = ((TextView) lock.findViewById(R.id.tvTime)).getText().toString();
		assertTrue(time, time.matches("\\d{1,2}:\\d\\d [AP]M"));
		assertFalse(((TextView) lock.findViewById(R.id.tvDate)).getText().toString().isEmpty());
		ImageView phone = lock.findViewById(R.id.ivPhone);
		assertTrue(hasRed(((BitmapDrawable) phone.getDrawable()).getBitmap()));
		assertEquals(View.GONE, lock.findViewById(R.id.ivMesg).getVisibility());
		LinearLayout battery = lock.findViewById(R.id.batteryLayout);
		assertEquals(View.VISIBLE, battery.getChildAt(0).getVisibility());
		assertEquals(50, ((ImageView) battery.getChildAt(1)).getDrawable().getLevel());
		assertEquals("50%", ((TextView) battery.getChildAt(2)).getText().toString());
	}

	@Test
	public void seenOrAnsweredCallsCountNone() {
		CallLogProvider.rows = "(3, 0), (1, 1)";
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		assertEquals(View.GONE, lockScreen().findViewById(R.id.ivPhone).getVisibility());
	}

	@Test
	public void rightCombinationOpensTheDoor() {
		LockScreenActivity lock = lockScreen();
		touchHandle(lock, 3, 1, 4, 1);
		assertEquals(View.GONE, lock.findViewById(R.id.mylock).getVisibility());
		assertTrue(lock.creakingDoorPlayer.isPlaying());
		assertTrue(lock.isFinishing());
		controller.pause().stop().destroy();
		for (MediaPlayer player : new MediaPlayer[] { lock.clickPlayer, lock.doorLockPlayer, lock.creakingDoorPlayer })
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void wrongCombinationKeepsTheScreen() {
		LockScreenActivity lock = lockScreen();
		touchHandle(lock, 3, 1, 4, 2);
		assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, lock.findViewById(R.id.mylock).getVisibility());
		assertFalse(lock.isFinishing());
	}

	@Test
	public void backDoesNotCloseIt() {
		LockScreenActivity lock = lockScreen();
		lock.onBackPressed();
		assertFalse(lock.isFinishing());
	}
}
