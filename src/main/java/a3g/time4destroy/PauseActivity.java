/*
 * Pause dialog that shows the score and level passed in the launching intent and asks whether to
 * end the game. The 'yes' button starts MainActivity and finishes with result 1, the 'no' button
 * finishes with result 2, and the back key is swallowed, so these buttons are the only way to
 * close the dialog.
 */
package a3g.time4destroy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class PauseActivity extends Activity implements OnClickListener {
	int puntuacion = 0;
	int nivel = 0;
	Button botonSi;
	Button botonNo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the launching intent to carry 'puntuacion' and 'nivel' extras; Bundle.getInt
		// reads a missing key as 0.
		Bundle bundle = this.getIntent().getExtras();
		puntuacion = bundle.getInt("puntuacion");
		nivel = bundle.getInt("nivel");
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.pausa);
		
		Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/I Want My TTR.ttf");
		
		TextView textoPuntuacion = (TextView) findViewById(R.id.textoPuntuacion);
		textoPuntuacion.setTypeface(mFace);

		TextView puntuacionNumero = (TextView) findViewById(R.id.puntuacion);
		puntuacionNumero.setTypeface(mFace);
		puntuacionNumero.setText(Integer.toString(puntuacion));
		
		TextView textoNivel = (TextView) findViewById(R.id.textoNivel);
		textoNivel.setTypeface(mFace);
		
		TextView nivelNumero = (TextView) findViewById(R.id.nivel);
		nivelNumero.setTypeface(mFace);
		nivelNumero.setText(Integer.toString(nivel));
		
		TextView textoPreguntaFinalizarJuego = (TextView) findViewById(R.id.textoPreguntaFinalizarJuego);
		textoPreguntaFinalizarJuego.setTypeface(mFace);

		botonSi = (Button) findViewById(R.id.botonSi);
		botonSi.setOnClickListener(this);
		botonSi.setTypeface(mFace);
		
		botonNo = (Button) findViewById(R.id.botonNo);
		botonNo.setOnClickListener(this);
		botonNo.setTypeface(mFace);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.botonSi:
			// MainActivity is started before this activity finishes. setResult must come before
			// finish, or the caller would receive the default canceled result instead of 1.
			Intent i = new Intent(PauseActivity.this, MainActivity.class);
			startActivity(i);
			setResult(1);
			finish();
			break;
			
		case R.id.botonNo:
			setResult(2);
			finish();
			break;
			
		default:
			break;
			
		}			
		
		
	}

	// Sobreescritura de acción al pulsar el botón "Atrás" del terminal
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the back key, so a back press never closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
