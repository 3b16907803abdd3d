/*
 * Checks that a boot-completed broadcast leads to exactly one ad notification load, counted
 * through the log line the ad controller writes with its section id.
 */
package com.alvebex.gunsmokelite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
	@Test
	public void bootLoadsTheAdNotification() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper, so it must be drained before the log is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, MenuTest.logged("AdController", "loadNotification YOUR_LEADBOLT_SECTION_ID"));
	}
}
