package ZI;

/** A literal array of values: its rows and column count. */
public class KS
{
	public HS[][] m_rows;
	/**
	 * Set apart from m_rows and never derived from them.
	 */
	public int m_nCols;

	public int getColCount()
	{
		return m_nCols;
	}
}
