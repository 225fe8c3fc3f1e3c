/*
 * Shows the screen between levels. It reads the score and the new level number from the launching
 * Intent's extras and shows them in a custom asset font. The continue button closes it with result
 * code 0. The back key is swallowed, so the continue button is the only way to leave this screen.
 */
package a3g.time4destroy;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class CambioNivelActivity extends Activity
  implements View.OnClickListener {
	
	int puntuacion;
	int nivel;
	
	Button botonContinuar;
	GameView gameView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Both extras are read with getInt, so a missing key yields 0 and the screen then shows 0
        // for that value.
        Bundle b = this.getIntent().getExtras();
	    puntuacion = b.getInt("puntuacion");
	    nivel      = b.getInt("nivel");
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cambio_nivel);     
        
        // Cargo las fuentes que voy a utilizar 
        Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/I Want My TTR.ttf"); 

        // Textos
        TextView textoPuntuacion = (TextView)findViewById(R.id.textoPuntuacion);
        textoPuntuacion.setTypeface(mFace);
        
        TextView puntuacionNumero = (TextView)findViewById(R.id.puntuacion);
        puntuacionNumero.setTypeface(mFace);
        puntuacionNumero.setText(Integer.toString(puntuacion));

        TextView textoNivel = (TextView)findViewById(R.id.textoNivel);
        textoNivel.setTypeface(mFace);
        
        TextView nuevoNivel = (TextView)findViewById(R.id.nuevoNivel);
        nuevoNivel.setTypeface(mFace);
        nuevoNivel.setText(Integer.toString(nivel));

        // Botones
        botonContinuar = (Button)findViewById(R.id.botonContinuar);
        botonContinuar.setOnClickListener(this);
        botonContinuar.setTypeface(mFace);
        
    }

	public void onClick(View v) {
		switch (v.getId()) {			
		case R.id.botonContinuar:			
			// Sets result code 0 before finishing, so an activity that started this one for a
			// result gets that code back.
			setResult(0);
			finish();			
			break;
		}
		
	}
	
	/**
	 * Returning true for KEYCODE_BACK marks the event as handled, so the default back behaviour
	 * never runs; every other key is passed on to the superclass unchanged.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	    	/* Deshabilito el botón para retroceder para evitar que el usuario pueda volver
	    	 * hacia atrás y salir de la actividad del juego. 
	    	 */
	        return true;
	    } else {
	        return super.onKeyDown(keyCode, event);
	    }
	}

}
