/*
 * An inclusive cell rectangle, used for areas, filters and copies.
 */
package Q;

/** A rectangle of cells from (row1, col1) to (row2, col2). */
public class N_2
{
	public int m_row1, m_col1, m_row2, m_col2;

	public N_2(int row1, int col1, int row2, int col2)
	{
		m_row1 = row1;
		m_col1 = col1;
		m_row2 = row2;
		m_col2 = col2;
	}

	public int getRow1()
	{
		return m_row1;
	}

	public int getCol1()
	{
		return m_col1;
	}

	public int getRow2()
	{
		return m_row2;
	}

	public int getCol2()
	{
		return m_col2;
	}

	public boolean contains(int row, int col)
	{
		// Every bound counts, so (2,1)-(4,3) holds (4,3) but not (5,3).
		return row >= m_row1 && row <= m_row2 && col >= m_col1 && col <= m_col2;
	}
}
