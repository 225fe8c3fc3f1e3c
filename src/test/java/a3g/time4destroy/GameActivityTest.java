/*
 * Plays a real game through its screens under Robolectric: each test starts from the launcher
 * menu, waits out the start countdown, then taps the GameView at the positions it exposes and
 * reads its fields and its board. frame() moves the main looper's clock and redraws, while
 * Thread.sleep gives work that runs on wall-clock time its time. Results of the level-change and
 * pause screens are handed back with receiveResult, which is how GameActivity.onActivityResult
 * gets them.
 */
package a3g.time4destroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * NEGRO is the board's block value, which the launcher cannot pick up; ROJO is the plain color
	 * value 1.
	 */
	private static final int ROJO = 1, NEGRO = Tablero.BLOQUE;

	private GameActivity game;
	private GameView view;
	/**
	 * An off-screen 320 by 470 canvas, so draw() can run without a window.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

	/** New game from the menu, then the start countdown (3, 2, 1, "ya") until the game runs. */
	@Before
	public void newGame() throws Exception {
		// Starts the game by clicking New game in the launcher menu, the way a player does.
		game = (GameActivity) App.click(App.menu(), R.id.botonNuevoJuego);
		view = game.gameView;
		// Waits at most 200 frames of 50 ms, about 10 seconds, for enJuego to turn true.
		for (int i = 0; i < 200 && !view.enJuego; i++) {
			Thread.sleep(50);
			frame();
		}
		assertTrue(view.enJuego);
	}

	/** What the device does between two frames: run the due messages, then redraw. */
	private void frame() {
		// idleFor moves the main looper's clock by 50 ms and runs every message due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		view.draw(canvas);
	}

	private void tap(float x, float y) {
		// Sends a down event one pixel inside the given point; callers pass the top-left corner of
		// a control.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 1, y + 1, 0));
		// Two frames let the work posted by the touch run and the screen redraw before the caller
		// checks state.
		frame();
		frame();
	}

	private void button() {
		// Taps ten pixels inside the push button's corner; the button picks up or throws at the
		// launcher's column.
		tap(view.posXPulsador + 10, view.posYPulsador + 10);
	}

	/**
	 * Board: column 3 holds rojosEnColumna3 reds, column 4 three reds, column 5 one red, column 6
	 * a black block. The launcher (column 5) can't pick up the block, picks up the red of column 5
	 * and throws it under column 4, completing a group.
	 */
	private void throwGroup(int rojosEnColumna3) {
		// Clears every cell of the 13 by 11 board, so only the pieces placed below count.
		for (int fila = 0; fila < 13; fila++) {
			for (int columna = 0; columna < 11; columna++) {
				view.tablero.borrarPosicion(fila, columna);
			}
		}
		view.tablero.colocar(rojosEnColumna3, ROJO, 0, 3);
		view.tablero.colocar(3, ROJO, 0, 4);
		view.tablero.colocar(1, ROJO, 0, 5);
		view.tablero.colocar(1, NEGRO, 0, 6);

		// The right arrow moves the launcher from column 5 to 6, so callers must leave it at 5
		// first.
		tap(view.posXDcha, view.posYDcha);
		assertEquals(6, view.columnaActualLanzador);
		button();
		// Nothing is picked up, and the black block stays at row 0, column 6.
		assertEquals(0, view.numeroObjetosLanzador);
		assertEquals(NEGRO, view.tablero.getColorPosicion(0, 6));

		tap(view.posicionesXLanzador[5], view.posYLanzador);
		assertEquals(5, view.columnaActualLanzador);
		button();
		assertEquals(1, view.numeroObjetosLanzador);
		assertEquals(Tablero.VACIO, view.tablero.getColorPosicion(0, 5));

		// Left arrow to column 4; the thrown red lands under that column's three reds, so four
		// reds touch there, plus any red at row 0 of column 3.
		tap(view.posXIzda, view.posYIzda);
		assertEquals(4, view.columnaActualLanzador);
		button();
		assertEquals(0, view.numeroObjetosLanzador);
	}

	@Test
	public void playDestroysAGroupAndScoresIt() {
		throwGroup(1);
		// One red in column 3 makes a group of five, which scores 600; the group of four in the
		// level test scores 400.
		assertEquals(5 * 100 + 100, view.puntuacion);
		for (int fila = 0; fila < 4; fila++) {
			assertEquals(Tablero.VACIO, view.tablero.getColorPosicion(fila, 4));
		}
		assertEquals(Tablero.VACIO, view.tablero.getColorPosicion(0, 3));
		// One destroyed group leaves 4 destructions before the next level.
		assertEquals(4, view.numeroDestruccionesCambioNivel);
	}

	@Test
	public void twoGroupsInARowLeaveNoScoreTimerRunning() throws Exception {
		throwGroup(1);
		// The first throwGroup leaves the launcher at column 4; moving it back to 5 lets the
		// second one's first tap reach column 6.
		view.columnaActualLanzador = 5;
		throwGroup(1);
		// After 2.5 s the partial score must be hidden, and over the next 300 ms its y position
		// must not change, so no timer is still moving it.
		Thread.sleep(2500);
		assertFalse(view.mostrarPuntuacionParcial);
		float y = view.posYPuntuacionParcial;
		Thread.sleep(300);
		assertEquals(y, view.posYPuntuacionParcial, 0);
	}

	@Test
	public void lastGroupOfALevelChangesTheLevel() throws Exception {
		// With one destruction left, this group of four is the last of level 1.
		view.numeroDestruccionesCambioNivel = 1;
		throwGroup(0);
		assertEquals(400, view.puntuacion);
		// The new-row countdown stops while the level-change screen is up.
		assertFalse(view.isRunningContadorNuevaFila);

		IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		// Request code 0 is the case GameActivity.onActivityResult handles by building the next
		// level.
		assertEquals(0, started.requestCode);
		Activity cambio = App.start(started.intent);
		assertEquals("400", ((TextView) cambio.findViewById(R.id.puntuacion)).getText().toString());
		assertEquals("2", ((TextView) cambio.findViewById(R.id.nuevoNivel)).getText().toString());
		cambio.findViewById(R.id.botonContinuar).performClick();
		assertTrue(cambio.isFinishing());
		// Hands the level-change screen's result back to the game as Android would.
		shadowOf(game).receiveResult(started.intent, shadowOf(cambio).getResultCode(), null);

		assertEquals(2, view.nivel);
		// Level 2 needs 6 destructions, restarts the row countdown at 12, puts the launcher back
		// in column 5 and fills rows 0 to 4, leaving row 5 empty.
		assertEquals(6, view.numeroDestruccionesCambioNivel);
		assertEquals(12, view.contadorNuevaFila);
		assertTrue(view.isRunningContadorNuevaFila);
		assertEquals(5, view.columnaActualLanzador);
		for (int columna = 0; columna < 11; columna++) {
			assertTrue(view.tablero.getColorPosicion(4, columna) != Tablero.VACIO);
			assertEquals(Tablero.VACIO, view.tablero.getColorPosicion(5, columna));
		}
	}

	@Test
	public void backPausesAndTheAnswerResumesOrEndsTheGame() throws Exception {
		view.puntuacion = 700;
		Activity pause = pause();
		assertEquals("700", ((TextView) pause.findViewById(R.id.puntuacion)).getText().toString());
		assertEquals("1", ((TextView) pause.findViewById(R.id.nivel)).getText().toString());
		// The No answer's result resumes the game: the row countdown runs again and the activity
		// stays open.
		pause.findViewById(R.id.botonNo).performClick();
		shadowOf(game).receiveResult(pause.getIntent(), shadowOf(pause).getResultCode(), null);
		assertTrue(view.isRunningContadorNuevaFila);
		assertFalse(game.isFinishing());

		pause = pause();
		// Yes opens the main menu from the pause screen, and its result makes GameActivity finish.
		pause.findViewById(R.id.botonSi).performClick();
		assertTrue(shadowOf(pause).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
		shadowOf(game).receiveResult(pause.getIntent(), shadowOf(pause).getResultCode(), null);
		assertTrue(game.isFinishing());
	}

	private Activity pause() throws Exception {
		// Back reaches the focused GameView, which stops the row countdown and opens the pause
		// screen with request code 1.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(view.isRunningContadorNuevaFila);
		IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		return App.start(started.intent);
	}

	@Test
	public void aRowThatNoLongerFitsEndsTheGame() throws Exception {
		// A stored best of 1000 under a score of 1500, so ending the game sets a new best.
		App.prefs().edit().putInt("MEJOR_PUNTUACION", 1000).commit();
		view.puntuacion = 1500;
		// Column 0 is filled down to row 12, so the next new top row cannot fit.
		view.tablero.colocar(13, ROJO, 0, 0);
		// With the countdown at 1, the next tick adds a row.
		view.contadorNuevaFila = 1;
		// Waits up to 60 frames of 50 ms, about 3 seconds, for game over.
		for (int i = 0; i < 60 && !view.isGameOver(); i++) {
			Thread.sleep(50);
			frame();
		}
		assertTrue(view.isGameOver());
		assertEquals(1500, App.prefs().getInt("MEJOR_PUNTUACION", 0));
		// The new best is stored and marked as not yet published.
		assertFalse(App.prefs().getBoolean("MEJOR_PUNTUACION_PUBLICADA", true));
		assertTrue(game.isFinishing());

		Activity gameOver = App.start(shadowOf(game).getNextStartedActivity());
		assertTrue(gameOver instanceof GameOverActivity);
		assertEquals("1500", ((TextView) gameOver.findViewById(R.id.puntuacion)).getText().toString());
		assertTrue(gameOver.findViewById(R.id.botonPublicarPuntuacion).isShown());
	}

	@Test
	public void redrawsWhileTheCountdownShowsYaStartOneRowCountdown() throws Exception {
		// After the start the countdown to begin reads 0, the moment "ya" is on screen.
		assertEquals(0, view.contadorParaIniciarJuego);
		view.draw(canvas);
		Thread.sleep(1500);
		// An extra redraw during "ya" must not start a second row countdown, so 1.5 s later the
		// counter still reads 12.
		assertEquals(12, view.contadorNuevaFila);
	}
}
