package a3g.time4destroy;

public class Configuracion {
	
	// Tamaño de la letras utilizada para la cuenta atrás de inicio del juego
	public static final int TAMANIO_FUENTE_CONTADOR_INICIO_JUEGO         = 70;
	
	// Tamaño de la letra utilizada para mostrar la puntuación total
	public static final int TAMANIO_FUENTE_PUNTUACION                    = 13;
		
	/**
	 * Unlike the font sizes around it, this value is a time, not a size.
	 */
	public static final int TIEMPO_PUNTUACION_PARCIAL                    = 2;
	
	// Tamaño de la letra utilizada para mostrar la puntuación parcial
	public static final int TAMANIO_FUENTE_PUNTUACION_PARCIAL            = 25;
	
	// Margen izquierdo donde empiezo el tablero
	public static final int MARGEN_IZQUIERDO_TABLERO                     = 6;
	
	// Margen superior y inferior 
	public static final int MARGEN_SUPERIOR                              = 35;
	/**
	 * The top margin leaves room for the score and countdown text above the board; the bottom
	 * margin is smaller.
	 */
	public static final int MARGEN_INFERIOR                              = 15;
	
	// Número de columnas y de filas definitivo([NUMERO_FILAS ][NUMERO_COLUMNAS])
	public static final int NUMERO_COLUMNAS                              = 11;
	/**
	 * Boards are indexed [row][column], so this is the first dimension and NUMERO_COLUMNAS is the
	 * second.
	 */
	public static final int NUMERO_FILAS                                 = 13;
	
	// Espacio entre columnas
	public static final int SEPARACION_ENTRE_POSICIONES_TABLERO          = 3;
	
	/**
	 * Rows filled with blocks when a game starts, each holding at most NUMERO_BLOQUES_MAX_POR_FILA
	 * blocks.
	 */
	public static final int NUMERO_FILAS_INICIALES                       = 4;
	
	// Número máximo de bloques en una fila inicial (y en las nuevas filas que se añadan)
	public static final int NUMERO_BLOQUES_MAX_POR_FILA                  = 2;
	
	// Distancia existente entre los botones de posicion izquierda y derecha
	public static final int DISTANCIA_ENTRE_BOTONES                      = 15;
	
	// Margen derecho de los botones de posición izquierda y derecha
	public static final int DISTANCIA_PULSADOR_LANZADOR                  = 10;
	
	// Tamaño de la letra utilizada en la cuenta atrá de nueva fila
	public static final int TAMANIO_FUENTE_CONTADOR_NUEVA_FILA           = 18;
	
	// Tiempo inicial que se utiliza en la cuenta atrás de la nueva fila
	public static final int TIEMPO_CUENTA_ATRAS_NUEVA_FILA               = 3;
			
	// Tiempo inicial que se utiliza para la cuenta atrás al inicio del juego
	public static final int TIEMPO_CUENTA_ATRAS_INICIO_JUEGO             = 3;
	
	// Número de columna inicial del lanzador
	public static final int COLUMNA_INICIAL_LANZADOR                     = 5;
	
	// Tiempo en segundos antes de que algún bloque de una fila desaparezca
	public static final int TIEMPO_ANTES_DE_DESTRUIR                     = 30;
	
	// Tiempo entre nuevas filas
	public static final int TIEMPO_ENTRE_NUEVAS_FILAS                    = 13;
	// Tiempo mínimo entre filas
	public static final int TIEMPO_MINIMO_ENTRE_NUEVAS_FILAS             = 3;
	
	// Tiempo que se disminuye el tiempo entre filas al completar una fila
	public static final int DECREMENTO_TIEMPO                            = 1;
	
	// Número de objetos seguidos que se destruyen para que aparezca un objeto rapidez
	public static final int NUMERO_OBJETOS_A_DESTRUIR = 4;
	
	// Número de destrucciones para que se cambie al siguiente nivel
	public static final int NUMERO_DESTRUCCIONES_PARA_CAMBIO_NIVEL       = 5;
	
	// Puntuación que se obtiene por un objeto destruido (se multiplica por la nvidad para obtener las puntuación del nivel)
	public static final int PUNTUACION_OBJETO                            = 100; 

	// Puntuación extra que se consigue cuando se cumplen los NUMERO_DESTRUCCIONES_PARA_CAMBIO_NIVEL
	public static final int PUNTUACION_EXTRA                             = 100;

	// Números de las posiciones que apuntan igual que en ArrayTablero
	public static final int PRIMERA_COLUMNA                              = 0;
	/**
	 * Last valid column index, 11 - 1 = 10; bounds checks must use this and not NUMERO_COLUMNAS.
	 */
	public static final int ULTIMA_COLUMNA                               = NUMERO_COLUMNAS-1;
	public static final int PRIMERA_FILA                                 = 0;
	/**
	 * Last valid row index, 13 - 1 = 12.
	 */
	public static final int ULTIMA_FILA                                  = NUMERO_FILAS-1;	

}
