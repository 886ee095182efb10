package Q;

/** A client anchor: the cells a shape spans and its offsets in them. */
public class VC extends J.A_2
{
	public boolean m_bDontMove;
	public boolean m_bDontSize;
	public int m_col1;
	public int m_row1;
	public int m_col2;
	public int m_row2;
	/**
	 * Offsets in the anchor cells: columns in 1024ths, rows in 256ths, as addGRObject fills them.
	 */
	public short m_nC1;
	public short m_nR1;
	public short m_nC2;
	public short m_nR2;

	public void setCol1(int col)
	{
		m_col1 = col;
	}

	public void setRow1(int row)
	{
		m_row1 = row;
	}

	public void setCol2(int col)
	{
		m_col2 = col;
	}

	public void setRow2(int row)
	{
		m_row2 = row;
	}
}
