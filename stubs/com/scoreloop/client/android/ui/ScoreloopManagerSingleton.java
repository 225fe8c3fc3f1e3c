/*
 * Stand-in for the Scoreloop Android client, whose service has closed and whose SDK no registry
 * serves (see README). Written from this game's calls alone; scores stay in the running app.
 */
package com.scoreloop.client.android.ui;

import android.content.Context;

public class ScoreloopManagerSingleton {

	private static ScoreloopManager manager;

	// No server to sign in to: the game secret is not used
	public static void init(Context context, String gameSecret) {
		manager = new ScoreloopManager();
	}

	public static ScoreloopManager get() {
		return manager;
	}

	public static void destroy() {
		manager = null;
	}
}
