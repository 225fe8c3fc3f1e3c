/*
 * Covers score publishing from the local-best screen, the game-over screen and the global list.
 * Submissions go to ScoreloopManager.onGamePlayEnded, which appends to its score list;
 * ShowResultOverlayActivity shows the last entry and LeaderboardsScreenActivity lists them all
 * best first, each as one TextView. The preferences MEJOR_PUNTUACION and
 * MEJOR_PUNTUACION_PUBLICADA decide whether a publish button is offered.
 */
package a3g.time4destroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreloopTest {

	@Test
	public void localBestIsShownAndPublishedOnce() throws Exception {
		// An unpublished best of 2300, so the local screen offers to publish it.
		App.prefs().edit().putInt("MEJOR_PUNTUACION", 2300).putBoolean("MEJOR_PUNTUACION_PUBLICADA", false).commit();
		Activity local = App.click(App.menu(), R.id.botonPuntuacionesLocales);
		assertEquals("2300", ((TextView) local.findViewById(R.id.puntuacion)).getText().toString());
		View publish = local.findViewById(R.id.botonPublicarPuntuacion);
		assertTrue(publish.isShown());

		Activity overlay = App.click(local, R.id.botonPublicarPuntuacion);
		// Publishing disables the button and marks the best as published in the preferences.
		assertFalse(publish.isEnabled());
		assertTrue(App.prefs().getBoolean("MEJOR_PUNTUACION_PUBLICADA", false));
		assertTrue(overlay instanceof ShowResultOverlayActivity);
		// The overlay shows the last submitted score, here 2300.
		assertTrue(text(overlay).contains("2300"));

		local = App.click(App.menu(), R.id.botonPuntuacionesLocales);
		// Once published, a newly opened local screen hides the button entirely.
		assertEquals(View.GONE, local.findViewById(R.id.botonPublicarPuntuacion).getVisibility());
	}

	@Test
	public void globalScoresListTheSubmittedScores() throws Exception {
		Activity menu = App.menu();
		// Submits 900 straight to the manager, so the leaderboard has one entry to list.
		ScoreloopManagerSingleton.get().onGamePlayEnded(Double.valueOf(900), null);
		Activity leaderboard = App.click(menu, R.id.botonPuntuacionesGlobales);
		assertTrue(leaderboard instanceof LeaderboardsScreenActivity);
		assertTrue(text(leaderboard).contains("900"));
	}

	@Test
	public void gameOverPublishesOnlyANewBest() throws Exception {
		Activity gameOver = App.start(gameOver(false));
		// Without a new best, both the best-score text and the publish button are gone.
		assertEquals(View.GONE, gameOver.findViewById(R.id.textoMejorPuntuacion).getVisibility());
		assertEquals(View.GONE, gameOver.findViewById(R.id.botonPublicarPuntuacion).getVisibility());

		gameOver = App.start(gameOver(true));
		assertTrue(gameOver.findViewById(R.id.textoMejorPuntuacion).isShown());
		View publish = gameOver.findViewById(R.id.botonPublicarPuntuacion);
		Activity overlay = App.click(gameOver, R.id.botonPublicarPuntuacion);
		assertFalse(publish.isEnabled());
		assertTrue(overlay instanceof ShowResultOverlayActivity);
		assertTrue(text(overlay).contains("1500"));
	}

	/** What GameView hands to the game-over screen. */
	private static Intent gameOver(boolean newBest) {
		// The extras puntuacion and hayNuevaMejorPuntuacion decide what the game-over screen
		// shows.
		return new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class)
				.putExtra("puntuacion", 1500).putExtra("hayNuevaMejorPuntuacion", newBest);
	}

	/** The text of a Scoreloop screen, a single TextView. */
	private static String text(Activity activity) {
		// Reads the content view's first child as a TextView, which holds for both Scoreloop
		// screens since each sets a single TextView as its content.
		return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}
}
