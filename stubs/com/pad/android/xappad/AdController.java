// Stand-in for the LeadBolt ad service, which is not rebuilt here: each call only logs its name and section id.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
		Log.d("AdController", "AdController " + sectionId);
	}

	public void loadNotification() {
		Log.d("AdController", "loadNotification " + sectionId);
	}
}
