/*
 * Checks the launcher menu and the screens it opens: that the app runs under GameApplication with
 * the Scoreloop manager set up, the button texts, the help page chosen by the default locale, the
 * store link, and the sound options, which are kept as ints 0 or 1 in the default shared
 * preferences. Every screen is reached through App by clicking the menu's buttons.
 */
package a3g.time4destroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuComesUpUnderGameApplication() throws Exception {
		Activity menu = App.menu();
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		// get() returns null until init runs, so a non-null manager shows that init has run.
		assertNotNull(ScoreloopManagerSingleton.get());
		assertTrue(menu instanceof MainActivity);
		// ids and texts are paired by index.
		int[] ids = { R.id.botonNuevoJuego, R.id.botonPuntuacionesGlobales, R.id.botonPuntuacionesLocales, R.id.botonOpciones };
		String[] texts = { "New game", "Global scores", "Local scores", "Options" };
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) menu.findViewById(ids[i]);
			assertEquals(texts[i], button.getText().toString());
			assertTrue(button.isShown());
		}
		assertTrue(menu.findViewById(R.id.ayuda).isShown());
		assertTrue(menu.findViewById(R.id.emyshoppinglist).isShown());
	}

	@Test
	public void helpShowsThePageOfTheLanguage() throws Exception {
		assertEquals("file:///android_asset/ayuda.html", help(new Locale("es", "ES")));
		assertEquals("file:///android_asset/help.html", help(Locale.ENGLISH));
	}

	private String help(Locale locale) throws Exception {
		// The locale is set before the menu starts, so the help screen reads it when it chooses
		// its page.
		Locale.setDefault(locale);
		Activity help = App.click(App.menu(), R.id.ayuda);
		assertTrue(help instanceof AyudaActivity);
		String url = shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl();
		// Opening the asset by the URL's file name fails if that page is not packaged.
		help.getAssets().open(url.substring(url.lastIndexOf('/') + 1)).close();
		return url;
	}

	@Test
	public void storeButtonAsksForTheOtherApp() throws Exception {
		Activity menu = App.menu();
		menu.findViewById(R.id.emyshoppinglist).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// A view intent for the store page of another app's package.
		assertEquals("market://details?id=a3g.emyshoppinglist", intent.getDataString());
	}

	@Test
	public void optionsShowAndStoreTheSoundSwitches() throws Exception {
		Activity fresh = App.click(App.menu(), R.id.botonOpciones);
		// With no stored settings the master sound switch is on and the per-sound boxes are
		// disabled.
		assertTrue(((CheckBox) fresh.findViewById(R.id.checkSonidoON)).isChecked());
		assertFalse(fresh.findViewById(R.id.checkSonidoCogerON).isEnabled());

		// Master off, pick-up off, throw on; the options screen must show exactly these states.
		App.prefs().edit().putInt("SONIDO_ON", 0).putInt("SONIDO_COGER_ON", 0).putInt("SONIDO_LANZAR_ON", 1).commit();
		Activity options = App.click(App.menu(), R.id.botonOpciones);
		CheckBox master = (CheckBox) options.findViewById(R.id.checkSonidoON);
		CheckBox coger = (CheckBox) options.findViewById(R.id.checkSonidoCogerON);
		assertFalse(master.isChecked());
		assertFalse(coger.isChecked());
		assertTrue(((CheckBox) options.findViewById(R.id.checkSonidoLanzarON)).isChecked());

		coger.performClick();
		// A click stores the box's new state at once, here as the int 1.
		assertEquals(1, App.prefs().getInt("SONIDO_COGER_ON", -1));

		// Turning the master switch on sets all nine keys to 1 and leaves all eight per-sound
		// boxes checked and disabled.
		master.performClick();
		int[] ids = { R.id.checkSonidoCuentaAtrasON, R.id.checkSonidoCogerON, R.id.checkSonidoLanzarON,
				R.id.checkSonidoDestruirON, R.id.checkSonidoMovimientoON, R.id.checkSonidoCambioNivelON,
				R.id.checkSonidoCuentaAtrasNuevaFilaON, R.id.checkSonidoGameOverON };
		// keys has one more entry than ids, the master key first.
		String[] keys = { "SONIDO_ON", "SONIDO_CUENTAATRAS_ON", "SONIDO_COGER_ON", "SONIDO_LANZAR_ON", "SONIDO_DESTRUIR_ON",
				"SONIDO_MOVIMIENTO_ON", "SONIDO_CAMBIONIVEL_ON", "SONIDO_CUENTAATRAS_NUEVA_FILA_ON", "SONIDO_GAMEOVER_ON" };
		for (String key : keys) {
			assertEquals(key, 1, App.prefs().getInt(key, -1));
		}
		for (int id : ids) {
			CheckBox box = (CheckBox) options.findViewById(id);
			assertTrue(box.isChecked());
			assertFalse(box.isEnabled());
		}

		options.findViewById(R.id.botonVolver).performClick();
		// The back button finishes the options screen.
		assertTrue(options.isFinishing());
	}
}
