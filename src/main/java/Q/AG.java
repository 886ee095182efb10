/*
 * Cells sit in an array indexed by column; growCells enlarges it to col + 1 when needed and never
 * shrinks it.
 */
package Q;

import java.util.Arrays;

/** A row of cells indexed by column. */
public class AG
{
	FC[] m_cells = new FC[0];

	int getSize()
	{
		return m_cells.length;
	}

	void setSize(int size, boolean keep)
	{
		m_cells = keep ? Arrays.copyOf(m_cells, size) : new FC[size];
	}

	void growCells(int col)
	{
		growCells(col, true);
	}

	void growCells(int col, boolean keep)
	{
		if (col >= m_cells.length)
			setSize(col + 1, keep);
	}
}
