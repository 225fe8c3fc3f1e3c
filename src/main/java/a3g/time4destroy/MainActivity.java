/*
 * Main menu screen with a fullscreen window and no title bar. Four menu buttons use this
 * activity's onClick, which opens the game (closing the menu), the local scores, the Scoreloop
 * leaderboards or the options. The help button passes the help language to AyudaActivity through
 * an Intent extra. Another image button opens a store page.
 */
package a3g.time4destroy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import java.util.Locale;

public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, because Android throws if a
		// window feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.main);

		/*
		 * Botones
		 */
		Button botonNuevoJuego = (Button) this.findViewById(R.id.botonNuevoJuego);
		Button botonPuntuacionesGlobales = (Button) this.findViewById(R.id.botonPuntuacionesGlobales);
		Button botonPuntuacionesLocales = (Button) this.findViewById(R.id.botonPuntuacionesLocales);
		Button botonOpciones = (Button) this.findViewById(R.id.botonOpciones);

		botonNuevoJuego.setOnClickListener(this);
		botonPuntuacionesGlobales.setOnClickListener(this);
		botonPuntuacionesLocales.setOnClickListener(this);
		botonOpciones.setOnClickListener(this);

		/*
		 * Estilo de la fuente de los botones
		 */
		Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/I Want My TTR.ttf");
		
		botonNuevoJuego.setTypeface(mFace);
		botonPuntuacionesGlobales.setTypeface(mFace);
		botonPuntuacionesLocales.setTypeface(mFace);
		botonOpciones.setTypeface(mFace);

		/*
		 * Botón "My Shopping List"
		 */
	    ImageButton emyshoppinglist = (ImageButton) findViewById(R.id.emyshoppinglist);
	    emyshoppinglist.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) {
	            // ACTION_VIEW with a market URI is handled by whatever store app is installed; if
	            // none is, startActivity throws ActivityNotFoundException.
	            Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.setData(Uri
	                    .parse("market://details?id=a3g.emyshoppinglist"));
	            startActivity(intent);
	        }
	    });
	    
	    /*
	     * Si el idioma es español --> mostrar la ayuda en español
	     * En otro caso, mostrar la ayuda en inglés
	     */
	    ImageButton ayuda = (ImageButton) findViewById(R.id.ayuda);
	    ayuda.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View view) {
	        	// getBaseContext() is used because inside the anonymous listener "this" is the
	        	// listener, not the activity.
	        	Intent nextWindow = new Intent(getBaseContext(), AyudaActivity.class);
	        	
                Bundle b = new Bundle();
                
                // Only the language code is compared, so Spanish in any region, for example es-ES
                // or es-MX, gets the Spanish page and every other language gets the English one.
                if (Locale.getDefault().getLanguage().equalsIgnoreCase("es")){
                	b.putInt(Constantes.VENTANA_AYUDA, Constantes.VENTANA_AYUDA_ES);
                }
                	
                else{
                	b.putInt(Constantes.VENTANA_AYUDA, Constantes.VENTANA_AYUDA_EN);
                	
                }
                	
                nextWindow.putExtras(b);
                
                startActivity(nextWindow);    
	        }
	    });
	}
	
	@Override
	public void onDestroy(){
		
		super.onDestroy();
	}

	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.botonNuevoJuego:
			// finish() removes the menu from the back stack, so Back from the game does not return
			// to this menu; the other three buttons leave the menu underneath.
			Intent game = new Intent(this, GameActivity.class);
			startActivity(game);
			finish();
			break;
		case R.id.botonPuntuacionesLocales:
			Intent puntuacionesLocales = new Intent(this,
					PuntuacionLocalActivity.class);
			startActivity(puntuacionesLocales);
			break;

		case R.id.botonPuntuacionesGlobales:

			Intent scoreloop = new Intent(this, LeaderboardsScreenActivity.class);
			startActivity(scoreloop);

			break;

		case R.id.botonOpciones:
			Intent opciones = new Intent(this, OpcionesActivity.class);
			startActivity(opciones);
			break;
			
		
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
