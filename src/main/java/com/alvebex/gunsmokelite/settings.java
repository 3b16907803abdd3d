package com.alvebex.gunsmokelite;

/** The sound flag that the menu's buttons read: 1 plays the gun sound. */
public class settings {
	public static int sound_OnOff = 1;
}
