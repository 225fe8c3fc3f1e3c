/*
 * Wraps an untyped ArrayList of PosicionTablero objects. yaEstaPosicion matches entries by row and
 * column number rather than by reference. addPosicion accepts duplicates, so callers check with
 * yaEstaPosicion first when they need unique positions.
 */
package a3g.time4destroy;

import java.util.ArrayList;

public class ListaPosicionesTablero {
	
	ArrayList listaPosiciones = new ArrayList();
	
	public void addPosicion(PosicionTablero posicion){
		listaPosiciones.add(posicion);
	}
	
	public boolean yaEstaPosicion(PosicionTablero posicion){
		for (int i=0;i<listaPosiciones.size();i++){
			// obtener objeto
			PosicionTablero aux = (PosicionTablero)listaPosiciones.get(i);
			if (posicion.getNumeroFila()==aux.getNumeroFila() &&
					posicion.getNumeroColumna()==aux.getNumeroColumna())
				return true;
		}
		return false;
	}

	public int size(){
		return listaPosiciones.size();
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size()-1.
	 */
	public PosicionTablero get(int posicion){

		return (PosicionTablero)listaPosiciones.get(posicion);
		
	}
	
	public void vaciar(){
		listaPosiciones.clear();
	}
}
