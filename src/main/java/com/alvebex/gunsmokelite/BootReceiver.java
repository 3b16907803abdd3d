/*
 * Builds an AdController for the receiving context and loads its notification on any broadcast,
 * without checking the intent's action; any exception is only printed.
 */
package com.alvebex.gunsmokelite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			AdController myController = new AdController(context, "YOUR_LEADBOLT_SECTION_ID");
			myController.loadNotification();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
