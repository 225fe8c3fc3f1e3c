/*
 * Options screen that shows a master sound checkbox and eight per-sound checkboxes, loads their
 * states from the default SharedPreferences and writes each change back as an int flag under a
 * Constantes key. onCreate attaches a click listener to every checkbox before it reads the stored
 * flags, so the boxes open in the saved state and every later click commits at once. The master
 * box governs the others: checking it stores the 'on' value under all nine keys and locks the
 * eight sub-boxes checked, while unchecking stores 'off' under all nine and unlocks them
 * unchecked. A back button closes the screen through the activity's own onClick.
 */
package a3g.time4destroy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The activity is the listener only for the back button; each checkbox gets its own anonymous
 * listener, so checkbox clicks never reach the activity's onClick.
 */
public class OpcionesActivity extends Activity implements OnClickListener {
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, because the framework
		// rejects them once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Applying the fullscreen flag to both the flag value and the mask hides the status bar
		// while this screen is open.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.opciones);
		
		// One Typeface built from the asset is shared by every label and the back button, so the
		// font file is loaded once per onCreate. The asset path must match a file under assets, or
		// the font cannot be created.
		Typeface mFace = Typeface.createFromAsset(getAssets(), "fonts/I Want My TTR.ttf");
		
		// The nine labels only receive the custom font; they hold no state and have no listeners.
		TextView textoSonidoON = (TextView) this.findViewById(R.id.textoSonidoON);
		textoSonidoON.setTypeface(mFace);
		
		TextView textoSonidoCuentaAtrasON = (TextView) this.findViewById(R.id.textoSonidoCuentaAtrasON);
		textoSonidoCuentaAtrasON.setTypeface(mFace);
		
		TextView textoSonidoCogerON = (TextView) this.findViewById(R.id.textoSonidoCogerON);
		textoSonidoCogerON.setTypeface(mFace);
		
		TextView textoSonidoLanzarON = (TextView) this.findViewById(R.id.textoSonidoLanzarON);
		textoSonidoLanzarON.setTypeface(mFace);
		
		TextView textoSonidoDestruirON = (TextView) this.findViewById(R.id.textoSonidoDestruirON);
		textoSonidoDestruirON.setTypeface(mFace);
		
		TextView textoSonidoMovimientoON = (TextView) this.findViewById(R.id.textoSonidoMovimientoON);
		textoSonidoMovimientoON.setTypeface(mFace);
		
		TextView textoSonidoCambioNivelON = (TextView) this.findViewById(R.id.textoSonidoCambioNivelON);
		textoSonidoCambioNivelON.setTypeface(mFace);
		
		TextView textoSonidoCuentaAtrasNuevaFilaON = (TextView) this.findViewById(R.id.textoSonidoCuentaAtrasNuevaFilaON);
		textoSonidoCuentaAtrasNuevaFilaON.setTypeface(mFace);
		
		TextView textoSonidoGameOverON = (TextView) this.findViewById(R.id.textoSonidoGameOverON);
		textoSonidoGameOverON.setTypeface(mFace);
		
		
		
		// OnClickListener fires only on user clicks, not on setChecked. That is why the setChecked
		// calls below and in the listeners never re-enter these handlers or rewrite preferences.
		CheckBox checkSonidoON = (CheckBox) this.findViewById(R.id.checkSonidoON);
		checkSonidoON.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View vista) {
				// The preferences are fetched on each click from the base context. This default
				// SharedPreferences file is the same one onCreate reads at the end, so writes here
				// are what the next opening of the screen shows.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				
				// The sub-boxes are looked up again inside the listener because the locals of the
				// same names are declared after this anonymous class and are not in scope here.
				CheckBox checkSonidoCuentaAtrasON = (CheckBox) findViewById(R.id.checkSonidoCuentaAtrasON);
				CheckBox checkSonidoCogerON = (CheckBox) findViewById(R.id.checkSonidoCogerON);
				CheckBox checkSonidoLanzarON = (CheckBox) findViewById(R.id.checkSonidoLanzarON);
				CheckBox checkSonidoDestruirON = (CheckBox) findViewById(R.id.checkSonidoDestruirON);
				CheckBox checkSonidoMovimientoON = (CheckBox) findViewById(R.id.checkSonidoMovimientoON);
				CheckBox checkSonidoCambioNivelON = (CheckBox) findViewById(R.id.checkSonidoCambioNivelON);
				CheckBox checkSonidoCuentaAtrasNuevaFilaON = (CheckBox) findViewById(R.id.checkSonidoCuentaAtrasNuevaFilaON);
				CheckBox checkSonidoGameOverON = (CheckBox) findViewById(R.id.checkSonidoGameOverON);
				
				/** Changes depending on state of checkbox */
				if (((CheckBox) vista).isChecked()) { 
					// Checked: all nine keys, master included, get their 'on' value. Any per-sound
					// choices made while the master was off are overwritten, not kept.
					editor.putInt(Constantes.SONIDO_ON, Constantes.SONIDO_ON_SI);
					editor.putInt(Constantes.SONIDO_CUENTAATRAS_ON, Constantes.SONIDO_CUENTAATRAS_ON_SI);
					editor.putInt(Constantes.SONIDO_COGER_ON, Constantes.SONIDO_COGER_ON_SI);
					editor.putInt(Constantes.SONIDO_LANZAR_ON, Constantes.SONIDO_LANZAR_ON_SI);
					editor.putInt(Constantes.SONIDO_DESTRUIR_ON, Constantes.SONIDO_DESTRUIR_ON_SI);
					editor.putInt(Constantes.SONIDO_MOVIMIENTO_ON, Constantes.SONIDO_MOVIMIENTO_ON_SI);
					editor.putInt(Constantes.SONIDO_CAMBIONIVEL_ON, Constantes.SONIDO_CAMBIONIVEL_ON_SI);
					editor.putInt(Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON, Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON_SI);
					editor.putInt(Constantes.SONIDO_GAMEOVER_ON, Constantes.SONIDO_GAMEOVER_ON_SI);
					// The sub-boxes are checked before being disabled so they show the forced
					// state. While disabled they cannot be clicked, so their own listeners cannot
					// store an 'off' value while the master key is 'on'.
					checkSonidoCuentaAtrasON.setChecked(true);
					checkSonidoCogerON.setChecked(true);
					checkSonidoLanzarON.setChecked(true);
					checkSonidoDestruirON.setChecked(true);
					checkSonidoMovimientoON.setChecked(true);
					checkSonidoCambioNivelON.setChecked(true);
					checkSonidoCuentaAtrasNuevaFilaON.setChecked(true);
					checkSonidoGameOverON.setChecked(true);
					checkSonidoCuentaAtrasON.setEnabled(false);
					checkSonidoCogerON.setEnabled(false);
					checkSonidoLanzarON.setEnabled(false);
					checkSonidoDestruirON.setEnabled(false);
					checkSonidoMovimientoON.setEnabled(false);
					checkSonidoCambioNivelON.setEnabled(false);
					checkSonidoCuentaAtrasNuevaFilaON.setEnabled(false);
					checkSonidoGameOverON.setEnabled(false);
					
				}else { 
					// Unchecked: all nine keys get their 'off' value, so turning the master off
					// also silences every single sound until the user turns them back on one by
					// one.
					editor.putInt(Constantes.SONIDO_ON, Constantes.SONIDO_ON_NO);
					editor.putInt(Constantes.SONIDO_CUENTAATRAS_ON, Constantes.SONIDO_CUENTAATRAS_ON_NO);
					editor.putInt(Constantes.SONIDO_COGER_ON, Constantes.SONIDO_COGER_ON_NO);
					editor.putInt(Constantes.SONIDO_LANZAR_ON, Constantes.SONIDO_LANZAR_ON_NO);
					editor.putInt(Constantes.SONIDO_DESTRUIR_ON, Constantes.SONIDO_DESTRUIR_ON_NO);
					editor.putInt(Constantes.SONIDO_MOVIMIENTO_ON, Constantes.SONIDO_MOVIMIENTO_ON_NO);
					editor.putInt(Constantes.SONIDO_CAMBIONIVEL_ON, Constantes.SONIDO_CAMBIONIVEL_ON_NO);
					editor.putInt(Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON, Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON_NO);
					editor.putInt(Constantes.SONIDO_GAMEOVER_ON, Constantes.SONIDO_GAMEOVER_ON_NO);
					// Re-enabling and clearing the sub-boxes makes them match the stored 'off'
					// flags and lets the user switch single sounds back on.
					checkSonidoCuentaAtrasON.setEnabled(true);
					checkSonidoCogerON.setEnabled(true);
					checkSonidoLanzarON.setEnabled(true);
					checkSonidoDestruirON.setEnabled(true);
					checkSonidoMovimientoON.setEnabled(true);
					checkSonidoCambioNivelON.setEnabled(true);
					checkSonidoCuentaAtrasNuevaFilaON.setEnabled(true);
					checkSonidoGameOverON.setEnabled(true);
					checkSonidoCuentaAtrasON.setChecked(false);
					checkSonidoCogerON.setChecked(false);
					checkSonidoLanzarON.setChecked(false);
					checkSonidoDestruirON.setChecked(false);
					checkSonidoMovimientoON.setChecked(false);
					checkSonidoCambioNivelON.setChecked(false);
					checkSonidoCuentaAtrasNuevaFilaON.setChecked(false);
					checkSonidoGameOverON.setChecked(false);
				}
				// One commit writes every put from whichever branch ran, synchronously. Without it
				// none of the flags would reach storage.
				editor.commit();
			}
		});

		// Each sub-box listener from here on writes only its own key and never touches the master
		// key. Checking all eight by hand therefore still leaves the master stored as off.
		CheckBox checkSonidoCuentaAtrasON = (CheckBox) this.findViewById(R.id.checkSonidoCuentaAtrasON);
		checkSonidoCuentaAtrasON.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View vista) {
				// The editor writes the 'on' or 'off' constant that matches the box's state after
				// the click, then commits right away.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				
				/** Changes depending on state of checkbox */
				if (((CheckBox) vista).isChecked()) { 
					editor.putInt(Constantes.SONIDO_CUENTAATRAS_ON, Constantes.SONIDO_CUENTAATRAS_ON_SI);
				}else { 
					editor.putInt(Constantes.SONIDO_CUENTAATRAS_ON, Constantes.SONIDO_CUENTAATRAS_ON_NO);
				}
				editor.commit();
			}
		});

		// Same pattern as the countdown box, bound to the SONIDO_COGER_ON key and its two values.
		CheckBox checkSonidoCogerON = (CheckBox) this.findViewById(R.id.checkSonidoCogerON);
		checkSonidoCogerON.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View vista) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				
				/** Changes depending on state of checkbox */
				if (((CheckBox) vista).isChecked()) { 
					editor.putInt(Constantes.SONIDO_COGER_ON, Constantes.SONIDO_COGER_ON_SI);
				}else { 
					editor.putInt(Constantes.SONIDO_COGER_ON, Constantes.SONIDO_COGER_ON_NO);
				}
				editor.commit();
			}
		});

		// Same pattern, bound to the SONIDO_LANZAR_ON key.
		CheckBox checkSonidoLanzarON = (CheckBox) this.findViewById(R.id.checkSonidoLanzarON);
		checkSonidoLanzarON.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View vista) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				
				/** Changes depending on state of checkbox */
				if (((CheckBox) vista).isChecked()) { 
					editor.putInt(Constantes.SONIDO_LANZAR_ON, Constantes.SONIDO_LANZAR_ON_SI);
				}else { 
					editor.putInt(Constantes.SONIDO_LANZAR_ON, Constantes.SONIDO_LANZAR_ON_NO);
				}
				editor.commit();
			}
		});

		// Same pattern, bound to the SONIDO_DESTRUIR_ON key.
		CheckBox checkSonidoDestruirON = (CheckBox) this.findViewById(R.id.checkSonidoDestruirON);
		checkSonidoDestruirON.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View vista) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				
				/** Changes depending on state of checkbox */
				if (((CheckBox) vista).isChecked()) { 
					editor.putInt(Constantes.SONIDO_DESTRUIR_ON, Constantes.SONIDO_DESTRUIR_ON_SI);
				}else { 
					editor.putInt(Constantes.SONIDO_DESTRUIR_ON, Constantes.SONIDO_DESTRUIR_ON_NO);
				}
				editor.commit();
			}
		});

		// Same pattern, bound to the SONIDO_MOVIMIENTO_ON key.
		CheckBox checkSonidoMovimientoON = (CheckBox) this.findViewById(R.id.checkSonidoMovimientoON);
		checkSonidoMovimientoON.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View vista) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				
				/** Changes depending on state of checkbox */
				if (((CheckBox) vista).isChecked()) { 
					editor.putInt(Constantes.SONIDO_MOVIMIENTO_ON, Constantes.SONIDO_MOVIMIENTO_ON_SI);
				}else { 
					editor.putInt(Constantes.SONIDO_MOVIMIENTO_ON, Constantes.SONIDO_MOVIMIENTO_ON_NO);
				}
				editor.commit();
			}
		});

		// Same pattern, bound to the SONIDO_CAMBIONIVEL_ON key.
		CheckBox checkSonidoCambioNivelON = (CheckBox) this.findViewById(R.id.checkSonidoCambioNivelON);
		checkSonidoCambioNivelON.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View vista) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				
				/** Changes depending on state of checkbox */
				if (((CheckBox) vista).isChecked()) { 
					editor.putInt(Constantes.SONIDO_CAMBIONIVEL_ON, Constantes.SONIDO_CAMBIONIVEL_ON_SI);
				}else { 
					editor.putInt(Constantes.SONIDO_CAMBIONIVEL_ON, Constantes.SONIDO_CAMBIONIVEL_ON_NO);
				}
				editor.commit();
			}
		});

		// Same pattern, bound to the SONIDO_CUENTAATRAS_NUEVA_FILA_ON key.
		CheckBox checkSonidoCuentaAtrasNuevaFilaON = (CheckBox) this.findViewById(R.id.checkSonidoCuentaAtrasNuevaFilaON);
		checkSonidoCuentaAtrasNuevaFilaON.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View vista) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				
				/** Changes depending on state of checkbox */
				if (((CheckBox) vista).isChecked()) { 
					editor.putInt(Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON, Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON_SI);
				}else { 
					editor.putInt(Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON, Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON_NO);
				}
				editor.commit();
			}
		});
		
		// Same pattern, bound to the SONIDO_GAMEOVER_ON key; it is the last of the eight sub-box
		// listeners.
		CheckBox checkSonidoGameOverON = (CheckBox) this.findViewById(R.id.checkSonidoGameOverON);
		checkSonidoGameOverON.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View vista) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				SharedPreferences.Editor editor = prefs.edit();
				
				/** Changes depending on state of checkbox */
				if (((CheckBox) vista).isChecked()) { 
					editor.putInt(Constantes.SONIDO_GAMEOVER_ON, Constantes.SONIDO_GAMEOVER_ON_SI);
				}else { 
					editor.putInt(Constantes.SONIDO_GAMEOVER_ON, Constantes.SONIDO_GAMEOVER_ON_NO);
				}
				editor.commit();
			}
		});
		
		//Recuperar valores de sonido
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing master key defaults to the 'on' value. On a first run with empty preferences
		// the master box starts checked and all sub-boxes start locked on.
		int sonidoOn = prefs.getInt(Constantes.SONIDO_ON, Constantes.SONIDO_ON_SI);
		
		// When the master flag is 1, the sub-keys are not read and every box is shown checked
		// and locked, as a click on the master box leaves them.
		if (sonidoOn == Constantes.SONIDO_ON_SI) {
			checkSonidoON.setChecked(true);
			checkSonidoCuentaAtrasON.setChecked(true);
			checkSonidoCogerON.setChecked(true);
			checkSonidoLanzarON.setChecked(true);
			checkSonidoDestruirON.setChecked(true);
			checkSonidoMovimientoON.setChecked(true);
			checkSonidoCambioNivelON.setChecked(true);
			checkSonidoCuentaAtrasNuevaFilaON.setChecked(true);
			checkSonidoGameOverON.setChecked(true);
			checkSonidoCuentaAtrasON.setEnabled(false);
			checkSonidoCogerON.setEnabled(false);
			checkSonidoLanzarON.setEnabled(false);
			checkSonidoDestruirON.setEnabled(false);
			checkSonidoMovimientoON.setEnabled(false);
			checkSonidoCambioNivelON.setEnabled(false);
			checkSonidoCuentaAtrasNuevaFilaON.setEnabled(false);
			checkSonidoGameOverON.setEnabled(false);
		} else {
			// Master off: each sub-key is read on its own. Any stored value other than its 'on'
			// constant shows the box unchecked, and a missing key defaults to 'on'. setEnabled is
			// not called in this branch, so the boxes keep the enabled state the layout gives
			// them.
			checkSonidoON.setChecked(false);
			
			// For example, after the master was unchecked this key holds SONIDO_CUENTAATRAS_ON_NO,
			// the comparison is false and the box opens unchecked.
			int sonidoCuentaAtrasON = prefs.getInt(Constantes.SONIDO_CUENTAATRAS_ON, Constantes.SONIDO_CUENTAATRAS_ON_SI);
			if (sonidoCuentaAtrasON == Constantes.SONIDO_CUENTAATRAS_ON_SI)
				checkSonidoCuentaAtrasON.setChecked(true);
			else 
				checkSonidoCuentaAtrasON.setChecked(false);
			
			int sonidoCogerON = prefs.getInt(Constantes.SONIDO_COGER_ON, Constantes.SONIDO_COGER_ON_SI);
			if (sonidoCogerON == Constantes.SONIDO_COGER_ON_SI)
				checkSonidoCogerON.setChecked(true);
			else 
				checkSonidoCogerON.setChecked(false);
			
			int sonidoLanzarON = prefs.getInt(Constantes.SONIDO_LANZAR_ON, Constantes.SONIDO_LANZAR_ON_SI);
			if (sonidoLanzarON == Constantes.SONIDO_LANZAR_ON_SI)
				checkSonidoLanzarON.setChecked(true);
			else 
				checkSonidoLanzarON.setChecked(false);
			
			int sonidoDestruirON = prefs.getInt(Constantes.SONIDO_DESTRUIR_ON, Constantes.SONIDO_DESTRUIR_ON_SI);
			if (sonidoDestruirON == Constantes.SONIDO_DESTRUIR_ON_SI)
				checkSonidoDestruirON.setChecked(true);
			else 
				checkSonidoDestruirON.setChecked(false);
			
			int sonidoMovimientoON = prefs.getInt(Constantes.SONIDO_MOVIMIENTO_ON, Constantes.SONIDO_MOVIMIENTO_ON_SI);
			if (sonidoMovimientoON == Constantes.SONIDO_MOVIMIENTO_ON_SI)
				checkSonidoMovimientoON.setChecked(true);
			else 
				checkSonidoMovimientoON.setChecked(false);
			
			int sonidoCambioNivelON = prefs.getInt(Constantes.SONIDO_CAMBIONIVEL_ON, Constantes.SONIDO_CAMBIONIVEL_ON_SI);
			if (sonidoCambioNivelON == Constantes.SONIDO_CAMBIONIVEL_ON_SI)
				checkSonidoCambioNivelON.setChecked(true);
			else 
				checkSonidoCambioNivelON.setChecked(false);
			
			int sonidoCuentaAtrasNuevaFilaON = prefs.getInt(Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON, Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON_SI);
			if (sonidoCuentaAtrasNuevaFilaON == Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON_SI)
				checkSonidoCuentaAtrasNuevaFilaON.setChecked(true);
			else 
				checkSonidoCuentaAtrasNuevaFilaON.setChecked(false);
			
			// The game-over flag is read last. Like the others, it decides only the checkbox state
			// and writes nothing back.
			int sonidoGameOverON = prefs.getInt(Constantes.SONIDO_GAMEOVER_ON, Constantes.SONIDO_GAMEOVER_ON_SI);
			if (sonidoGameOverON == Constantes.SONIDO_GAMEOVER_ON_SI)
				checkSonidoGameOverON.setChecked(true);
			else 
				checkSonidoGameOverON.setChecked(false);
		}
		
		// The back button uses the activity itself as its listener and gets the same font as the
		// labels.
		Button botonVolver = (Button) findViewById(R.id.botonVolver);
		botonVolver.setOnClickListener(this);
		botonVolver.setTypeface(mFace);

	}

	/**
	 * Handles only the back button. finish() returns to the previous screen with no result set,
	 * and nothing needs saving here because every checkbox click has already committed its flag.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.botonVolver:
			finish();
			break;

		// No other view registers this listener, so the default case does nothing.
		default:
			break;

		}
	}
}
