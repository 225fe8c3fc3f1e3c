/*
 * Stand-in for the Scoreloop Android client, whose service has closed and whose SDK no registry
 * serves (see README). Written from this game's calls alone; scores stay in the running app.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The scores submitted so far, best first
public class LeaderboardsScreenActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Double> scores = new ArrayList<Double>(ScoreloopManagerSingleton.get().scores);
		Collections.sort(scores, Collections.reverseOrder());

		StringBuilder text = new StringBuilder("Leaderboard\n");
		for (int i = 0; i < scores.size(); i++) {
			text.append('\n').append(i + 1).append(". ").append(scores.get(i).intValue());
		}
		if (scores.isEmpty()) {
			text.append("\nNo scores yet");
		}
		TextView view = new TextView(this);
		view.setTextSize(20);
		view.setPadding(20, 20, 20, 20);
		view.setText(text);
		setContentView(view);
	}
}
