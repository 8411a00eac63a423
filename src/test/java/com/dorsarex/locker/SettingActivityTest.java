package com.dorsarex.locker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellafen.doorsecuritylocker.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private static final int[] BARS = { R.id.firstSeekBar, R.id.secondSeekBar, R.id.thirldSeekBar, R.id.fourSeekBar };
	private SharedPreferences prefs;
	private SettingActivity settings;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
	}

	private void open() {
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private int icon(int id) {
		return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private SetPatternActivity tapFor(int id, int requestCode, String which) {
		settings.findViewById(id).performClick();
		IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		assertEquals(which, started.intent.getStringExtra("which"));
		return Robolectric.buildActivity(SetPatternActivity.class, started.intent).setup().get();
	}

	static void setBars(Activity screen, int... positions) {
		for (int i = 0; i < 4; i++)
			((SeekBar) screen.findViewById(BARS[i])).setProgress(positions[i]);
	}

	/** Sets the four bars and taps OK; returns the prompt shown after. */
	private static String enter(SetPatternActivity screen, int... positions) {
		setBars(screen, positions);
		screen.findViewById(R.id.imageView1).performClick();
		return ((TextView) screen.findViewById(R.id.imageView3)).getText().toString();
	}

	private int[] saved() {
		String[] keys = { "firstSeekBar", "secondSeekBar", "thirldSeekBar", "fourSeekBar" };
		int[] values = new int[4];
		for (int i = 0; i < 4; i++)
			values[i] = prefs.getInt(keys[i], -1);
		return values;
	}

	@Test
	public void openShowsSavedStates() {
		prefs.edit().putBoolean("isActivate", true).putBoolean("is_12", true).commit();
		open();
		assertEquals(R.drawable.on, icon(R.id.ivActivate));
		assertEquals(R.drawable.off, icon(R.id.ivSound));
		assertEquals(R.drawable.h_12, icon(R.id.ivFormat));
	}

	@Test
	public void turnLockOn() {
		open();
		SetPatternActivity screen = tapFor(R.id.ivActivate, 0, "1st");
		assertEquals("Please Conform the New\nLock Combination", enter(screen, 3, 1, 4, 1));
		enter(screen, 3, 1, 4, 1);
		assertTrue(screen.isFinishing());
		shadowOf(settings).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
		assertEquals(R.drawable.on, icon(R.id.ivActivate));
		assertTrue(prefs.getBoolean("isActivate", false));
		assertArrayEquals(new int[] { 3, 1, 4, 1 }, saved());
		assertEquals(ScreenLockService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
		assertEquals("Lock screen enabled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void differingConfirmationSavesNothingAndBackingOutLeavesLockOff() {
		open();
		SetPatternActivity screen = tapFor(R.id.ivActivate, 0, "1st");
		enter(screen, 3, 1, 4, 1);
		enter(screen, 3, 1, 4, 2);
		assertEquals("Wrong Code", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing() || prefs.contains("firstSeekBar"));
		shadowOf(settings).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals(R.drawable.off, icon(R.id.ivActivate));
		assertFalse(prefs.getBoolean("isActivate", false));
	}

	@Test
	public void turnLockOff() {
		prefs.edit().putBoolean("isActivate", true).commit();
		open();
		settings.findViewById(R.id.ivActivate).performClick();
		assertEquals(R.drawable.off, icon(R.id.ivActivate));
		assertFalse(prefs.getBoolean("isActivate", true));
		assertEquals("Lock screen disabled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changeCombinationAsksForTheOldOneFirst() {
		prefs.edit().putBoolean("isPassword", true).putInt("firstSeekBar", 3).putInt("secondSeekBar", 1)
				.putInt("thirldSeekBar", 4).putInt("fourSeekBar", 1).commit();
		open();
		SetPatternActivity screen = tapFor(R.id.tvPattern, 1, "2nd");
		enter(screen, 1, 1, 1, 1);
		assertEquals("Wrong Code", ShadowToast.getTextOfLatestToast());
		assertEquals("Please Enter the New Lock\nCombination", enter(screen, 3, 1, 4, 1));
		enter(screen, 9, 0, 2, 7);
		enter(screen, 9, 0, 2, 7);
		assertArrayEquals(new int[] { 9, 0, 2, 7 }, saved());
	}

	@Test
	public void patternWithNoneSavedAsksForANewOne() {
		open();
		tapFor(R.id.tvPattern, 1, "1st");
	}

	@Test
	public void soundAndFormatFlip() {
		open();
		for (boolean on : new boolean[] { true, false }) {
			settings.findViewById(R.id.ivSound).performClick();
			settings.findViewById(R.id.ivFormat).performClick();
			assertEquals(on ? R.drawable.on : R.drawable.off, icon(R.id.ivSound));
			assertEquals(on ? R.drawable.h_12 : R.drawable.h_24, icon(R.id.ivFormat));
			assertEquals(on, prefs.getBoolean("isSound", !on));
			assertEquals(on, prefs.getBoolean("is_12", !on));
		}
	}

	@Test
	public void moreAppsOpensTheStorePage() {
		open();
		settings.findViewById(R.id.tvMore).performClick();
		Intent view = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("play.google.com", view.getData().getHost());
	}
}
