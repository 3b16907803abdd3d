/*
 * Runs one launcher activity of the manifest under Robolectric as a console driven from standard
 * input. main puts the chosen class name in the "menu" system property, runs the single test
 * through JUnit and turns its result into the exit status. The test finds the launcher whose class
 * name ends with that name and prints the buttons of its layout root. It then reads button ids,
 * clicks each one, drains the main looper and prints every intent the click started. Reading stops
 * at end of input or once the menu is finishing.
 */
package com.alvebex.gunsmokelite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts a launcher activity of the manifest under Robolectric (GunAndSmokeLite, or the one named as the
 * argument), prints its buttons, then clicks each button id read from standard input, one a line.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuHost {
	public static void main(String[] args) {
		// JUnitCore builds the test class itself and passes it nothing, so the name travels
		// through a system property.
		System.setProperty("menu", args.length > 0 ? args[0] : "GunAndSmokeLite");
		System.exit(JUnitCore.runClasses(MenuHost.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Echoes Log output to the console so what each click logs appears between the printed
		// lines.
		ShadowLog.stream = System.out;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		String name = null;
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			// The leading dot stops a class such as XGunAndSmokeLite from matching; if several
			// match, the last one wins.
			if (info.activityInfo.name.endsWith("." + System.getProperty("menu"))) {
				name = info.activityInfo.name;
			}
		}
		if (name == null) {
			System.out.println("no launcher activity " + System.getProperty("menu"));
			return;
		}
		Activity menu = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
		// The content frame's first child is the layout root, and every child of it is cast to
		// Button, so any other view there throws ClassCastException.
		ViewGroup screen = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < screen.getChildCount(); i++) {
			Button button = (Button) screen.getChildAt(i);
			System.out.println("button " + menu.getResources().getResourceEntryName(button.getId()) + ": " + button.getText());
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// isFinishing is checked before each read, so once a click finishes the menu, no further
		// line is consumed.
		for (String id; !menu.isFinishing() && (id = in.readLine()) != null; ) {
			// getIdentifier gives 0 for an unknown name, which becomes null so the branch below
			// reports it.
			int res = menu.getResources().getIdentifier(id.trim(), "id", menu.getPackageName());
			View button = res == 0 ? null : menu.findViewById(res);
			if (!(button instanceof Button)) {
				System.out.println("no such button: " + id);
				continue;
			}
			System.out.println("click " + id);
			button.performClick();
			// Lets what a click hands to a worker thread come back to the main thread.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// getNextStartedActivity removes one intent per call, so the loop empties the queue;
			// an implicit intent has no component and is printed as its action and data.
			for (Intent started; (started = shadowOf(menu).getNextStartedActivity()) != null; ) {
				System.out.println("started " + (started.getComponent() != null
					? started.getComponent().getClassName() : started.getAction() + " " + started.getDataString()));
			}
		}
		if (menu.isFinishing()) {
			System.out.println("menu finished");
		}
	}
}
