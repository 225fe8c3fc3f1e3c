package a3g.time4destroy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

/**
 * Final screen; score publishing is offered only when the game reports a new best score.
 */
public class GameOverActivity extends Activity implements View.OnClickListener,
		OnScoreSubmitObserver {

	int puntuacion;
	boolean hayNuevaMejorPuntuacion;
	Button botonNuevoJuego;
	Button botonMenu;
	Button botonPublicarPuntuacion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle b = this.getIntent().getExtras();
		puntuacion = b.getInt("puntuacion");
		// A missing flag reads as false, which hides both the best-score text and the publish
		// button.
		hayNuevaMejorPuntuacion = b.getBoolean("hayNuevaMejorPuntuacion");

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_over);

		// Cargo las fuentes que voy a utilizar
		Typeface mFace = Typeface.createFromAsset(getAssets(),
				"fonts/I Want My TTR.ttf");

		// Textos
		TextView textoGameOver = (TextView) findViewById(R.id.textoGameOver);
		textoGameOver.setTypeface(mFace);

		TextView textoPuntuacion = (TextView) findViewById(R.id.textoPuntuacion);
		textoPuntuacion.setTypeface(mFace);

		TextView puntuacionObtenida = (TextView) findViewById(R.id.puntuacion);
		puntuacionObtenida.setText(Integer.toString(puntuacion));
		puntuacionObtenida.setTypeface(mFace);

		TextView textoMejorPuntuacion = (TextView) findViewById(R.id.textoMejorPuntuacion);
		textoMejorPuntuacion.setTypeface(mFace);

		if (hayNuevaMejorPuntuacion == false) {
			textoMejorPuntuacion.setVisibility(View.GONE);
		}

		// Botones
		botonPublicarPuntuacion = (Button) findViewById(R.id.botonPublicarPuntuacion);
		botonPublicarPuntuacion.setOnClickListener(this);
		botonPublicarPuntuacion.setTypeface(mFace);
		// Hiding the button is the only thing that prevents publishing a score that is not a best
		// score.
		if (hayNuevaMejorPuntuacion == false) {
			botonPublicarPuntuacion.setVisibility(View.GONE);
		}

		botonNuevoJuego = (Button) findViewById(R.id.botonNuevoJuego);
		botonNuevoJuego.setOnClickListener(this);
		botonNuevoJuego.setTypeface(mFace);

		botonMenu = (Button) findViewById(R.id.botonMenu);
		botonMenu.setOnClickListener(this);
		botonMenu.setTypeface(mFace);

		// Prepara el observador para saber cuando se ha publicado la puntuación
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
	}

	@Override
	public void onDestroy() {
		// La pantalla deja de ser el observador al cerrarse
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
		super.onDestroy();
	}

	/**
	 * The publish button is disabled after one press, so each best score is sent at most once per
	 * screen.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.botonPublicarPuntuacion:
			// Publicar la nueva puntuación
			publicarPuntuacion(puntuacion);
			// Desactivo el botón una vez publicada la puntuación
			v.setEnabled(false);
			// Guardar en las preferencias la variable booleana que indica que
			// ya se ha publicado la mejor puntuación
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();
			// This flag is stored as soon as submission starts, before onScoreSubmit reports the
			// result.
			editor.putBoolean(Constantes.MEJOR_PUNTUACION_PUBLICADA, true);
			editor.commit();
			break;

		case R.id.botonNuevoJuego:
			// Both navigation buttons finish this screen, so Back cannot return here.
			startActivity(new Intent(this, GameActivity.class));
			finish();
			break;
		case R.id.botonMenu:
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		}

	}

	/**
	 * Back is blocked here too, so the player must choose one of the buttons.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			/*
			 * Deshabilito el botón para retroceder para evitar que el usuario
			 * pueda volver hacia atrás y salir de la actividad del juego.
			 */
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Called by Scoreloop after a submission; the result overlay opens whatever the status or
	 * error.
	 */
	@Override
	public void onScoreSubmit(int status, Exception error) {
		startActivity(new Intent(this,
				ShowResultOverlayActivity.class));

	}

	public void publicarPuntuacion(int puntuacion) {
		// Envío la puntuación a scoreloop, sin nivel de juego
		// The score is converted to a double for Scoreloop and sent with a null mode.
		ScoreloopManagerSingleton.get().onGamePlayEnded(Double.valueOf(puntuacion), null);
	}
}
