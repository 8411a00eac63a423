package com.dorsarex.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.ellafen.doorsecuritylocker.R;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void setActivate(boolean on) {
		app.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE).edit().putBoolean("isActivate", on).commit();
	}

	/** Creates and starts the service that was asked for, as the host does. */
	private static ServiceController<ScreenLockService> run(Intent started) {
		assertEquals(ScreenLockService.class.getName(), started.getComponent().getClassName());
		ServiceController<ScreenLockService> service = Robolectric.buildService(ScreenLockService.class, started).create();
		assertEquals(Service.START_STICKY, service.get().onStartCommand(started, 0, 1));
		return service;
	}

	private Intent broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		ShadowLooper.idleMainLooper();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void lockOnBringsTheLockScreenOnScreenOffAndOn() {
		setActivate(true);
		run(shadowOf(Robolectric.setupActivity(SettingActivity.class)).getNextStartedService());
		for (String action : new String[] { Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON }) {
			Intent lock = broadcast(action);
			assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, lock.getFlags());
		}
	}

	@Test
	public void lockOffStopsTheServiceAndScreenOffStartsNothing() {
		setActivate(true);
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		ServiceController<ScreenLockService> service = run(shadowOf(settings).getNextStartedService());
		settings.findViewById(R.id.ivActivate).performClick();
		assertEquals(ScreenLockService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
	}

	@Test
	public void bootStartsTheServiceOnlyWhenTheLockIsOn() {
		setActivate(false);
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedService());
		setActivate(true);
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		run(shadowOf(app).getNextStartedService());
	}
}
