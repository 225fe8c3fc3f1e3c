package a3g.time4destroy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Pantalla de juego: muestra el GameView y le devuelve los resultados del cambio de nivel y de la
 * pausa.
 */
public class GameActivity extends Activity {
	
	GameView gameView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		gameView = new GameView(this);
		setContentView(gameView);
		// El GameView recibe las teclas (Atrás muestra la pausa)
		gameView.requestFocus();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request codes are the ones GameView starts its screens with: 0 for the level change
		// and 1 for the pause, as GameActivityTest checks.
		switch (requestCode) {
		case 0:
			// CambioNivelActivity: continuar con el tablero del nuevo nivel
			gameView.nuevoNivel();
			// Without this restart the new level would never add rows.
			gameView.startTimerNuevaFila();
			gameView.invalidate();
			break;
		case 1:
			// PauseActivity: 1 finaliza el juego (ya ha abierto el menú), 2 lo reanuda
			if (resultCode == 1) {
				finish();
			}
			else if (resultCode == 2) {
				gameView.getMSoundManager().resumeAllSounds();
				gameView.startTimerNuevaFila();
			}
			break;
		}
	}
}
