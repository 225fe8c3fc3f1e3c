/*
 * Shows a help page in a WebView, choosing the Spanish or the English HTML asset from the integer
 * that MainActivity passes under the Constantes.VENTANA_AYUDA extra.
 */
package a3g.time4destroy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class AyudaActivity extends Activity {
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ayuda);
        

        WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        
        Intent intent = this.getIntent();
        Bundle b = intent.getExtras();
        // A value other than the two help constants matches neither case, so the WebView is left
        // without any page loaded.
        switch (b.getInt(Constantes.VENTANA_AYUDA)){
        case Constantes.VENTANA_AYUDA_ES:
        	webview.loadUrl("file:///android_asset/ayuda.html");
        	break;
        case Constantes.VENTANA_AYUDA_EN:
        	webview.loadUrl("file:///android_asset/help.html");
        	break;
        }
           
	}
}
