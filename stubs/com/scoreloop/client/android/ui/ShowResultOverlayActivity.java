/*
 * Stand-in for the Scoreloop Android client, whose service has closed and whose SDK no registry
 * serves (see README). Written from this game's calls alone; scores stay in the running app.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

// The result of the last submission
public class ShowResultOverlayActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setTextSize(20);
		view.setPadding(20, 20, 20, 20);
		List<Double> scores = ScoreloopManagerSingleton.get().scores;
		view.setText("Score " + scores.get(scores.size() - 1).intValue() + " submitted");
		setContentView(view);
	}
}
