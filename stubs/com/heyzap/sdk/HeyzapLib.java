// Stand-in for the Heyzap service, which is not rebuilt here: the call only logs its name.
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public class HeyzapLib {
	public static void load(Context context) {
		Log.d("HeyzapLib", "load");
	}
}
