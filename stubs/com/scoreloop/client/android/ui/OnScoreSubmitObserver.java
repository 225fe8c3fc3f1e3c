/*
 * Stand-in for the Scoreloop Android client, whose service has closed and whose SDK no registry
 * serves (see README). Written from this game's calls alone; scores stay in the running app.
 */
package com.scoreloop.client.android.ui;

public interface OnScoreSubmitObserver {

	void onScoreSubmit(int status, Exception error);
}
