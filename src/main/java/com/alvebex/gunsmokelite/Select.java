package com.alvebex.gunsmokelite;

import android.app.Activity;

/** Opened from the menu; the code gives nothing of what this screen shows. */
public class Select extends Activity {
}
