// Stand-in for the Flurry app catalog, which is not rebuilt here: the call only logs its name.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class AppCircle {
	public void openCatalog(Context context, String hookName) {
		Log.d(FlurryAgent.TAG, "openCatalog " + hookName);
	}
}
