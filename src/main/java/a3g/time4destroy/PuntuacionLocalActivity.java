package a3g.time4destroy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

/**
 * Shows the best locally stored score and offers to submit it once through Scoreloop.
 */
public class PuntuacionLocalActivity extends Activity implements OnClickListener, OnScoreSubmitObserver {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setContentView(R.layout.puntuacion_local);
		
		Button botonVolver = (Button) findViewById(R.id.botonVolver);
		botonVolver.setOnClickListener(this);
		

		Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/I Want My TTR.ttf");
		botonVolver.setTypeface(mFace);
		
		//Recuperar mejor puntuaci\u00f3n local
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing best score is shown as 0.
		int mejorPuntuacion = prefs.getInt(Constantes.MEJOR_PUNTUACION, 0);
		
		//Colocar la mejor puntuaci\u00f3n en la vista
		TextView puntuacion = (TextView) findViewById(R.id.puntuacion);
		puntuacion.setText(Integer.toString(mejorPuntuacion));
		puntuacion.setTypeface(mFace);
		
		//Colocar fuente en el texto	
		TextView textoMejorPuntuacionLocal = (TextView) findViewById(R.id.textoMejorPuntuacionLocal);
		textoMejorPuntuacionLocal.setTypeface(mFace);
		
		View botonPublicarPuntuacion = findViewById(R.id.botonPublicarPuntuacion);
		((Button) botonPublicarPuntuacion).setTypeface(mFace);
		
		//Asignar listener para poder publicar la puntuaci\u00f3n online
		botonPublicarPuntuacion.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				//Recuperar mejor puntuaci\u00f3n local
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				// The score is read again at click time, so the value submitted is whatever is
				// stored when the button is pressed.
				int mejorPuntuacion = prefs.getInt(Constantes.MEJOR_PUNTUACION, 0);
				
				//Realizar la publicaci\u00f3n del score online
				PuntuacionLocalActivity.this.publicarPuntuacion(mejorPuntuacion);
				
				//Desactivar el bot\u00f3n para que no se pueda volver a subir la puntuaci\u00f3n
				clicked.setEnabled(false);
				
				//Grabar de manera local un booleano indicando que la puntuaci\u00f3n ha sido subida
				SharedPreferences.Editor editor = prefs.edit();
				// The published flag is set right after the submit call, whether or not the
				// submission later succeeds. The disabled button prevents a second submit on this
				// screen.
				editor.putBoolean(Constantes.MEJOR_PUNTUACION_PUBLICADA, true);
				editor.commit();
			}
		});
		
		//Obtener si la puntuaci\u00f3n ya ha sido publicada o no
		boolean mejorPuntuacionPublicada = prefs.getBoolean(Constantes.MEJOR_PUNTUACION_PUBLICADA, true);
		
		//Si la puntuaci\u00f3n ya ha sido publicada, se esconde el bot\u00f3n
		if (mejorPuntuacionPublicada == true) {
			botonPublicarPuntuacion.setVisibility(View.GONE);
		}
		
		//Prepara el observador para saber cuando se ha publicado la puntuaci\u00f3n
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
	}

	@Override
	public void onDestroy() {
		//La pantalla deja de ser el observador al cerrarse
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.botonVolver:			
			finish();
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onScoreSubmit(int status, Exception exception) {
		// The result overlay opens for every callback, whatever the status or exception.
		Intent intent = new Intent(PuntuacionLocalActivity.this, ShowResultOverlayActivity.class);
		startActivity(intent);
	}
	
	public void publicarPuntuacion(int puntuacion) {
		// Scoreloop takes the score as a Double. The second argument is passed as null.
		ScoreloopManagerSingleton.get().onGamePlayEnded(Double.valueOf(puntuacion), null);
	}
}
