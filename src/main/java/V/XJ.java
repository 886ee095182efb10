package V;

/** The cell area of a pivot range. */
public class XJ
{
	public final int	m_nRow1, m_nCol1, m_nRow2, m_nCol2;

	/**
	 * No order between the two corners is enforced.
	 */
	public XJ(int row1, int col1, int row2, int col2)
	{
		m_nRow1 = row1;
		m_nCol1 = col1;
		m_nRow2 = row2;
		m_nCol2 = col2;
	}
}
