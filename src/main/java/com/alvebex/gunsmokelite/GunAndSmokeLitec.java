/*
 * Runs a variant of the full-screen game menu that reads the sound setting from settingsc, uses
 * the mainc layout and its own button ids, and swaps each pressed button's background to an "on"
 * image before acting. Start and Help open the HandGunc and Helpc screens and close the menu, More
 * opens the Flurry AppCircle catalog, the top-apps button opens an ad app-wall page in a browser,
 * and Exit schedules an ad notification, ends the Flurry session and closes. The shared
 * MediaPlayer gun1 is created in onCreate, played by every click handler when sound is on and the
 * player exists, and released in onDestroy. onStart configures Flurry and opens a session whenever
 * the menu becomes visible.
 */
package com.alvebex.gunsmokelite;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.flurry.android.AppCircle;
import com.flurry.android.FlurryAgent;
import com.heyzap.sdk.HeyzapLib;
import com.pad.android.xappad.AdController;

public class GunAndSmokeLitec extends Activity {
	MediaPlayer gun1;
	/**
	 * Fetched at construction, before onStart calls enableAppCircle; only More uses it.
	 */
	AppCircle FlurryAppCirc= FlurryAgent.getAppCircle();
	Button Start,More,Help,Exit,topapps;
			
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Swallow the Back button
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            return true;
        }

        // Keys other than Back go to the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }
	
    /** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		// The window flag is set before setContentView, so the menu is laid out full screen from
		// the start.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				                              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		         
		super.onCreate(savedInstanceState);
        setContentView(R.layout.mainc);
        HeyzapLib.load(this);
        
        // create the sound
     		
     	gun1 = MediaPlayer.create(getBaseContext(), R.raw.beretta96_fire);
 		
		Start = findViewById(R.id.Start2);
		Start.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The pressed image is set before the sound and screen change, and nothing here
				// resets it, so it stays until the activity is gone.
				Start.setBackgroundResource(R.drawable.starton);
				// MediaPlayer.create returns null when the sound can't be prepared; this guard,
				// repeated in each handler, keeps the button working silently.
				if (settingsc.sound_OnOff == 1 && gun1!=null){
					gun1.start();		
				}
				Intent intent = new Intent(GunAndSmokeLitec.this,HandGunc.class);
				startActivity(intent);
				// The menu closes after the game screen is started, so it is not kept beneath it.
				finish();
			}
		});
		
		More = findViewById(R.id.More2);
		More.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// More leaves the menu open, so this "on" image stays after the catalog is closed.
				More.setBackgroundResource(R.drawable.moreon);
				if (settingsc.sound_OnOff == 1 && gun1!=null) {
					gun1.start();		
				}
				FlurryAppCirc.openCatalog(GunAndSmokeLitec.this, "Flurry Canvas Hook 1");
			}
		});

		Help = findViewById(R.id.Help2);
		Help.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Help.setBackgroundResource(R.drawable.helpon);
				if (settingsc.sound_OnOff == 1 && gun1!=null) {
					gun1.start();			
				}
				Intent intent = new Intent(GunAndSmokeLitec.this,Helpc.class);
				startActivity(intent);	
				finish();
			}
		});
		
		Exit = findViewById(R.id.Exit2);
		Exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Exit.setBackgroundResource(R.drawable.exiton);
				if (settingsc.sound_OnOff == 1 && gun1!=null) {
					gun1.start();
				}

				// Only starts a thread that posts back to this thread's queue, so finish below
				// runs first and the AdController is built later with the finishing activity as
				// context.
				leadboltnotification();

				Log.d("Flurryy App", "onStop..../" + getLocalClassName());
				// Ends the Flurry session opened in onStart; no other handler in this class ends
				// it.
				FlurryAgent.onEndSession(GunAndSmokeLitec.this);
				finish();
			}
		});
		
		topapps = findViewById(R.id.topapps);
		topapps.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v)
			{
				
				// Unlike the other buttons, this one changes no background image.
				if (settingsc.sound_OnOff == 1 && gun1!=null) 
				{
					gun1.start();	
				}

				String url = "http://ad.leadboltads.net/show_app_wall?section_id=YOUR_LEADBOLT_WALL_SECTION_ID";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				// The menu is not finished, so it is still open when the browser returns.
				startActivity(i);	
			}
		});


	}
	public void leadboltnotification()
	{
		ConnectivityManager cm=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		try
		{
			// With no active network getActiveNetworkInfo gives null; the exception from calling
			// on it is caught below, so no notification is scheduled.
			if (cm.getActiveNetworkInfo().isConnectedOrConnecting())
			{
				// Called from the Exit click on the UI thread, so this handler is tied to the main
				// looper.
				final Handler uiHandler = new Handler();
				try
				{
					// The worker thread only posts back through uiHandler, which belongs to the
					// calling thread's looper. The AdController is therefore created on that
					// thread, by way of a second post to uiHandler.
					Thread nThread = new Thread()
					{
						public void run()
						{
							uiHandler.post(new Runnable()
							{
								public void run()
								{
									uiHandler.post(new Runnable()
									{
										public void run()
										{
											AdController myController = new AdController(GunAndSmokeLitec.this, "YOUR_LEADBOLT_SECTION_ID");
											myController.loadNotification();
										}
									});
								}
							});
						}
					};
					nThread.start();
				}
				catch(Exception e)
				{
					Log.d("Error", "In Lead Bolt on create "+ e);
				}
					
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	 public void onStart()
		 {
		    Log.d("Flurryy App", "onStart..../" + getLocalClassName());
			super.onStart();
			// Catalog name and AppCircle are set before onStartSession opens the session.
			FlurryAgent.setCatalogIntentName("myapp.gunsmoke.lite");  	
			FlurryAgent.enableAppCircle();
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			FlurryAgent.setUseHttps(true);
			// The true argument makes this a timed event named after the activity.
			FlurryAgent.logEvent(getLocalClassName(), true);
			FlurryAgent.onPageView();
	    }

	/** Releases the gun sound with the menu. A sound still playing is released when it ends, so it is heard out. */
	public void onDestroy()
	{
		super.onDestroy();
		if (gun1 != null && gun1.isPlaying())
		{
			gun1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp)
				{
					mp.release();
				}
			});
		}
		else if (gun1 != null)
		{
			// Not playing, so the player is released at once; after either branch gun1 must not be
			// started again.
			gun1.release();
		}
	}
}
