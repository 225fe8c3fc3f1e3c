package a3g.time4destroy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class GameView extends View {
	
	// Parte principal de la pantalla de juego: tablero y marcadores

    Bitmap fondo;
    // Flechas izdas. dchas. y lanzador
    Bitmap izda, dcha, lanzador, pulsador;

    // Coordenadas de las flechas izdas, dchas, pulsador y lanzador
    float posXIzda, posYIzda, posXDcha, posYDcha, posXLanzador,
            posYLanzador, posXPulsador, posYPulsador;
    // Anchos y altos de los bloques
    float altoView; // Tamaño total de la pantalla
    float anchoView;
    float altoBloqueSuperior;
    float anchoBloqueSuperior;
    float altoBloqueInferior;
    float anchoBloqueInferior;
    float altoTablero; // Tamaño del tablero
    float anchoTablero;
    int columnaActualLanzador; // Columna (0 a 10) donde está el lanzador horizontalmente
    // Coordenadas horizontales de cada una de las columnas del lanzador
    Float[] posicionesXLanzador = new Float[Configuracion.NUMERO_COLUMNAS];

    int numeroObjetosLanzador = 0; // Numero hexágonos que lleva el lanzador
    int colorObjetosLanzador; // Color de esos hexágonos

    // Controla los mensajes para las ejecuciones posteriores al tiempo
    class HandlerGame extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Timers post here so board changes and invalidate calls run on the UI thread: 0 new
            // row, 1 destruction, 2 partial score, 3 row counter, 4 start countdown.
            switch (msg.what) {
                case 0:
                    generarNuevaFilaSuperior();
                    invalidate(getZonaPintarTablero());
                    break;
                case 1:
                	int numeroObjetosDestruidos = destruirObjetos();
                	pendienteDestruccion = false;
                	if (numeroObjetosDestruidos > 0) {
                    	if (sonidoDestruirOn == Constantes.SONIDO_DESTRUIR_ON_SI) {
                            mSoundManager.playSound(Constantes.SONIDO_DESTRUIR);
                    	}
                    	invalidate();
                		// The partial score is placed over the column where the hexagons were
                		// thrown; the previous Timer is cancelled and a new one made each time
                		// because a cancelled Timer cannot be reused.
                		posXPuntuacionParcial = tablero.getPosXPosicion(columnaDondeColocarObjeto);
                		contadorPuntuacionParcial = 0;
                		if (timerPuntuacionParcial != null) timerPuntuacionParcial.cancel();
                		timerPuntuacionParcial = new Timer();
                		timerPuntuacionParcial.schedule(new TareaMostrarPuntuacionParcial(), 0, 100);
                	}                	
                	break;
                case 2:
                	invalidate(getZonaPintarPuntuacionParcial());
                	break;
                case 3:
                	invalidate(getZonaPintarContadorNuevaFila());
                	break;
                case 4:
                	invalidate(getZonaPintarContadorParaIniciarJuego());
                	break;
            }
        }

        public void sleepNuevaFila(long delayMillis) {
            // Removing the pending message first keeps at most one message of each kind queued; a
            // new request replaces the old one.
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
        
        public void sleepDestruir(long delayMillis) {
            this.removeMessages(1);
            sendMessageDelayed(obtainMessage(1), delayMillis);
        }
        
        public void sleepPuntuacionParcial(long delayMillis) {
            this.removeMessages(2);
            sendMessageDelayed(obtainMessage(2), delayMillis);
        }
        
        public void sleepContadorNuevaFila(long delayMillis) {
            this.removeMessages(3);
            sendMessageDelayed(obtainMessage(3), delayMillis);
        }
        
        public void sleepContadorParaIniciarJuego(long delayMillis) {
            this.removeMessages(4);
            sendMessageDelayed(obtainMessage(4), delayMillis);
        }
    }
    
    HandlerGame handlerGame = new HandlerGame();

    Tablero tablero; // Objeto que contiene el tablero con los hexágonos
    
    int puntuacion = 0; // Puntuacion total
    int puntuacionParcial; // Puntuacion cuando se destruyen objetos
    int nivel = 1;
    float escala; // Escala en función de la resolución de la pantalla
    float separacionEntrePosicionesTableroEscalada = Configuracion.SEPARACION_ENTRE_POSICIONES_TABLERO, margenIzquierdoTableroEscalado = Configuracion.MARGEN_IZQUIERDO_TABLERO, margenSuperiorEscalado = Configuracion.MARGEN_SUPERIOR;
    float margenInferiorEscalado = Configuracion.MARGEN_INFERIOR;
    float distanciaPulsadorLanzadorEscalada = Configuracion.DISTANCIA_PULSADOR_LANZADOR;
    float distanciaEntreBotonesEscalada = Configuracion.DISTANCIA_ENTRE_BOTONES;
    
    Rect miRect; // Utilidad para pintar solo cierta zona de la pantalla
    /**
     * Initialised with nivel still at its default of 1, giving 5 destructions for the first level.
     */
    int numeroDestruccionesCambioNivel = getNumeroDestruccionesCambioNivel(); // Numero de destrucciones que quedan hasta cambio de nivel
    int filaDondeColocarObjeto = -1, columnaDondeColocarObjeto = -1; // Fila y columna dónde se ha lanzado el hexágono
    public SoundManager mSoundManager; // Gestiona los sonidos activados
    boolean hayQueDestruirObjetos = false; // Indica que hay que destruir grupos de hexágonos
    boolean pendienteDestruccion = false; // Indica que la destrucción de hexágonos está pendiente (la hace en el Handler)
    boolean isGameOver = false; // Indica si es game over
    float posXPuntuacionParcial, posYPuntuacionParcial;  // Coordenadas de la puntuación parcial que sale pintada
    int contadorPuntuacionParcial = 0; // Tiempo que se muestra la puntuación parcial tras destruir grupos de hexágonos
    Timer timerPuntuacionParcial; // Timer para mostrar la puntuación parcial
    boolean mostrarPuntuacionParcial = false; // Indica si hay que mostrar puntuacion parcial en el onDraw
    Timer timerContadorNuevaFila = new Timer(); // Timer del contador de cuenta atrás para crear nueva fila
    int contadorNuevaFila = Configuracion.TIEMPO_ENTRE_NUEVAS_FILAS;
    boolean isRunningContadorNuevaFila = true; // Indica si está o no en pausa el timerContadorNuevaFila
    boolean enJuego = false; // Indica si ha terminado la cuenta atrás inicial y el juego está en marcha
    // Indicadores de sonidos activados
    int sonidoOn, sonidoCuentaAtrasOn, sonidoCogerOn, sonidoLanzarOn,
            sonidoDestruirOn, sonidoMovimientoOn, sonidoCambionivelOn,
            sonidoCuentaAtrasNuevaFilaOn, sonidoGameOverOn, idSonidoCuentaAtrasNuevaFila;

    int contadorParaIniciarJuego = 4;
    boolean enCuentaAtras = false;
    Timer timerContadorParaIniciarJuego;

    // Pinturas de puntuación, contador de nueva fila...
    Paint paintPuntuacion;
    Paint paintContadorNuevaFila;
    Paint paintPuntuacionParcial;
    Paint paintContadorParaIniciarJuego;

    GameActivity myGameActivity;

    public GameView(Context context) {
        super(context);
        myGameActivity = (GameActivity) context;
		escala = getContext().getResources().getDisplayMetrics().density;
		separacionEntrePosicionesTableroEscalada = separacionEntrePosicionesTableroEscalada * escala;
		margenIzquierdoTableroEscalado = margenIzquierdoTableroEscalado * escala;
		distanciaEntreBotonesEscalada = distanciaEntreBotonesEscalada * escala;
		distanciaPulsadorLanzadorEscalada = distanciaPulsadorLanzadorEscalada * escala;
		margenSuperiorEscalado = margenSuperiorEscalado * escala;
		margenInferiorEscalado = margenInferiorEscalado * escala;
        // Inicia las flechas
        izda = BitmapFactory.decodeResource(getResources(), R.drawable.izda);
        dcha = BitmapFactory.decodeResource(getResources(), R.drawable.dcha);
        lanzador = BitmapFactory.decodeResource(getResources(), R.drawable.androide_peque);
        pulsador = BitmapFactory.decodeResource(getResources(), R.drawable.pulsador);
        // Inicia las pinturas de los distintos marcadores
        iniciaPaintPuntuacion();
        iniciaPaintContadorNuevaFila();
        iniciaPaintPuntuacionParcial();
        iniciaPaintContadorParaIniciarJuego();
        // Inicia los sonidos
        this.mSoundManager = new SoundManager();
        mSoundManager.initSounds(myGameActivity);
        mSoundManager.addSound(Constantes.SONIDO_COGER, R.raw.coger);
        mSoundManager.addSound(Constantes.SONIDO_LANZAR, R.raw.lanzar);
        mSoundManager.addSound(Constantes.SONIDO_DESTRUIR, R.raw.destruir);
        mSoundManager.addSound(Constantes.SONIDO_CUENTAATRAS, R.raw.cuentaatras);
        mSoundManager.addSound(Constantes.SONIDO_CUENTAATRAS_YA, R.raw.ya);
        mSoundManager.addSound(Constantes.SONIDO_MOVIMIENTO, R.raw.botonflecha);
        mSoundManager.addSound(Constantes.SONIDO_CAMBIONIVEL, R.raw.cambionivel);
        mSoundManager.addSound(Constantes.SONIDO_CUENTA_ATRAS_NUEVA_FILA, R.raw.reloj3s);
        mSoundManager.addSound(Constantes.SONIDO_GAMEOVER, R.raw.gameover);
        mSoundManager.addSound(Constantes.SONIDO_GAMEOVER_BEST_SCORE, R.raw.bestscore);
        // Lee las preferencias de sonido
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(myGameActivity);
        sonidoOn = prefs.getInt(Constantes.SONIDO_ON, Constantes.SONIDO_ON_SI);
        if (sonidoOn == Constantes.SONIDO_ON_SI) {
            sonidoCuentaAtrasOn = Constantes.SONIDO_CUENTAATRAS_ON_SI;
            sonidoCogerOn = Constantes.SONIDO_COGER_ON_SI;
            sonidoLanzarOn = Constantes.SONIDO_LANZAR_ON_SI;
            sonidoDestruirOn = Constantes.SONIDO_DESTRUIR_ON_SI;
            sonidoMovimientoOn = Constantes.SONIDO_MOVIMIENTO_ON_SI;
            sonidoCambionivelOn = Constantes.SONIDO_CAMBIONIVEL_ON_SI;
            sonidoCuentaAtrasNuevaFilaOn = Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON_SI;
            sonidoGameOverOn = Constantes.SONIDO_GAMEOVER_ON_SI;
        }
        else {
            sonidoCuentaAtrasOn = prefs.getInt(Constantes.SONIDO_CUENTAATRAS_ON, Constantes.SONIDO_CUENTAATRAS_ON_SI);
            sonidoCogerOn = prefs.getInt(Constantes.SONIDO_COGER_ON, Constantes.SONIDO_COGER_ON_SI);
            sonidoLanzarOn = prefs.getInt(Constantes.SONIDO_LANZAR_ON, Constantes.SONIDO_LANZAR_ON_SI);
            sonidoDestruirOn = prefs.getInt(Constantes.SONIDO_DESTRUIR_ON, Constantes.SONIDO_DESTRUIR_ON_SI);
            sonidoMovimientoOn = prefs.getInt(Constantes.SONIDO_MOVIMIENTO_ON, Constantes.SONIDO_MOVIMIENTO_ON_SI);
            sonidoCambionivelOn = prefs.getInt(Constantes.SONIDO_CAMBIONIVEL_ON, Constantes.SONIDO_CAMBIONIVEL_ON_SI);
            sonidoCuentaAtrasNuevaFilaOn = prefs.getInt(Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON, Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON_SI);
            sonidoGameOverOn = prefs.getInt(Constantes.SONIDO_GAMEOVER_ON, Constantes.SONIDO_GAMEOVER_ON_SI);
        }
        
        setFocusable(true);
		setFocusableInTouchMode(true);
        // Muestra el marcador de cuenta atrás para iniciar el juego
		timerContadorParaIniciarJuego = new Timer();
		// The countdown overlay first appears one second after construction and ticks each second.
		timerContadorParaIniciarJuego.schedule(new TareaMostrarContadorParaIniciarJuego(),1000,1000);
	    tablero = new Tablero(escala);
    }

    public GameActivity getMyGameActivity() {
		return myGameActivity;
	}

	public SoundManager getMSoundManager() {
		return mSoundManager;
	}

    /* Método invocado al terminar la cuenta atrás inicial. Habilita la entrada al juego
     * y comienza el contador de nueva fila.
     */
    private void startGame() {
    	timerContadorNuevaFila.schedule(new TareaMostrarContadorNuevaFila(),1000,1000);
    	enJuego = true;
    }
    
    private int getNumeroDestruccionesCambioNivel() {
        int i;
        switch(nivel) {
          case 1: i = 5; break;
          case 2: i = 6; break;
          case 3: i = 6; break;
          default: i = 7;
        }
        return i;    	
    }
     
    private void iniciaPaintPuntuacion() {
    	Typeface mFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/I Want My TTR.ttf");
    	paintPuntuacion = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paintPuntuacion.setColor(Color.rgb(5, 21, 96));
        paintPuntuacion.setTextSize(Configuracion.TAMANIO_FUENTE_PUNTUACION * escala);
        paintPuntuacion.setTypeface(mFace);
    }

    private void iniciaPaintContadorNuevaFila() {
    	Typeface mFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/I Want My TTR.ttf");
    	paintContadorNuevaFila = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paintContadorNuevaFila.setColor(Color.rgb(5, 21, 96));
        paintContadorNuevaFila.setTextSize(Configuracion.TAMANIO_FUENTE_CONTADOR_NUEVA_FILA * escala);
        paintContadorNuevaFila.setTextAlign(Paint.Align.CENTER);
        paintContadorNuevaFila.setTypeface(mFace);
    }
    
    private void iniciaPaintPuntuacionParcial() {
    	Typeface mFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/I Want My TTR.ttf");
    	paintPuntuacionParcial = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paintPuntuacionParcial.setColor(Color.rgb(5, 21, 96));
        paintPuntuacionParcial.setTextSize(Configuracion.TAMANIO_FUENTE_PUNTUACION_PARCIAL * escala);
        paintPuntuacionParcial.setTypeface(mFace);
    }
    
    private void iniciaPaintContadorParaIniciarJuego() {
    	Typeface mFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/I Want My TTR.ttf");
    	paintContadorParaIniciarJuego = new Paint(Paint.ANTI_ALIAS_FLAG);
    	paintContadorParaIniciarJuego.setColor(Color.WHITE);
        paintContadorParaIniciarJuego.setTextSize(Configuracion.TAMANIO_FUENTE_CONTADOR_INICIO_JUEGO * escala);
        paintContadorParaIniciarJuego.setTextAlign(Paint.Align.CENTER);
        paintContadorParaIniciarJuego.setTypeface(mFace);
    }
    
    // Calcula las coordenadas horizontales de las columnas del lanzador
    private void calcularPosicionesXLanzador() {
    	for (int j=0; j < Configuracion.NUMERO_COLUMNAS; j++) {
    		// Si el ancho de la columna es mayor que el ancho del lanzador utiliza una formula para centrar el lanzador
    		if (tablero.getAnchoPosicion() > lanzador.getWidth()) {
    			float diferencia = tablero.getAnchoPosicion() - lanzador.getWidth();
    			diferencia = diferencia / 2;
    			posicionesXLanzador[j] = tablero.getPosXPosicion(j) + diferencia;
    		}
    		// Si el ancho de la columna es menor que el ancho del lanzador utiliza una formula para centrar el lanzador
    		else if (tablero.getAnchoPosicion() < lanzador.getWidth()) {
    			float diferencia = lanzador.getWidth() - tablero.getAnchoPosicion();
    			diferencia = diferencia / 2;
    			posicionesXLanzador[j] = tablero.getPosXPosicion(j) - diferencia;
    		}
    		// Si son iguales utiliza la misma posición X de la columna
    		else {
    			posicionesXLanzador[j] = tablero.getPosXPosicion(j);
    		}
    	}
    }
    
    // Calcula la columna donde está el lanzador
    public int getColumnaLanzador(float posX) {
		// Positions beyond the start of column 9 fall through to 10; anything left of column 0
		// also ends as 10, since no interval matches.
		int posicion = Configuracion.ULTIMA_COLUMNA;
		for (int i=0; i < posicionesXLanzador.length-1; i++) {
			if (posX >= posicionesXLanzador[i] && posX < posicionesXLanzador[i+1]) {
				posicion = i;
				break;
			}
		}
		return posicion;
	} 
    
    // Pinta todos los elementos de la pantalla
    @Override
    public void onDraw(Canvas canvas) {
    	// Indicamos el color de fondo de la pantalla
        canvas.drawColor(Color.rgb(202, 216, 236));
        // Botón izdo.
        canvas.drawBitmap(izda, posXIzda, posYIzda, null);
        // Pulsador del lanzador
        canvas.drawBitmap(pulsador, posXPulsador, posYPulsador, null);
        // Botón dcho.
	    canvas.drawBitmap(dcha, posXDcha, posYDcha, null);
	    // Lanzador
	    canvas.drawBitmap(lanzador, posXLanzador, posYLanzador, null);
	    // Hexágonos que lleva el lanzador
	    drawObjetosLanzador(canvas);
	    // Tablero con los hexágonos
	    tablero.onDraw(canvas);
	    // Marcador de puntuación
	    drawPuntuacion(canvas);
	    // Marcador de la cuenta atrás para la creación de una nueva fila
	    drawContadorNuevaFila(canvas);
	    // Marcador del nivel actual
	    drawNivel(canvas);
	    // The destruction itself is deferred to the handler (30 ms later) so that this frame first
	    // shows the thrown hexagons in place; pendienteDestruccion keeps cogerObjeto from grabbing
	    // them in the meantime.
	    if (hayQueDestruirObjetos) {
	    	// Destruir los grupos de hexágonos con espera de 30 ms
	    	handlerGame.sleepDestruir(30);
	    	pendienteDestruccion = true;
	    	hayQueDestruirObjetos = false;
	    }
	    if (mostrarPuntuacionParcial) {
	    	drawPuntuacionParcial(canvas);
	    }
	    // Cuenta atrás para iniciar el juego
	    if (enCuentaAtras) {
	    	drawContadorParaIniciarJuego(canvas);
	    }
    }
    
    private void drawPuntuacion(Canvas canvas) {
        paintPuntuacion.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(new StringBuilder(
		           getResources().getString(R.string.gameViewPuntuacion))
		           .append(": ")
		           .append(Integer.toString(puntuacion))
		           .toString(), 10, altoBloqueSuperior/2+5*escala, paintPuntuacion);
    }
    
    private void drawPuntuacionParcial(Canvas canvas) {
    	// El texto puede estar alineado a la dcha. (si el objeto destruido está a la dcha. de la pantalla) o a la izda.
		if (posXPuntuacionParcial > anchoView/2) {
			paintPuntuacionParcial.setTextAlign(Paint.Align.RIGHT);
	    }
		else {
			paintPuntuacionParcial.setTextAlign(Paint.Align.LEFT);
		}
		canvas.drawText(Integer.toString(puntuacionParcial), posXPuntuacionParcial, posYPuntuacionParcial, paintPuntuacionParcial);
    }
    
    private void drawContadorNuevaFila(Canvas canvas) {
    	paintPuntuacion.setTextAlign(Paint.Align.CENTER);
	    canvas.drawText(Integer.toString(contadorNuevaFila), getPosXContadorNuevaFila(), getPosYContadorNuevaFila(), paintContadorNuevaFila);   	
    }
    
    private void drawNivel(Canvas canvas) {
        paintPuntuacion.setTextAlign(Paint.Align.RIGHT);
        String texto = getResources().getString(R.string.gameViewNivel)
		           + ": "
		           + Integer.toString(nivel) + " ("
		           + Integer.toString(numeroDestruccionesCambioNivel) + ")";
		canvas.drawText(texto, anchoView-10, altoBloqueSuperior/2+5*escala, paintPuntuacion);
    }
    
    private void drawContadorParaIniciarJuego(Canvas canvas) {
    	String texto;
    	if (contadorParaIniciarJuego == 0) {
    		texto = getResources().getString(R.string.ya);
    	}
    	else {
    		texto = Integer.toString(contadorParaIniciarJuego);
    	}
    	// At -1 nothing is drawn, and this same pass cancels the timer and clears enCuentaAtras,
    	// so the overlay disappears on the next full redraw.
    	if (contadorParaIniciarJuego != -1) {
    		canvas.drawText(texto, getPosXContadorParaIniciarJuego(), getPosYContadorParaIniciarJuego(), paintContadorParaIniciarJuego);
    	}
    	// startGame runs from onDraw once, on the first redraw that shows "ya".
    	if (contadorParaIniciarJuego == 0 && !enJuego) {
    		startGame();
    	}
    	if (contadorParaIniciarJuego == -1) {
    		timerContadorParaIniciarJuego.cancel();
    		enCuentaAtras = false;
    	}
    }
    
    // Dibuja los hexágonos que lleve el lanzador. Su color dependenderá del color que haya tenido el objeto que cogió
    private void drawObjetosLanzador(Canvas canvas) {
	    if (numeroObjetosLanzador > 0) {
	        // Inicia la pintura
	        Paint paint = new Paint();
	        paint.setStyle(Paint.Style.FILL);
	        paint.setAntiAlias(true);
	        paint.setColor(tablero.getColorAndroid(colorObjetosLanzador));
	        Paint paintBorder = new Paint();
	        paintBorder.setStyle(Paint.Style.STROKE);
	        paintBorder.setColor(Color.BLACK);
	        paintBorder.setAntiAlias(true);
	        // Path para crear los hexágonos que se pintarán en el lienzo
	        Path path = new Path();
	        // Repite el proceso para cada uno de los hexágonos del lanzador
	        for (int i=0; i < numeroObjetosLanzador; i++) {
	        	// Carried hexagons are drawn upward from row 12, the row just above the launcher,
	        	// one row per hexagon.
	        	int numeroFila = Configuracion.ULTIMA_FILA-i;
	        	float x = tablero.getPosXPosicion(columnaActualLanzador);
	        	float y = tablero.getPosYPosicion(numeroFila);
			    // The path is never reset, so each pass redraws every rectangle added so far; the
			    // result looks the same, only repeated.
			    path.addRoundRect(new RectF(x, 
			                                y, 
			                                x+tablero.getAnchoPosicion(),
			                                y+tablero.getAltoPosicion()),
			                                5, 5, Path.Direction.CCW);
			    canvas.drawPath(path, paint);
			    canvas.drawPath(path, paintBorder);
	        }		
	    }
    }

    // Método para no tener que pintar toda la pantalla al mover el lanzador a la izda.
    // Se indica el área donde se modifica la pantalla y solo se pintará esa área
    private Rect getZonaPintarMovimientoLanzadorIzda() {
    	int x = (int) posXLanzador;
    	// Si el lanzador está vacio (no tiene hexágonos) comienza justo donde está el lanzador
    	int y;
    	if (numeroObjetosLanzador == 0) {
    		y = (int) posYLanzador;
    	}
    	// Le restamos los hexágonos que lleve el lanzador
    	else {
    		// When loaded, the area starts above the stacked hexagons, each one row high plus the
    		// gap between rows.
    		y = (int)(posYLanzador - numeroObjetosLanzador * tablero.getAltoPosicion() - separacionEntrePosicionesTableroEscalada*numeroObjetosLanzador);
    	}
    	// Restamos también los márgenes
    	y -= (int) (3*escala);
    	// Para el ancho se multiplica x 2 para usar la posición antes de moverse y después.
    	// Esto permite que se borre bien el lanzador en ambas posiciones
    	int ancho = x + (lanzador.getWidth() * 2);
    	int alto;
    	// Para el alto se usa el máximo de ambos casos: que lleve hexágonos o que no los lleve
    	if (numeroObjetosLanzador == 0) {
        	alto = lanzador.getHeight() + y;
    	}
    	else {
        	alto = (int) (lanzador.getHeight() + posYLanzador);
    	}
    	alto += (int) (5*escala);
    	miRect = new Rect(x, y, ancho, alto);
    	return new Rect(x, y, ancho, alto);    	
    }

    // Ídem anterior pero para mover a la dcha.
    private Rect getZonaPintarMovimientoLanzadorDcha() {
    	int x = (int) posXLanzador - lanzador.getWidth();
    	int y;
    	if (numeroObjetosLanzador == 0) {
    		y = (int) posYLanzador;
    	}
    	else {
    		y = (int)(posYLanzador - numeroObjetosLanzador * tablero.getAltoPosicion() - separacionEntrePosicionesTableroEscalada*numeroObjetosLanzador);
    	}
    	y -= (int) (3*escala);
    	int ancho = x + (lanzador.getWidth() * 2);
    	int alto;
    	if (numeroObjetosLanzador == 0) {
        	alto = lanzador.getHeight() + y;
    	}
    	else {
        	alto = (int) (lanzador.getHeight() + posYLanzador);    		
    	}
    	alto += (int) (5*escala);
    	miRect = new Rect(x, y, ancho, alto);
    	return new Rect(x, y, ancho, alto);    	
    }    

    // Ídem anterior pero para pulsación directa sobre una columna del tablero y que cambie
    // el lanzador de posición
    private Rect getZonaPintarMovimientoLanzador() {
    	int x = 0;
    	int y;
    	if (numeroObjetosLanzador == 0) {
    		y = (int) posYLanzador;
    	}
    	else {
    		y = (int)(posYLanzador - numeroObjetosLanzador * tablero.getAltoPosicion() - separacionEntrePosicionesTableroEscalada*numeroObjetosLanzador);
    	}
    	y -= (int) (3*escala);
    	int ancho = (int) anchoView;
    	int alto;
    	if (numeroObjetosLanzador == 0) {
        	alto = lanzador.getHeight() + y;
    	}
    	else {
        	// For a direct jump the whole width is redrawn, since the launcher can travel any
        	// distance.
        	alto = (int) ((lanzador.getHeight() + numeroObjetosLanzador * tablero.getAltoPosicion()) + separacionEntrePosicionesTableroEscalada *numeroObjetosLanzador + y); 
    	}
    	alto += (int) (5*escala);
    	miRect = new Rect(x, y, ancho, alto);
    	return new Rect(x, y, ancho, alto);    	
    }    

    // Ídem anterior pero para el contador de tiempo de nueva fila
    private Rect getZonaPintarContadorNuevaFila() {
    	int x = (int) getPosXContadorNuevaFila() - (int) (10*escala);
    	int ancho = (int) getPosXContadorNuevaFila() + (int) (10*escala);
    	int y = (int) getPosYContadorNuevaFila() - (int) (13*escala);
    	int alto = (int) getPosYContadorNuevaFila() + (int) (5*escala);
    	miRect = new Rect(x, y, ancho, alto);
    	return new Rect(x, y, ancho, alto);
    }

    private float getPosXContadorNuevaFila() {
    	return anchoBloqueSuperior/2;
    }
    
    private float getPosYContadorNuevaFila() {
    	return (altoBloqueSuperior/2)+5*escala;
    }

    // Ídem anterior pero para la cuenta atrás para iniciar el juego
    private Rect getZonaPintarContadorParaIniciarJuego() {
    	int x = 0;
    	int ancho = (int) anchoView;
    	int y = (int) getPosYContadorParaIniciarJuego() - (int) (70*escala);
    	int alto = (int) getPosYContadorParaIniciarJuego() + (int) (30*escala);
    	miRect = new Rect(x, y, ancho, alto);
    	return new Rect(x, y, ancho, alto);
    }

    private float getPosXContadorParaIniciarJuego() {
    	return anchoView/2;
    }

    private float getPosYContadorParaIniciarJuego() {
    	return altoView/2;
    }
    
    // Ídem anterior pero para repintar el tablero
    private Rect getZonaPintarTablero() {
    	int x = 0;
    	int y = (int) altoBloqueSuperior;
    	// Covers the board plus one left margin, measured from the top of the board area.
    	int ancho = (int) tablero.getAnchoTablero() + (int) margenIzquierdoTableroEscalado;
    	int alto = y + (int) tablero.getAltoTablero(); 
    	miRect = new Rect(x, y, ancho, alto);
    	return new Rect(x, y, ancho, alto);    	
    }

    // Ídem anterior pero para la puntuación parcial cuando se destruyen objetos
    private Rect getZonaPintarPuntuacionParcial() {
    	float tamanioFuentePuntParcialEscalada = Configuracion.TAMANIO_FUENTE_PUNTUACION_PARCIAL*escala;
    	int x, y, ancho, alto;
    	if (posXPuntuacionParcial > anchoView/2) {
    		// Mirrors the alignment in drawPuntuacionParcial: right-aligned text spreads to the
    		// left of its x, so the redraw area sits to the left, up to 120 scaled pixels.
    		x = (int) posXPuntuacionParcial - (int) (120*escala);
            y = (int) posYPuntuacionParcial - (int) tamanioFuentePuntParcialEscalada;
            ancho = (int) posXPuntuacionParcial + (int) (5*escala);
            alto = y + (int)tamanioFuentePuntParcialEscalada + (int) (5*escala);
    	}
    	else {
    		x = (int) posXPuntuacionParcial - (int) (5*escala);
            y = (int) posYPuntuacionParcial - (int) tamanioFuentePuntParcialEscalada;
            ancho = (int) posXPuntuacionParcial + (int) (120*escala);
            alto = y + (int)tamanioFuentePuntParcialEscalada + (int) (5*escala);
    	}
    	miRect = new Rect(x, y, ancho, alto);
    	return new Rect(x, y, ancho, alto);    	
    }
    
    /* Método para obtener las posiciones de los bloques (superior e inferior), tablero,
     * lanzador y botones
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	altoView = h;
    	anchoView = w;
    	// The top block is only the scaled top margin; the bottom block stacks bottom margin,
    	// button, gap and launcher, and the board takes what remains.
    	altoBloqueSuperior = margenSuperiorEscalado;
    	anchoBloqueSuperior = anchoView;
    	altoBloqueInferior = margenInferiorEscalado + pulsador.getHeight() + distanciaPulsadorLanzadorEscalada + lanzador.getHeight();   
    	anchoBloqueInferior = anchoView;
    	altoTablero = (altoView - altoBloqueSuperior - altoBloqueInferior);
    	anchoTablero = anchoView - margenIzquierdoTableroEscalado*2;
    	tablero.setMargenSuperior(altoBloqueSuperior);
    	tablero.setAltoTablero(altoTablero);
    	tablero.setAnchoTablero(anchoTablero);

    	// The launcher columns depend on the board size set just above, so this must run after the
    	// setters; the launcher starts in the middle column, 5.
    	calcularPosicionesXLanzador();    
    	posXLanzador = posicionesXLanzador[Configuracion.COLUMNA_INICIAL_LANZADOR];
    	posYLanzador = altoView - altoBloqueInferior;
    	columnaActualLanzador = Configuracion.COLUMNA_INICIAL_LANZADOR;

        posXPulsador = anchoView/2 - pulsador.getWidth()/2;
        posYPulsador = altoView - pulsador.getHeight() - margenInferiorEscalado;
        posXIzda = posXPulsador - izda.getWidth() - distanciaEntreBotonesEscalada;
        posYIzda = altoView - izda.getHeight() - margenInferiorEscalado;
        posXDcha = posXPulsador + pulsador.getWidth() + distanciaEntreBotonesEscalada;
        posYDcha = altoView - dcha.getHeight() - margenInferiorEscalado;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (enJuego) {
	        switch(event.getAction()) {
	          case MotionEvent.ACTION_DOWN:
	        	  // Si pulsó la flecha izda. mueve el lanzador a la izda.
	        	  if (hayColision(posXIzda, posYIzda, izda.getHeight(),izda.getWidth(),event.getX(),event.getY())) {
	        		  boolean movido = moverLanzadorIzda();
	        		  if (movido) {
	                      if (sonidoMovimientoOn == Constantes.SONIDO_MOVIMIENTO_ON_SI) {
	                          mSoundManager.playSound(Constantes.SONIDO_MOVIMIENTO);
	                      }
	        			  invalidate(getZonaPintarMovimientoLanzadorIzda());	
	        		  }
	        		  break;
	        	  }
	        	  // Si pulsó la flecha dcha. mueve el lanzador a la dcha.
	        	  if (hayColision(posXDcha, posYDcha, dcha.getHeight(),dcha.getWidth(),event.getX(),event.getY())) {
	        		  boolean movido = moverLanzadorDcha();
	        		  if (movido) {
	                      if (sonidoMovimientoOn == Constantes.SONIDO_MOVIMIENTO_ON_SI) {
	                          mSoundManager.playSound(Constantes.SONIDO_MOVIMIENTO);
	                      }
	        			  invalidate(getZonaPintarMovimientoLanzadorDcha());	
	        		  }
	        		  break;
	        	  }
	        	  // Si pulsó el botón pulsador coge o lanza un objeto
	        	  if (hayColision(posXPulsador, posYPulsador, pulsador.getHeight(),pulsador.getWidth(),event.getX(),event.getY())) {
	        		  if (numeroObjetosLanzador > 0) {
		        		  lanzarObjeto();
		                  if (sonidoLanzarOn == Constantes.SONIDO_LANZAR_ON_SI) {
		                      mSoundManager.playSound(Constantes.SONIDO_LANZAR);
		                  }
		        		  invalidate(getZonaPintarTablero());		        		  
	        		  }
	        		  else {
		        		  cogerObjeto();
		                  if (sonidoCogerOn == Constantes.SONIDO_COGER_ON_SI) {
		                      mSoundManager.playSound(Constantes.SONIDO_COGER);
		                  }
		        		  invalidate(getZonaPintarTablero());
	        		  }
	        		  break;
	        	  }
	        	  // Si pulsó una columna del tablero mueve el lanzador a ella
	        	  if (hayColision(posicionesXLanzador[0], posYLanzador, lanzador.getHeight(),tablero.getAnchoTablero(),event.getX(),event.getY())) {
	        		  if (moverLanzador(columnaActualLanzador, getColumnaLanzador(event.getX()))) {
	                      if (sonidoMovimientoOn == Constantes.SONIDO_MOVIMIENTO_ON_SI) {
	                          mSoundManager.playSound(Constantes.SONIDO_MOVIMIENTO);
	                      }
	        			  invalidate(getZonaPintarMovimientoLanzador());	
	        		  }
	        		  break;	        	  
	        	  }
	        }
    	}
    	return true;
    }
    
    // Antes de empezar el juego se ignoran las teclas; en juego el botón Atrás muestra la pausa
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!enJuego) {
			return true;
		}
		else {
			// Back pauses sounds and the row countdown before showing the pause screen; other keys
			// go to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				mSoundManager.pauseAllSounds();
				stopTimerNuevaFila();
				showPausa();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
    }
    
    private boolean moverLanzadorIzda() {
    	boolean mover = false;
    	// Si no está en la columna más a la izda. permite moverse de momento
    	if (columnaActualLanzador != Configuracion.PRIMERA_COLUMNA) {
    		// Si lleva hexágonos comprueba si la columna adyacente es la destino y está vacía
    		if (numeroObjetosLanzador > 0) {
    			// Row 13 minus the load is the board row the top carried hexagon occupies; the
    			// adjacent column must be empty there or the stack would pass through a hexagon.
    			// Example: 3 carried gives row 10.
    			if (tablero.getColorPosicion(Configuracion.NUMERO_FILAS-numeroObjetosLanzador, columnaActualLanzador-1) == Tablero.VACIO) {
    				mover = true;
    			}
    		}
    		// Si no lleva hexágonos en cualquier caso se mueve de columna
    		else {
    			mover = true;
    		}
    	}
    	// Se mueve
    	if (mover) {
    		columnaActualLanzador -= 1;
    		posXLanzador = posicionesXLanzador[columnaActualLanzador];
    	}
    	return mover;
    }

    private boolean moverLanzadorDcha() {
    	boolean mover = false;
    	if (columnaActualLanzador != Configuracion.ULTIMA_COLUMNA) {
    		if (numeroObjetosLanzador > 0) {
    			if (tablero.getColorPosicion(Configuracion.NUMERO_FILAS-numeroObjetosLanzador, columnaActualLanzador+1) == Tablero.VACIO) {
    				mover = true;
    			}    			
    		}
    		else {
    			mover = true;
    		}
    	}
    	if (mover) {
    		columnaActualLanzador += 1;
    		posXLanzador = posicionesXLanzador[columnaActualLanzador];    		
    	}
    	return mover;
    }

    private boolean moverLanzador(int columnaActual, int nuevaColumna) {
    	int columna;
    	boolean mover = false;
    	// Si pulsó sobre la columna en que está ya no se mueve
    	if (columnaActual == nuevaColumna) {
    		mover = false;
    	}
    	// Si el lanzador está vacío tiene vía libre
    	else if (numeroObjetosLanzador == 0) {
        	columnaActualLanzador = nuevaColumna;
        	posXLanzador = posicionesXLanzador[columnaActualLanzador];
        	mover = true;    		
    	}
    	// Si lleva hexágonos
    	else {
        	// Si quiere mover a la derecha
        	if (nuevaColumna > columnaActual ) {
        		// Walks outward and stops at the first occupied cell, so the launcher ends at the
        		// last free column before an obstacle; -1 means not even the first step was free
        		// and nothing moves.
        		columna = -1;
        		// Mira uno a uno si está vacía la posición
        		for (int i=columnaActual+1; i<=nuevaColumna; i++) {
        			// Si lo está le asigna esa columna
        			if (tablero.getColorPosicion(Configuracion.NUMERO_FILAS-numeroObjetosLanzador, i) == Tablero.VACIO) {
        				columna = i;
        			}
        			// Si no la mueve hasta la anterior columna a la que no ha podido moverse
        			else { 
        				break;
        			}
        		}
        		// Si queda libre la  columna se ha movido
        		if (columna != -1) {
        			columnaActualLanzador = columna;
                	posXLanzador = posicionesXLanzador[columnaActualLanzador];
                	mover = true;        			
        		}
        	}
        	// Si quiere mover a la izquierda ídem anterior
        	if (nuevaColumna < columnaActual ) {
        		columna = -1;
        		for (int i=columnaActual-1; i>=nuevaColumna; i--) {
        			if (tablero.getColorPosicion(Configuracion.NUMERO_FILAS-numeroObjetosLanzador, i) == Tablero.VACIO) {
        				columna = i;
        			}
        			else { 
        				break;
        			}
        		}
        		if (columna != -1) {
        			columnaActualLanzador = columna;
                	posXLanzador = posicionesXLanzador[columnaActualLanzador];
                	mover = true;        			
        		}
        	}
    	}
    	return mover;
    }
    
    private boolean hayColision(float xObjeto, float yObjeto, float altoObjeto, float anchoObjeto, float x2, float y2){
    	return (x2>xObjeto && x2<xObjeto+anchoObjeto) && (y2>yObjeto && y2<yObjeto+altoObjeto);
    }

    // Coger un objeto: coge el objeto de la fila más baja de la columna y las filas superiores al mismo color
    private void cogerObjeto() {
    	int filaObjeto = tablero.getUltimaFila(columnaActualLanzador);
    	// No coge objetos si está pendiente la destrucción y es el que acaba de colocar
    	if (pendienteDestruccion && filaObjeto == filaDondeColocarObjeto && columnaActualLanzador == columnaDondeColocarObjeto) {    		
    	}
    	else {
    		// Si la columna no está vacía empieza a coger
    		if (filaObjeto != -1) {
    			colorObjetosLanzador = tablero.getColorPosicion(filaObjeto, columnaActualLanzador);
    			// Colour 6 is never picked up; the launcher stays empty when the lowest hexagon
    			// has that colour.
    			if (colorObjetosLanzador != Tablero.BLOQUE) {
    				numeroObjetosLanzador = tablero.borrarPosicionYSuperioresIguales(filaObjeto, columnaActualLanzador);
    			}
    		}    		
    	}
    }
    
    // Lanza el objeto: coloca en la columna los objetos del lanzador con su color
    // y descuenta del lanzador los objetos que se han colocado
    private void lanzarObjeto() {
    	filaDondeColocarObjeto = tablero.getUltimaFila(columnaActualLanzador) + 1;
    	columnaDondeColocarObjeto = columnaActualLanzador;
    	// Método colocar 
    	int objetosColocados = tablero.colocar(numeroObjetosLanzador, colorObjetosLanzador, filaDondeColocarObjeto, columnaDondeColocarObjeto);    	
    	// Actualiza el número de objetos que lleva el lanzador
    	if (objetosColocados < numeroObjetosLanzador) {
    		numeroObjetosLanzador -= objetosColocados;
    	}
    	else {
    		numeroObjetosLanzador = 0;
    	}
    	hayQueDestruirObjetos = true; // Indica que se inicie la destrucción de los objetos
    }
    
    // Destruir objetos: recibe el color y la posición donde se ha colocado el objeto. El método
    // actualiza el número de destrucciones para el cambio de nivel. Devuelve el número de objetos destruidos
    private int destruirObjetos() {
    	// Uses the colour still held in colorObjetosLanzador, which lanzarObjeto leaves unchanged
    	// after the throw.
    	int numeroObjetosDestruidos = tablero.destruirPosiciones(colorObjetosLanzador, filaDondeColocarObjeto, columnaDondeColocarObjeto);
    	if (numeroObjetosDestruidos > 0) {
    		sumarPuntuacion(numeroObjetosDestruidos);
    		// One group destroyed counts as one step toward the next level, whatever its size.
    		numeroDestruccionesCambioNivel -= 1;
    		if (numeroDestruccionesCambioNivel == 0) {
    			subirUnNivel();
    			showCambioNivel();
    		}
    	}
    	return numeroObjetosDestruidos;
    }
    
    // Incrementa un nivel en la vista y en el tablero
    private void subirUnNivel() {
    	nivel += 1;
    	tablero.setNivel(nivel);
    }
    
    // Reinicia los contadores, el lanzador y el tablero para el nuevo nivel
    public void nuevoNivel() {
    	numeroDestruccionesCambioNivel = getNumeroDestruccionesCambioNivel();
    	tablero.inicializarTablero();
    	posXLanzador = posicionesXLanzador[Configuracion.COLUMNA_INICIAL_LANZADOR];
    	posYLanzador = altoView - altoBloqueInferior;    		
    	columnaActualLanzador = Configuracion.COLUMNA_INICIAL_LANZADOR;
    	// The row countdown restarts with the new level's interval; the level must already have
    	// been raised.
    	contadorNuevaFila = getTiempoEntreNuevasFilas();
    }
    
    // Pasa a la activity de cambio de nivel con su puntuación y nivel
    private void showCambioNivel() {
    	stopTimerNuevaFila();
    	mSoundManager.stopSound(idSonidoCuentaAtrasNuevaFila);
		Intent intent = new Intent(myGameActivity, CambioNivelActivity.class);
		intent.putExtra("puntuacion", puntuacion);
		intent.putExtra("nivel", nivel);
        if (sonidoCambionivelOn == Constantes.SONIDO_CAMBIONIVEL_ON_SI) {
            mSoundManager.playSound(Constantes.SONIDO_CAMBIONIVEL);
        }
		myGameActivity.startActivityForResult(intent,0);
    }
    
    // Actualizamos la puntuación: 100 por objeto destruido y 100 más por cada objeto a partir del quinto
    private void sumarPuntuacion(int numeroObjetosDestruidos) {
    	// Example: 6 destroyed gives 600 plus 2 times 100, a partial score of 800.
    	puntuacionParcial = numeroObjetosDestruidos * Configuracion.PUNTUACION_OBJETO;
    	if (numeroObjetosDestruidos > 4) {
    		puntuacionParcial += (numeroObjetosDestruidos-4) * 100;
    	}
    	puntuacion += puntuacionParcial;    	
    }
    
    public boolean isGameOver() {
    	return isGameOver;
    }
    
    public int getPuntuacion() {
    	return puntuacion;
    }
    
    // Añade una nueva fila por arriba si cabe; si no, es game over
    private void generarNuevaFilaSuperior() {
    	// Fila no vacía más inferior de la columna del lanzador
    	int filaNoVaciaMasInferior = tablero.getFilaNoVaciaMasInferior(columnaActualLanzador);
    	// Si la fila libre + el número de objetos en el lanzador cabe en el tablero permite añadir la fila por arriba
    	if ((Configuracion.ULTIMA_FILA - filaNoVaciaMasInferior) > numeroObjetosLanzador) {
    		if (!tablero.nuevaFilaSuperior()) {
    			// No cabe, luego game over
        		gameOver();
    		}
    		// Si había un hexágono pendiente de destrucción también se le debe mover
    		else {
    			// A pending destruction refers to a row that just shifted down, so its row is
    			// moved along with it before the handler runs.
    			if (pendienteDestruccion) {
        			filaDondeColocarObjeto += 1;		
    			}
    		}
    	}
    	else {
    		// No cabe, luego game over
    		gameOver();
    	}
    }
    
    // Acciones a realizar en el game over: cancelar timers, actualizar mejor puntuacion y mostrar el game over
    private void gameOver() {
		isGameOver = true;
		// Only the row timer is cancelled here; game over ends the activity right after the
		// results screen is started.
		timerContadorNuevaFila.cancel();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(myGameActivity);
        int mejorPuntuacion = prefs.getInt(Constantes.MEJOR_PUNTUACION, 0);
        boolean nuevaMejorPuntuacion = false;
        if (puntuacion > mejorPuntuacion) {
        	nuevaMejorPuntuacion = true;
        	SharedPreferences.Editor editor = prefs.edit();
        	editor.putInt(Constantes.MEJOR_PUNTUACION, puntuacion);
        	editor.putBoolean(Constantes.MEJOR_PUNTUACION_PUBLICADA, false);
        	editor.commit();
        }
		showGameOver(nuevaMejorPuntuacion);
    }
    
    // Muestra la pantalla de game over
    private void showGameOver(boolean hayNuevaMejorPuntuacion) {
		Intent intent = new Intent(myGameActivity, GameOverActivity.class);
		intent.putExtra("puntuacion", puntuacion);
		intent.putExtra("hayNuevaMejorPuntuacion", hayNuevaMejorPuntuacion);
        if (sonidoGameOverOn == Constantes.SONIDO_GAMEOVER_ON_SI) {
            if (!hayNuevaMejorPuntuacion) {
                mSoundManager.playSound(Constantes.SONIDO_GAMEOVER);
            }
            else {
                mSoundManager.playSound(Constantes.SONIDO_GAMEOVER_BEST_SCORE);
            }
        }
		myGameActivity.startActivity(intent);
		myGameActivity.finish();
    }
    
    // Cuando se presiona el botón atrás muestra la activity de pausa con la puntuación y nivel actuales
    private void showPausa() {
		Intent intent = new Intent(myGameActivity, PauseActivity.class);
		intent.putExtra("puntuacion", puntuacion);
		intent.putExtra("nivel", nivel);
		myGameActivity.startActivityForResult(intent, 1);
    }
    
    private int getTiempoEntreNuevasFilas() {
    	int tiempo, decrementoSg;
    	if (nivel == 1) {
        	tiempo = Configuracion.TIEMPO_ENTRE_NUEVAS_FILAS;    		
    	}
    	else {
        	// One second less per level, with a floor of 3: level 5 gives 9 s, level 11 and above
        	// gives 3 s.
        	decrementoSg = (nivel-1) * Configuracion.DECREMENTO_TIEMPO;
        	tiempo = Configuracion.TIEMPO_ENTRE_NUEVAS_FILAS - decrementoSg;
        	if (tiempo < Configuracion.TIEMPO_MINIMO_ENTRE_NUEVAS_FILAS) {
        		tiempo = Configuracion.TIEMPO_MINIMO_ENTRE_NUEVAS_FILAS;
        	}
    	}
    	return tiempo;
    }
    
    // Arranca el timerContadorNuevaFila
    public void startTimerNuevaFila() {
    	isRunningContadorNuevaFila = true;
    }
    
    // Para el timerContadorNuevaFila
    public void stopTimerNuevaFila() {
    	isRunningContadorNuevaFila = false;
    }

    // Cuando transcurre el tiempo entre filas se pide al Handler que genere una nueva fila
    class TareaMostrarContadorNuevaFila extends TimerTask {
    	@Override
    	public void run() {
    		// Runs on the Timer thread; pausing only skips ticks, the timer keeps firing every
    		// second.
    		if (isRunningContadorNuevaFila) {
    			handlerGame.sleepContadorNuevaFila(0);
    			contadorNuevaFila -= 1;
    			// At 3 seconds left the clock sound starts; its id is kept so showCambioNivel can
    			// stop it.
    			if (contadorNuevaFila == Configuracion.TIEMPO_CUENTA_ATRAS_NUEVA_FILA) {
                    if (sonidoCuentaAtrasNuevaFilaOn == Constantes.SONIDO_CUENTAATRAS_NUEVA_FILA_ON_SI) {
                        idSonidoCuentaAtrasNuevaFila = mSoundManager.playSound(Constantes.SONIDO_CUENTA_ATRAS_NUEVA_FILA);
                    }
    			}
    			// At zero a new row is requested through the handler (it touches the board and the
    			// view), and the counter restarts with the level's interval.
    			if (contadorNuevaFila == 0) {
    				handlerGame.sleepNuevaFila(0);
    				contadorNuevaFila = getTiempoEntreNuevasFilas();
    			}    		
    		}
    	}
    }
    
    // Cuenta atrás para iniciar el juego, un paso por segundo
    class TareaMostrarContadorParaIniciarJuego extends TimerTask {
    	@Override
    	public void run() {
    		// Runs on a Timer thread, not the UI thread; the first tick (at 1 s) turns on the
    		// overlay, so each later tick shows 3, 2, 1, "ya", then -1 ends the countdown inside
    		// onDraw.
    		if (contadorParaIniciarJuego == 4) {
    			enCuentaAtras = true;
    		}
    		contadorParaIniciarJuego -= 1;
            if (contadorParaIniciarJuego > 0) {
                if (sonidoCuentaAtrasOn == Constantes.SONIDO_CUENTAATRAS_ON_SI) {
                    mSoundManager.playSound(Constantes.SONIDO_CUENTAATRAS);
                }
            }
            else if (contadorParaIniciarJuego == 0){
                if (sonidoCuentaAtrasOn == Constantes.SONIDO_CUENTAATRAS_ON_SI) {
                    mSoundManager.playSound(Constantes.SONIDO_CUENTAATRAS_YA);
                }
            }
    		handlerGame.sleepContadorParaIniciarJuego(0);
    	}
    }
    
    // Se muestra la puntuación cada 0,1 segundos durante 2 segundos en la posición donde se destruyeron los objetos
    class TareaMostrarPuntuacionParcial extends TimerTask {
    	@Override
    	public void run() {
    		// Twenty ticks of 100 ms give about 2 s on screen; the text starts at the throw row
    		// and then drifts 1 px down per tick.
    		if (contadorPuntuacionParcial < 20) {
    			mostrarPuntuacionParcial = true;
    			contadorPuntuacionParcial += 1;
    		}
    		else {
    			mostrarPuntuacionParcial = false;
    			timerPuntuacionParcial.cancel();
    		}
    		// The vertical position is only taken on the first tick because the row may shift
    		// while the score is shown.
    		if (contadorPuntuacionParcial == 1) {
    			posYPuntuacionParcial = tablero.getPosYPosicion(filaDondeColocarObjeto);
    		}
    		else {
    			posYPuntuacionParcial += 1;
    		}
    		handlerGame.sleepPuntuacionParcial(0);
    	}
    }

}
