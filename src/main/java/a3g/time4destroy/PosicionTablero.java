/*
 * Holds one board cell as a row number and a column number, with plain getters and setters; the
 * no-argument constructor leaves both at zero, that is row 0, column 0.
 */
package a3g.time4destroy;

// Posición (fila y columna) de una casilla del tablero
public class PosicionTablero {
	
	private int numeroFila;
	private int numeroColumna;
	
	public PosicionTablero() {
	}
	
	public PosicionTablero(int numeroFila, int numeroColumna) {
		this.numeroFila = numeroFila;
		this.numeroColumna = numeroColumna;
	}
	
	public int getNumeroFila() {
		return numeroFila;
	}
	
	public void setNumeroFila(int numeroFila) {
		this.numeroFila = numeroFila;
	}
	
	public int getNumeroColumna() {
		return numeroColumna;
	}
	
	public void setNumeroColumna(int numeroColumna) {
		this.numeroColumna = numeroColumna;
	}
}
