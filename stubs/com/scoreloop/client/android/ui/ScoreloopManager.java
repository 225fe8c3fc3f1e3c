/*
 * Stand-in for the Scoreloop Android client, whose service has closed and whose SDK no registry
 * serves (see README). Written from this game's calls alone; scores stay in the running app.
 */
package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.List;

public class ScoreloopManager {

	// Every submitted score, in the order they came
	final List<Double> scores = new ArrayList<Double>();

	private OnScoreSubmitObserver observer;

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		this.observer = observer;
	}

	// Keeps the score (the mode is not used) and tells the observer: status 0, no error
	public void onGamePlayEnded(Double score, Integer mode) {
		scores.add(score);
		if (observer != null) {
			observer.onScoreSubmit(0, null);
		}
	}
}
