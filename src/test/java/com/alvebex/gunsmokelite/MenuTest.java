/*
 * Runs the same click tests once for each of two menu activities, GunAndSmokeLite and
 * GunAndSmokeLitec. The parameters give each menu's four button ids, the screens Start and Help
 * must open and, for the second menu only, the drawables its pressed buttons show. Each test
 * builds the activity through setup, clicks views, then reads back the started intents and,
 * through logged, the lines the analytics and ad classes write. The static sound flags are reset
 * after every test so one test's silencing cannot carry into the next.
 */
package com.alvebex.gunsmokelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameter;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Both menus, each button clicked as a finger would, through the manifest and layouts. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Each row is one menu, and {0} names the run after its activity class.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> menus() {
		return Arrays.asList(new Object[][] {
			{ GunAndSmokeLite.class, new int[] { R.id.start1, R.id.More1, R.id.Help1, R.id.Exit1 }, Select.class, Help.class, null },
			{ GunAndSmokeLitec.class, new int[] { R.id.Start2, R.id.More2, R.id.Help2, R.id.Exit2 }, HandGunc.class, Helpc.class,
				new int[] { R.drawable.starton, R.drawable.moreon, R.drawable.helpon, R.drawable.exiton } },
		});
	}

	@Parameter(0) public Class<? extends Activity> menu;
	@Parameter(1) public int[] buttons;
	@Parameter(2) public Class<?> startNext;
	@Parameter(3) public Class<?> helpNext;
	/**
	 * Null for GunAndSmokeLite, so click skips the background check for that menu.
	 */
	@Parameter(4) public int[] pressed;

	@After
	public void soundOn() {
		// Both flags are static, so without this a test that turns sound off would leave it off
		// for later tests.
		settings.sound_OnOff = 1;
		settingsc.sound_OnOff = 1;
	}

	private ActivityController<? extends Activity> controller;

	private Activity open(boolean soundPrepared) {
		if (soundPrepared) {
			// Registers a 200 ms length for the gun sound's resource URI so the shadow player can
			// prepare it; without it the activity's gun1 stays null, as the unprepared case
			// checks.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.alvebex.gunsmokelite/" + R.raw.beretta96_fire),
				new ShadowMediaPlayer.MediaInfo(200, 0));
		}
		// setup runs create, start, postCreate, resume and visible, so the layout and click
		// listeners exist before any click.
		controller = Robolectric.buildActivity(menu).setup();
		return controller.get();
	}

	/** Clicks button 0 to 3 (Start, More, Help, Exit), checks the pressed image GunAndSmokeLitec sets, and returns the activity started, if any. */
	private Intent click(Activity activity, int index) {
		View view = activity.findViewById(buttons[index]);
		view.performClick();
		if (pressed != null) {
			// getCreatedFromResId gives the resource the background was inflated from, for example
			// R.drawable.starton after Start.
			assertEquals(pressed[index], shadowOf(view.getBackground()).getCreatedFromResId());
		}
		// Null when the click started nothing, as for More.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static MediaPlayer sound(Activity activity) {
		// Each menu class has its own gun1 field; any other activity would throw
		// ClassCastException here.
		return activity instanceof GunAndSmokeLite ? ((GunAndSmokeLite) activity).gun1 : ((GunAndSmokeLitec) activity).gun1;
	}

	static long logged(String tag, String message) {
		// Only exact message matches are counted, so a message with extra text does not count.
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
	}

	/** Runs what the Exit button's worker thread posts to the main thread, waiting for it at most two seconds. */
	private static void awaitAd() throws InterruptedException {
		// Polls up to 200 times at 10 ms, stopping early once the notification is logged; in the
		// no-network test nothing is logged, so it waits the full two seconds.
		for (int i = 0; i < 200 && logged("AdController", "loadNotification YOUR_LEADBOLT_SECTION_ID") == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void startPlaysTheSoundAndOpensTheNextScreen() {
		Activity activity = open(true);
		Intent next = click(activity, 0);
		assertTrue(sound(activity).isPlaying());
		assertEquals(startNext.getName(), next.getComponent().getClassName());
		// Start also finishes the menu, not only opening the next screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void soundPlaysOnlyWhenOnAndPrepared() {
		settings.sound_OnOff = 0;
		settingsc.sound_OnOff = 0;
		Activity silent = open(true);
		click(silent, 0);
		assertFalse(sound(silent).isPlaying());

		soundOn();
		// Clears the media info registered above, so the second activity's player cannot be
		// prepared.
		ShadowMediaPlayer.resetStaticState();
		Activity unprepared = open(false);
		assertNull(sound(unprepared));
		// Start still opens the next screen when there is no player.
		assertEquals(startNext.getName(), click(unprepared, 0).getComponent().getClassName());
	}

	@Test
	public void moreOpensTheCatalog() {
		Activity activity = open(false);
		click(activity, 1);
		assertEquals(1, logged("FlurryAgent", "openCatalog Flurry Canvas Hook 1"));
		// More opens the catalog in place and leaves the menu running.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void helpOpensTheHelpScreen() {
		Activity activity = open(false);
		assertEquals(helpNext.getName(), click(activity, 2).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitEndsTheSessionAndLoadsTheAdNotification() throws InterruptedException {
		Activity activity = open(false);
		click(activity, 3);
		assertEquals(1, logged("FlurryAgent", "onEndSession"));
		assertTrue(activity.isFinishing());
		awaitAd();
		assertEquals(1, logged("AdController", "AdController YOUR_LEADBOLT_SECTION_ID"));
		assertEquals(1, logged("AdController", "loadNotification YOUR_LEADBOLT_SECTION_ID"));
	}

	@Test
	public void exitWithoutANetworkLoadsNothing() throws InterruptedException {
		Activity activity = open(false);
		// With no active network the ad controller must not even be constructed, so no
		// AdController line may appear.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(activity, 3);
		assertEquals(1, logged("FlurryAgent", "onEndSession"));
		assertTrue(activity.isFinishing());
		awaitAd();
		assertTrue(ShadowLog.getLogsForTag("AdController").isEmpty());
	}

	@Test
	public void topAppsViewsTheAppWall() {
		Activity activity = open(false);
		activity.findViewById(R.id.topapps).performClick();
		// The app wall is opened as an implicit VIEW intent, so it carries an action and data
		// rather than a component.
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_LEADBOLT_WALL_SECTION_ID", view.getDataString());
	}

	@Test
	public void backIsSwallowed() {
		Activity activity = open(false);
		// True on the down event shows the menu consumed Back; the up event is sent too, so a
		// handler acting on release is covered as well.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void eachVisitStartsASession() {
		Activity activity = open(false);
		assertEquals(1, logged("FlurryAgent", "onStartSession YOUR_FLURRY_API_KEY"));
		// getLocalClassName gives the name relative to the package, for example GunAndSmokeLite,
		// which is expected as the logged event id.
		assertEquals(1, logged("FlurryAgent", "logEvent " + activity.getLocalClassName()));
		// Stopping and restarting runs onStart again, so a second session start is logged, two in
		// all.
		controller.pause().stop().restart();
		assertEquals(2, logged("FlurryAgent", "onStartSession YOUR_FLURRY_API_KEY"));
	}
}
