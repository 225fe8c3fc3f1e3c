package a3g.time4destroy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Random;

public class Tablero
{
	public static final int VACIO=0;
	private static final int	COLOR_ROJO=1;
	private static final int	COLOR_VERDE=2;
	private static final int	COLOR_AMARILLO=3;
	private static final int	COLOR_AZUL=4;
	private static final int	COLOR_GRANATE=5;
	public static final int BLOQUE=6;
	private static final int NUMERO_COLORES=6;  // Número de colores de los objetos (sin contar VACIO)
	
	private Integer tablero[][]; 						// Tablero de 11 columnas por 13 filas
	private final float ALTO_POSICIONES_TABLERO=13;     // Número de filas del tablero
	private final float ANCHO_POSICIONES_TABLERO=11;    // Número de columnas del tablero
	private int nivel=1;								// Indica en qué nivel estoy
	float escala; 										// Establece el factor de escalado de todas las posiciones y tamaños
	private float anchoTablero; 						// Ancho del tablero virtual
	private float altoTablero; 							// Alto del tablero virtual
	private float anchoPosicion; 						// Ancho de una posición del tablero virtual
	private float altoPosicion;   						// Alto de una posición del tablero virtual
	float separacionEntrePosicionesTableroEscalada; 	// Establece -escalada- el número de píxeles que separa una posición del tablero virtual
	float margenIzquierdoTableroEscalado; 				// Establece -escalado- el margen izquierdo de la pantalla que debe haber hasta el comienzo del tablero virtual
	private float margenSuperior=0;						// Establece -escalado- el margen superior de la pantalla que debe haber hasta el comienzo del tablero virtual
	private Integer numeroBloquesPorFila[]; 			// Array que indica cuántos objetos BLOQUE hay en cada fila	
	ListaPosicionesTablero listaPosicionesADestruir=new ListaPosicionesTablero(); // Calculo qué posiciones se deben destruir
	
	// Paints necesarios para pintar en el canvas
	Paint paintPosicion;
	Paint paintBordePosicion;
	Paint paintBordeTablero;
		
	public Tablero(float laEscala) // Constructor
	{
		escala=laEscala; // Establezco la escala
		// The floats are cast to int so they can serve as the array sizes, which gives 13 rows by
		// 11 columns.
		tablero=new Integer[(int)ALTO_POSICIONES_TABLERO][(int)ANCHO_POSICIONES_TABLERO]; // Inicializo la matriz (tablero) con el tamaño correspondiente
		numeroBloquesPorFila=new Integer[(int)ALTO_POSICIONES_TABLERO]; // Inicializo el array con el tamaño correspondiente 
		inicializarTablero(); // Inicializo el tablero
		
		// Inicializo los paints necesarios para pintar el tablero
		paintPosicion=new Paint();
		paintPosicion.setStyle(Paint.Style.FILL);
		paintPosicion.setAntiAlias(true);
		
		paintBordePosicion=new Paint();
		paintBordePosicion.setStyle(Paint.Style.STROKE);
		paintBordePosicion.setColor(Color.BLACK);	
		paintBordePosicion.setAntiAlias(true);
		
		paintBordeTablero=new Paint();
		paintBordeTablero.setStyle(Paint.Style.STROKE);
		paintBordeTablero.setStrokeWidth(2);
		paintBordeTablero.setColor(Color.rgb(5, 21, 96));	
		paintBordeTablero.setAntiAlias(true);		
		
		// Escalo la separación entre las posiciones del tablero virtual y el margen izquierdo
		separacionEntrePosicionesTableroEscalada=Configuracion.SEPARACION_ENTRE_POSICIONES_TABLERO*escala; // Los 3 corresponden a 3 píxeles necesarios para separar cada posición del tablero virtual
		margenIzquierdoTableroEscalado=Configuracion.MARGEN_IZQUIERDO_TABLERO*escala; // Los 6 corresponden a 6 píxeles necesarios de margen desde el borde iqzdo al comienzo del tablero
	}
		
	// Establece el nivel en el que me encuentro (afecta a algunas variables)
	public void setNivel(int nivel)
	{
		this.nivel=nivel;
	}
	
	// Establece el alto del tablero virtual y con ello el alto de las posiciones
	public void setAltoTablero(float altoTablero)
	{
		this.altoTablero=altoTablero;
		// Each of the 13 rows has a gap above it plus one more gap below the last row, so 14 gaps
		// are subtracted before dividing. With a height of 300 and a gap of 3, the row height is
		// (300-42)/13, about 19.85.
		altoPosicion=(this.altoTablero-((ALTO_POSICIONES_TABLERO+1)*(separacionEntrePosicionesTableroEscalada)))/ALTO_POSICIONES_TABLERO;
	}
	
	// Establece el ancho del tablero virtual y con ello el ancho de las posiciones
	public void setAnchoTablero(float anchoTablero)
	{
		this.anchoTablero=anchoTablero;
		// Same rule across the 11 columns: 12 gaps are taken out first. With a width of 250 and a
		// gap of 3, each column is (250-36)/11, about 19.45.
		anchoPosicion=(this.anchoTablero-((ANCHO_POSICIONES_TABLERO+1)*(separacionEntrePosicionesTableroEscalada)))/ANCHO_POSICIONES_TABLERO;
	}
	
	// Devuelve el ancho del tablero virtual
	public float getAnchoTablero()
	{
		return anchoTablero;
	}
	
	// Devuelve el alto del tablero virtual
	public float getAltoTablero()
	{
		return altoTablero;
	}
	
	// Establece el margen superior que debe haber desde el comienzo del tablero virtual hasta el borde superior de la pantalla
	public void setMargenSuperior(float margenSuperior)
	{
		this.margenSuperior=margenSuperior;
	}
	
	// Devuelve el alto en píxeles de una posición del tablero virtual
	public float getAltoPosicion()
	{
		return this.altoPosicion;
	}
	
	// Devuelve el ancho en píxeles de una posición del tablero virtual
	public float getAnchoPosicion()
	{
		return this.anchoPosicion;
	}	
	
	// Inicializa el tablero colocando las filas de bloques y las vacías correspondientes
	public void inicializarTablero()
	{
		// Inicializando a cero el número de BLOQUES por fila
		for(int i=0;i<ALTO_POSICIONES_TABLERO;i++)
		{
			// The counts must be zeroed before generation. Otherwise a restart would carry old
			// block counts into the limit check.
			numeroBloquesPorFila[i]=0;
		}
				
		// Configuro el tablero con los bloques y posiciones vacías iniciales
		for(int i=0;i<getNumeroFilasIniciales();i++) // Coloco los objetos en el mapa
		{
			for(int j=0;j<ANCHO_POSICIONES_TABLERO;j++)
			{
				// The running count for this row is passed in, so the limit applies within the
				// row. It is incremented right after each block is placed.
				tablero[i][j]=generarColor(numeroBloquesPorFila[i]);
				
				if(tablero[i][j]==Tablero.BLOQUE)					
				{
					numeroBloquesPorFila[i]++;
				}
			}
		}
		
		// The rows below the initial ones are cleared explicitly, because inicializarTablero also
		// runs to restart an existing board.
		for(int i=getNumeroFilasIniciales();i<ALTO_POSICIONES_TABLERO;i++) // Coloco las posiciones vacías restantes en el mapa
		{
			for(int j=0;j<ANCHO_POSICIONES_TABLERO;j++)
			{
				tablero[i][j]=VACIO;
			}
		}
	}
	
	public int getNumeroFilasIniciales()
	{
		// Only level 1 starts with 4 rows. Every other level, including 0 and negative values,
		// starts with 5.
		if(nivel==1)
		{
			return Configuracion.NUMERO_FILAS_INICIALES;
		}
		else
		{
			return 5;
		}
	}

	// Número máximo de BLOQUES por fila en función del nivel
	public int getNumeroBloquesMaximoPorFila() 
	{
		// Levels below 1 fall through to the last branch and get 5 blocks per row.
		if(nivel>=1 && nivel<4)
		{
			return Configuracion.NUMERO_BLOQUES_MAX_POR_FILA;
		}
		else if(nivel>=4 && nivel<8)
		{
			return 3;
		}
		else if(nivel>=8 && nivel<10)
		{
			return 4;
		}
		else
		{
			return 5;
		}
	}
	
	// Devuelve un color aleatoriamente
	public int generarColor(int numeroBloquesEnLaFila)
	{
		Random rnd=new Random();
		// nextInt(6)+1 gives a value from 1 to 6 inclusive, so VACIO is never produced and BLOQUE
		// is one of the six outcomes.
		int color=rnd.nextInt(NUMERO_COLORES)+1;
		
		// Verificando que no se genere más bloques que los permitidos en una fila del tablero
		if(color==BLOQUE && (numeroBloquesEnLaFila>=getNumeroBloquesMaximoPorFila())) 
		{
			do
			{
				color=rnd.nextInt(NUMERO_COLORES)+1;
			}while(color==BLOQUE);
		}
		return color;
	}
		
	// Pinta el tablero
	public void onDraw(Canvas c)	
	{
		Path pathMargen=new Path();
		RectF rectfMargen=new RectF(margenIzquierdoTableroEscalado,margenSuperior,margenIzquierdoTableroEscalado+anchoTablero,margenSuperior+altoTablero);		
		pathMargen.addRoundRect(rectfMargen,4,4,Path.Direction.CCW);
		
		// Pintar borde del tablero virtual
		c.drawPath(pathMargen,paintBordeTablero);
		
		// Pintar las posiciones del tablero
		for(int i=0;i<=ALTO_POSICIONES_TABLERO-1;i++)
		{
			for(int j=0;j<=ANCHO_POSICIONES_TABLERO-1;j++)
			{
				switch(tablero[i][j]) // Asigno el color del bloque
				{
					case VACIO:
					{
						paintPosicion.setColor(Color.TRANSPARENT);
					}									
					break;
					
					case COLOR_ROJO:
					{
						paintPosicion.setColor(Color.RED);
					}
					break;
						
					case COLOR_VERDE:
					{
						paintPosicion.setColor(Color.GREEN);
					}
					break;		
										
					case COLOR_AMARILLO:
					{
						paintPosicion.setColor(Color.YELLOW);
					}
					break;						
					
					case COLOR_AZUL:
					{
						paintPosicion.setColor(Color.BLUE);
					}					
					break;								

					case COLOR_GRANATE:
					{
						paintPosicion.setColor(Color.rgb(148, 13, 83));
					}
					break;	
											
					case BLOQUE:
					{
						paintPosicion.setColor(Color.BLACK);						
					}
					break;	
				}
	
				// Blocks skip the rounded cell and its border. Empty cells are drawn as
				// transparent fills with no border.
				if(tablero[i][j]!=BLOQUE)// Si no es un bloque relleno la posición resultante con los colores de los bloques y pinto el borde correspondiente
				{
					float posIzqPosicion=getPosXPosicion(j);
					float posDchaPosicion=posIzqPosicion+anchoPosicion;
					float posSupPosicion=getPosYPosicion(i);
					float posInfPosicion=posSupPosicion+altoPosicion;				
					Path pathPosicionTablero=new Path();
					RectF rectfPosicionTablero=new RectF(posIzqPosicion,posSupPosicion,posDchaPosicion,posInfPosicion);	
					pathPosicionTablero.addRoundRect(rectfPosicionTablero,4,4,Path.Direction.CCW);
					c.drawPath(pathPosicionTablero,paintPosicion);
					
					if(tablero[i][j]!=VACIO) // Si no es una posición vacía, pinto su borde 
					{
						c.drawPath(pathPosicionTablero,paintBordePosicion);	
					}
				}
				else // Los bloques los pinto como un rectángulo reducido en la parte central que la posición correspondiente
				{
					float posIzqPosicion=getPosXPosicion(j);
					float posDchaPosicion=posIzqPosicion+anchoPosicion;
					// The block bar is half a cell tall and is centred vertically, starting a
					// quarter of the height down.
					float posSupPosicion=getPosYPosicion(i)+(getAltoPosicion()/4);
					float posInfPosicion=posSupPosicion+(getAltoPosicion()/2);
					c.drawRect(posIzqPosicion,posSupPosicion,posDchaPosicion,posInfPosicion,paintPosicion);
				}					
			}
		}			
	}
	
	// Devuelve la posición X en píxeles de la posición indicada
	public float getPosXPosicion(int numeroColumna)
	{
		// The gap and the margin are truncated to whole pixels before they are added, so column 0
		// starts on an integer x. With a scale of 1.5, the start is 4+9=13 rather than 13.5.
		int posXPosicion=(int)(separacionEntrePosicionesTableroEscalada)+(int)(margenIzquierdoTableroEscalado);
		
		if(numeroColumna==0) // La posición 0 está separada por un número de píxeles igual a separacionEntrePosicionesTableroEscalada
		{
			return posXPosicion;
		}
		else // Para las demás columnas, tengo que incrementar dicha separación en función del número de columna
		{
			// Column n starts after n cell widths and n more gaps. With a gap of 3, a margin of 6
			// and a width of 20, column 2 starts at 9+40+6=55.
			return posXPosicion+(numeroColumna*anchoPosicion)+(numeroColumna*(separacionEntrePosicionesTableroEscalada));
		}
	}
	
	// Devuelve la posición Y en píxeles de la posición indicada
	public float getPosYPosicion(int numeroFila) 
	{
		float posYPosicion=margenSuperior+separacionEntrePosicionesTableroEscalada; // La position 0 está a esta distancia del borde superior
		
		if(numeroFila==0) // La posición 0 está separada por un número de píxeles igual a separacionEntrePosicionesTableroEscalada
		{
			return posYPosicion;
		}
		else // Para las demás posiciones, tengo que incrementar dicha separación en función del número de fila
		{
			// Unlike the x offset, this start is not truncated. Row n is shifted by n heights and
			// n gaps from the top margin.
			return (numeroFila*altoPosicion)+posYPosicion+(numeroFila*(separacionEntrePosicionesTableroEscalada));
		}
	}
	
	// Devuelve el color Android con el que debo pintar un objeto
	public int getColorAndroid(int color)
	{
		int colorAndroid=Color.TRANSPARENT;
		
		switch(color) // Asigno el color del bloque
		{
			case VACIO:
			{
				colorAndroid=Color.TRANSPARENT;						
			}
			break;
				
			case COLOR_ROJO:
			{
				colorAndroid=Color.RED;
			}
			break;
					
			case COLOR_VERDE:
			{
				colorAndroid=Color.GREEN;
			}
			break;		
							
			case COLOR_AMARILLO:
			{
				colorAndroid=Color.YELLOW;                                                
			}
			break;						
					
			case COLOR_AZUL:
			{
				colorAndroid=Color.BLUE;
			}					
			break;								

			case COLOR_GRANATE:
			{
				colorAndroid=Color.rgb(148, 13, 83); 
			}
			break;	
										
			case BLOQUE:
			{
				colorAndroid=Color.BLACK;            
			}
		}
		return colorAndroid;
	}
	
	// Permite obtener la última fila para esa columna que tiene un valor respecto al inferior
	// Si no se encuentra devuelve -1
	public int getUltimaFila(int numeroColumna)
	{
		int ultimaFila=-1;
		
		// The scan starts at row 12, the bottom row, and walks upward. The first non-VACIO cell
		// found is returned, or -1 for an empty column.
		for(int i=Configuracion.ULTIMA_FILA;i>=0;i--)
		{
			if(tablero[i][numeroColumna]!=VACIO) // Si dentro de la columna existe un número dentro del tablero, entonces es la última fila que buscaba y sal del bucle for
			{
				ultimaFila=i;
				break;
			}
		}
		return ultimaFila;
	}
	
	// Devuelve el color de la posición indicada
	public int getColorPosicion(int numeroFila,int numeroColumna)
	{
		return tablero[numeroFila][numeroColumna];
	}
	
	// Establece a VACIO el color de la posición indicada
	public void borrarPosicion(int numeroFila,int numeroColumna)
	{
		tablero[numeroFila][numeroColumna]=VACIO;
	}
	// Borra la posición y todas las superiores contiguas del mismo color en la columna indicada y devuelve cuántas se han borrado
	public int borrarPosicionYSuperioresIguales(int numeroFila,int numeroColumna)
	{
		int numeroPosicionesBorradas=0;
		int colorPosicion=tablero[numeroFila][numeroColumna];		
		
		// Only the contiguous run of the same colour going upward from the given cell is cleared.
		// If the given cell is VACIO, the empty cells above it are counted too.
		for(int i=numeroFila;i>=0;i--)
		{
			if(tablero[i][numeroColumna]==colorPosicion)
			{
				this.borrarPosicion(i,numeroColumna); // Borro la posición encontrada de la misma columna y que tiene el mismo color
				numeroPosicionesBorradas++;
			}
			else // Si me he encontrado un objeto de otro color ya he terminado (salgo del bucle)
			{
				break;
			}
		}
		return numeroPosicionesBorradas;
	}
	
	// Coloca un número de objetos con el color de un tamaño especificado en la fila y columna indicada. Puede colocarlos totalmente o parcialmente si no hay sitio suficente
	public int colocar(int numeroObjetos,int colorObjeto,int numeroFila,int numeroColumna)
	{						
		int objetosColocados=0;
		
		for(int i=0;i<numeroObjetos;i++)
	    {
			// Cells that would go past row 12 are dropped. The return value tells the caller how
			// many actually fit.
			if((numeroFila+i)<=Configuracion.ULTIMA_FILA)
			{
				tablero[numeroFila+i][numeroColumna]=colorObjeto;
				objetosColocados++;
			}
	    }
		return objetosColocados;
	}
	
	// Método auxiliar y recursivo. Calcula qué posiciones debo destruir al destruir el objeto de la posición [numeroFila][numeroColumna]
	public void obtenerPosicionesAdestruir(int colorADestruir,int numeroFila,int numeroColumna)
	{
		// The recursion only continues through cells of the target colour. The neighbour helpers
		// already skip VACIO cells, and the list check keeps a cell from being visited twice.
		// Without that check, two equal neighbours would call each other forever.
		if(tablero[numeroFila][numeroColumna]==colorADestruir)
		{
			PosicionTablero posicion=new PosicionTablero(numeroFila,numeroColumna);
			listaPosicionesADestruir.addPosicion(posicion);
			PosicionTablero posicionAux=getPosicionSuperior(posicion);
			
			if(posicionAux!=null && !listaPosicionesADestruir.yaEstaPosicion(posicionAux))
			{
				obtenerPosicionesAdestruir(colorADestruir,posicionAux.getNumeroFila(),posicionAux.getNumeroColumna());
			}
			
			posicionAux=getPosicionInferior(posicion);
			if(posicionAux!=null && !listaPosicionesADestruir.yaEstaPosicion(posicionAux))
			{
				obtenerPosicionesAdestruir(colorADestruir,posicionAux.getNumeroFila(),posicionAux.getNumeroColumna());
			}
			
			posicionAux=getPosicionIzda(posicion);
			if(posicionAux!=null && !listaPosicionesADestruir.yaEstaPosicion(posicionAux))
			{
				obtenerPosicionesAdestruir(colorADestruir,posicionAux.getNumeroFila(),posicionAux.getNumeroColumna());
			}
			
			posicionAux=getPosicionDcha(posicion);
			if(posicionAux!=null && !listaPosicionesADestruir.yaEstaPosicion(posicionAux))
			{
				obtenerPosicionesAdestruir(colorADestruir,posicionAux.getNumeroFila(),posicionAux.getNumeroColumna());
			}
		}
	}
	
	// Destruye las posiciones contiguas (arriba, abajo, izquierda y derecha) del color indicado
	// Si hay al menos 4 contiguas, las destruye (actualiza sus valores a VACIO) en caso contrario, no las destruye. Devuelve el número de objetos destruidos
	public int destruirPosiciones(int colorADestruir,int numeroFila,int numeroColumna)
	{
		// The list is a field and is filled by the recursion. It must be empty on entry, and it is
		// emptied at the end of every call, whether or not anything was destroyed.
		obtenerPosicionesAdestruir(colorADestruir,numeroFila,numeroColumna);
		int numeroObjetosDestruidos=0;
		
		// Fewer than 4 connected cells leaves the board untouched. The cells found are only
		// discarded from the list.
		if(listaPosicionesADestruir.size()>=4)
		{
			for(int i=0;i<listaPosicionesADestruir.size();i++)
			{
				PosicionTablero posicion=listaPosicionesADestruir.get(i);
				borrarPosicion(posicion.getNumeroFila(),posicion.getNumeroColumna());
				numeroObjetosDestruidos++;
			}
			// Al ser eliminados objetos debo agrupar los que estén por debajo y voy a quedar con huecos vacíos
			agruparPosicionesTablero();						
		}
		// Vacío la lista de posiciones para el siguiente uso
		listaPosicionesADestruir.vaciar();
		return numeroObjetosDestruidos;
	}
	
	// Devuelve la posición superior a la pasada como parámetro en un objeto de tipo PosicionTablero, pero siempre que tenga un valor relevante -no vacía-
	// Si tiene un valor irrelevante devuelve nulo
	public PosicionTablero getPosicionSuperior(PosicionTablero posicion)
	{
		PosicionTablero posicionSuperior=null;
		
		// This returns null for row 0 as well as for an empty neighbour, so callers cannot tell
		// the two cases apart.
		if(posicion.getNumeroFila()!=0 && tablero[posicion.getNumeroFila()-1][posicion.getNumeroColumna()]!=VACIO) // Para no sobrepasar el número de filas y posiciones con un valor distinto de vacía
		{
			posicionSuperior=new PosicionTablero();
			posicionSuperior.setNumeroFila(posicion.getNumeroFila()-1);				
			posicionSuperior.setNumeroColumna(posicion.getNumeroColumna());
		}		
		return posicionSuperior;
	}
	
	// Devuelve la posición izquierda a la pasada como parámetro en un objeto de tipo PosicionTablero, pero siempre que tenga un valor relevante -no vacía-
	// Si tiene un valor irrelevante devuelve nulo
	public PosicionTablero getPosicionIzda(PosicionTablero posicion)
	{
		PosicionTablero posicionIzda=null;

		if(posicion.getNumeroColumna()!=0 && tablero[posicion.getNumeroFila()][posicion.getNumeroColumna()-1]!=VACIO) // Para no sobrepasar el número de filas y posiciones con un valor distinto de vacía
		{
			posicionIzda=new PosicionTablero();
			posicionIzda.setNumeroFila(posicion.getNumeroFila());				
			posicionIzda.setNumeroColumna(posicion.getNumeroColumna()-1);
		}		
		return posicionIzda;
	}
	
	// Devuelve la posición derecha a la pasada como parámetro en un objeto de tipo PosicionTablero, pero siempre que tenga un valor relevante -no vacía-
	// Si tiene un valor irrelevante devuelve nulo	
	public PosicionTablero getPosicionDcha(PosicionTablero posicion)
	{
		PosicionTablero posicionDcha=null;

		if(posicion.getNumeroColumna()!=(ANCHO_POSICIONES_TABLERO-1) && tablero[posicion.getNumeroFila()][posicion.getNumeroColumna()+1]!=VACIO) // Para no sobrepasar el número de filas y posiciones con un valor distinto de vacía
		{
			posicionDcha=new PosicionTablero();
			posicionDcha.setNumeroFila(posicion.getNumeroFila());				
			posicionDcha.setNumeroColumna(posicion.getNumeroColumna()+1);
		}		
		return posicionDcha;
	}
	
	// Devuelve la posición inferior a la pasada como parámetro en un objeto de tipo PosicionTablero, pero siempre que tenga un valor relevante -no vacía-
	// Si tiene un valor irrelevante devuelve nulo
	public PosicionTablero getPosicionInferior(PosicionTablero posicion)
	{
		PosicionTablero posicionInferior=null;

		if(posicion.getNumeroFila()!=(ALTO_POSICIONES_TABLERO-1) && tablero[posicion.getNumeroFila()+1][posicion.getNumeroColumna()]!=VACIO) // Para no sobrepasar el número de filas y posiciones con un valor distinto de vacía
		{
			posicionInferior=new PosicionTablero();
			posicionInferior.setNumeroFila(posicion.getNumeroFila()+1);				
			posicionInferior.setNumeroColumna(posicion.getNumeroColumna());
		}		
		return posicionInferior;
	}
	
	// Si hay al menos un objeto en la fila más inferior (la número 12), devuelve true
	public boolean hayObjetoEnFilaMasInferior()
	{
		boolean hayObjeto=false;
		
		for(int i=0;i<=ANCHO_POSICIONES_TABLERO-1;i++)
		{
			// Every column is checked. Any single occupied cell in row 12 makes the result true.
			if(tablero[Configuracion.ULTIMA_FILA][i]!=VACIO)
			{
				hayObjeto=true;
			}
		}
		return hayObjeto;
	}
	
	// Devuelve la fila más inferior que no está vacía para la columna especificada
	public int getFilaNoVaciaMasInferior(int numeroColumna)
	{
		int filaNoVaciaMasInferior=-1;
		
		for(int i=Configuracion.ULTIMA_FILA;i>=0;i--) // Por si encuentro una posición ocupada más interior -en su columna- antes de ésta
		{
			if(tablero[i][numeroColumna]==VACIO)
			{
				continue;
			}
			else
			{
				// The scan goes from row 12 upward and breaks on the first occupied cell, so this
				// comparison always succeeds. The result is that row, or -1 for an empty column.
				if(filaNoVaciaMasInferior<i)
				{
					filaNoVaciaMasInferior=i;
				}
				break;
			}
		}		
		return filaNoVaciaMasInferior;
	}
	
	// Si la fila más inferior está vacía, genero una nueva fila superior con bloques de forma aleatoria y devuelve true, en caso contrario no hace nada y devuelve false
	public boolean nuevaFilaSuperior()
	{
		// A new row is only added while the bottom row is completely empty. The caller can treat
		// false as the board being full.
		if(!hayObjetoEnFilaMasInferior()) // Si la fila más inferior está ocupada no genero nueva fila
		{
			// Realizo un swap (desplazo) todas las filas una más abajo
			for(int i=(int)ALTO_POSICIONES_TABLERO-2;i>=0;i--)
			{
				for(int j=0;j<=ANCHO_POSICIONES_TABLERO-1;j++)
				{
					tablero[i+1][j]=tablero[i][j];	// Paso la fila i a la i+1
				}
			}
			
			// Genero la nueva fila superior
			numeroBloquesPorFila[0]=0;
			for(int j=0;j<=ANCHO_POSICIONES_TABLERO-1;j++)
			{
				tablero[0][j]=generarColor(numeroBloquesPorFila[0]);
				
				if(tablero[0][j]==Tablero.BLOQUE)					
				{
					numeroBloquesPorFila[0]++;
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}
	
	// Sube los objetos de cada columna para ocupar los huecos vacíos que tengan por encima
	public void agruparPosicionesTablero()
	{
		for(int j=0;j<=ANCHO_POSICIONES_TABLERO-1;j++)
		{
			for(int i=0;i<=ALTO_POSICIONES_TABLERO-1;i++)
			{
				// A while loop is used because a shift can bring another VACIO cell into row i. It
				// stops when nothing below is occupied, so trailing empties at the bottom never
				// loop.
				while(tablero[i][j]==VACIO && hayObjetoEnAlgunaPosicionInferior(i,j))
				{
					subirUnaPosicionEnColumna(i,j);
				}
			}
		}
	}
		
	// Devuelve true si hay al menos un objeto distinto de VACIO en alguna de las posiciones inferiores a la fila indicada
	public boolean hayObjetoEnAlgunaPosicionInferior(int numeroFila,int numeroColumna)
	{
		boolean hayObjeto;
		
		for(int i=numeroFila+1;i<=(ALTO_POSICIONES_TABLERO-1);i++)
		{
			if(tablero[i][numeroColumna]!=VACIO)
			{
				hayObjeto=true;
				return hayObjeto;
			}
		}
		
		hayObjeto=false;
		return hayObjeto;
	}	
	
	// Sube todas las posiciones de la columna un valor a partir de la fila indicada
	public void subirUnaPosicionEnColumna(int numeroFila,int numeroColumna)
	{
		// Each row from the given one down to row 11 takes the value of the row beneath it. The
		// cell at the given row is overwritten.
		for(int i=numeroFila;i<=ALTO_POSICIONES_TABLERO-2;i++)
		{
			tablero[i][numeroColumna]=tablero[i+1][numeroColumna]; // Copio el valor de la posición inferior a ésta
		}
		
		// Coloco la última posición -la inferior- a vacía (reemplazando el valor que ha sido arrastrado hacia arriba)
		tablero[(int)ALTO_POSICIONES_TABLERO-1][numeroColumna]=VACIO; 
	}	
}
