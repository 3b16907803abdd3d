// Stand-in for the Flurry analytics service, which is not rebuilt here: each call only logs its name.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	static final String TAG = "FlurryAgent";

	public static AppCircle getAppCircle() {
		Log.d(TAG, "getAppCircle");
		return new AppCircle();
	}

	public static void setCatalogIntentName(String name) {
		Log.d(TAG, "setCatalogIntentName " + name);
	}

	public static void enableAppCircle() {
		Log.d(TAG, "enableAppCircle");
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "onEndSession");
	}

	public static void setUseHttps(boolean useHttps) {
		Log.d(TAG, "setUseHttps " + useHttps);
	}

	/**
	 * The timed flag is ignored here, whereas Flurry starts a timed event when it is true.
	 */
	public static void logEvent(String eventId, boolean timed) {
		Log.d(TAG, "logEvent " + eventId);
	}

	public static void onPageView() {
		Log.d(TAG, "onPageView");
	}
}
