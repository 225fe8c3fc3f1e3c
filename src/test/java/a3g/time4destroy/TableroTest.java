/*
 * Tests the board rules on a level-1 Tablero with every cell cleared: destroying touching pieces
 * of one color, placing pieces, adding top rows, and the per-level counts of starting rows and
 * blocks. Rows run 0 to 12 and columns 0 to 10.
 */
package a3g.time4destroy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableroTest {

	private static final int ROJO = 1, VERDE = 2;

	private static Tablero vacio() {
		// Every cell is cleared, so only the pieces each test places count.
		Tablero tablero = new Tablero(1);
		for (int fila = 0; fila < 13; fila++) {
			for (int columna = 0; columna < 11; columna++) {
				tablero.borrarPosicion(fila, columna);
			}
		}
		return tablero;
	}

	@Test
	public void fourOrMoreTouchingAreDestroyedAndTheRestMovesUp() {
		Tablero tablero = vacio();
		tablero.colocar(2, ROJO, 0, 0);
		tablero.colocar(1, VERDE, 2, 0);
		tablero.colocar(1, ROJO, 0, 1);
		// Reds at (0,0), (1,0) and (0,1) are only three, so nothing is destroyed and 0 is
		// returned.
		assertEquals(0, tablero.destruirPosiciones(ROJO, 0, 1));
		assertEquals(ROJO, tablero.getColorPosicion(0, 1));

		tablero.colocar(1, ROJO, 1, 1);
		tablero.colocar(1, VERDE, 0, 2);
		tablero.colocar(1, ROJO, 1, 2);
		tablero.colocar(1, VERDE, 2, 2);
		// Reds at (1,1) and (1,2) link five reds; all five go and 5 is returned.
		assertEquals(5, tablero.destruirPosiciones(ROJO, 1, 1));
		// The green from (2,0) moves up to row 0 and the green at (2,2) to row 1, closing the
		// gaps.
		assertEquals(VERDE, tablero.getColorPosicion(0, 0));
		assertEquals(Tablero.VACIO, tablero.getColorPosicion(1, 0));
		assertEquals(Tablero.VACIO, tablero.getColorPosicion(0, 1));
		assertEquals(VERDE, tablero.getColorPosicion(0, 2));
		assertEquals(VERDE, tablero.getColorPosicion(1, 2));
	}

	@Test
	public void placingMoreThanFitsPlacesWhatFits() {
		Tablero tablero = vacio();
		// From row 11 only rows 11 and 12 fit, so 2 of the 3 pieces are placed.
		assertEquals(2, tablero.colocar(3, ROJO, 11, 0));
		assertEquals(ROJO, tablero.getColorPosicion(12, 0));
	}

	@Test
	public void newTopRowPushesTheBoardDownUntilItIsFull() {
		Tablero tablero = vacio();
		tablero.colocar(1, VERDE, 0, 3);
		// The new row shifts every piece one row down and fills row 0 completely.
		assertTrue(tablero.nuevaFilaSuperior());
		assertEquals(VERDE, tablero.getColorPosicion(1, 3));
		for (int columna = 0; columna < 11; columna++) {
			assertTrue(tablero.getColorPosicion(0, columna) != Tablero.VACIO);
		}
		tablero.colocar(1, VERDE, 12, 3);
		// With row 12 taken the new row is refused and the board stays as it was.
		assertFalse(tablero.nuevaFilaSuperior());
		assertEquals(VERDE, tablero.getColorPosicion(1, 3));
	}

	@Test
	public void newRowsAtLevelOneHoldTwoBlackBlocksAtMost() {
		Tablero tablero = vacio();
		for (int i = 0; i < 200; i++) {
			for (int columna = 0; columna < 11; columna++) {
				// Clearing the bottom row each time leaves room for one more row; 200 rounds check
				// many generated rows.
				tablero.borrarPosicion(12, columna);
			}
			assertTrue(tablero.nuevaFilaSuperior());
			int bloques = 0;
			for (int columna = 0; columna < 11; columna++) {
				if (tablero.getColorPosicion(0, columna) == Tablero.BLOQUE) {
					bloques++;
				}
			}
			assertTrue(bloques <= 2);
		}
	}

	@Test
	public void levelsStartWithMoreRowsAndBlocks() {
		Tablero tablero = new Tablero(1);
		int[] niveles = { 1, 3, 4, 7, 8, 9, 10 };
		int[] bloques = { 2, 2, 3, 3, 4, 4, 5 };
		for (int i = 0; i < niveles.length; i++) {
			tablero.setNivel(niveles[i]);
			// Blocks per row: 2 at levels 1 and 3, 3 at 4 and 7, 4 at 8 and 9, 5 at 10; starting
			// rows are 4 at level 1 and 5 otherwise.
			assertEquals(bloques[i], tablero.getNumeroBloquesMaximoPorFila());
			assertEquals(niveles[i] == 1 ? 4 : 5, tablero.getNumeroFilasIniciales());
		}
	}
}
