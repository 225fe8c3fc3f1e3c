/*
 * Holds shared constants: sound identifiers, preference keys for the best score and whether it was
 * published, and the Intent extra key and values that choose the help language. It also holds a
 * setting key for each sound effect. Each of those keys has SI and NO values, 1 and 0, beside it.
 */
package a3g.time4destroy;

public class Constantes {
	
	/**
	 * The sound identifiers are distinct values from 1 to 10, so each one names exactly one sound.
	 */
	public static final int SONIDO_COGER              = 1;
	public static final int SONIDO_LANZAR             = 2;
	public static final int SONIDO_DESTRUIR           = 3;
	public static final int SONIDO_CUENTAATRAS        = 4;
	public static final int SONIDO_CUENTAATRAS_YA     = 5;
	public static final int SONIDO_MOVIMIENTO         = 6;
	public static final int SONIDO_CAMBIONIVEL        = 7;
	public static final int SONIDO_CUENTA_ATRAS_NUEVA_FILA = 8;
	public static final int SONIDO_GAMEOVER           = 9;
	public static final int SONIDO_GAMEOVER_BEST_SCORE=10;
	
	/**
	 * SharedPreferences keys; GameOverActivity writes true under MEJOR_PUNTUACION_PUBLICADA once
	 * the player submits a score.
	 */
	public static final String MEJOR_PUNTUACION="MEJOR_PUNTUACION";
	public static final String MEJOR_PUNTUACION_PUBLICADA="MEJOR_PUNTUACION_PUBLICADA";
	
	/**
	 * AyudaActivity switches on these two values read from the VENTANA_AYUDA extra; MainActivity
	 * puts ES there when the default locale language is "es" and EN otherwise.
	 */
	public static final int VENTANA_AYUDA_ES = 1;
	public static final int VENTANA_AYUDA_EN = 2;
	public static final String VENTANA_AYUDA = "VENTANA_AYUDA";
	
	
	/**************************************/
	/*            SONIDOS                 */
	/**************************************/
	public static final String SONIDO_ON                = "SONIDO_ON";
	/**
	 * The on and off values are the ints 1 and 0, not booleans, so a setting compared against them
	 * has to be stored and read as an int under its key.
	 */
	public static final int    SONIDO_ON_SI             =  1;
	public static final int    SONIDO_ON_NO             =  0;
	
	public static final String SONIDO_COGER_ON          = "SONIDO_COGER_ON";
	public static final int    SONIDO_COGER_ON_SI       =  1;
	public static final int    SONIDO_COGER_ON_NO       =  0;	
	
	public static final String SONIDO_LANZAR_ON         = "SONIDO_LANZAR_ON";
	public static final int    SONIDO_LANZAR_ON_SI      =  1;
	public static final int    SONIDO_LANZAR_ON_NO      =  0;	
	
	public static final String SONIDO_DESTRUIR_ON       = "SONIDO_DESTRUIR_ON";
	public static final int    SONIDO_DESTRUIR_ON_SI    =  1;
	public static final int    SONIDO_DESTRUIR_ON_NO    =  0;	
	
	public static final String SONIDO_CUENTAATRAS_ON    = "SONIDO_CUENTAATRAS_ON";
	public static final int    SONIDO_CUENTAATRAS_ON_SI =  1;
	public static final int    SONIDO_CUENTAATRAS_ON_NO =  0;
	
	public static final String SONIDO_CUENTAATRAS_NUEVA_FILA_ON    = "SONIDO_CUENTAATRAS_NUEVA_FILA_ON";
	public static final int    SONIDO_CUENTAATRAS_NUEVA_FILA_ON_SI =  1;
	public static final int    SONIDO_CUENTAATRAS_NUEVA_FILA_ON_NO =  0;
		
	public static final String SONIDO_MOVIMIENTO_ON     = "SONIDO_MOVIMIENTO_ON";
	public static final int    SONIDO_MOVIMIENTO_ON_SI  =  1;
	public static final int    SONIDO_MOVIMIENTO_ON_NO  =  0;
	
	public static final String SONIDO_CAMBIONIVEL_ON    = "SONIDO_CAMBIONIVEL_ON";
	public static final int    SONIDO_CAMBIONIVEL_ON_SI =  1;
	public static final int    SONIDO_CAMBIONIVEL_ON_NO =  0;
	
	public static final String SONIDO_GAMEOVER_ON       = "SONIDO_GAMEOVER_ON";
	public static final int    SONIDO_GAMEOVER_ON_SI    =  1;
	public static final int    SONIDO_GAMEOVER_ON_NO    =  0;

}
