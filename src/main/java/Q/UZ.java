package Q;

/** A formula: its token data as read from the file, with the range of an array formula. */
public class UZ
{
	final byte[]	m_data;		// tokens followed by their extra data
	final int		m_nSize;	// size of the tokens
	final int		m_nFlags;
	int				m_nRow1, m_nCol1, m_nRow2, m_nCol2;	// array range

	UZ(byte[] data, int size, int flags)
	{
		m_data = data;
		m_nSize = size;
		m_nFlags = flags;
	}

	boolean isArrayFormula()
	{
		return (m_nFlags & 0x4000) != 0;
	}

	void setArrayRange(TZ engine, int row1, int col1, int row2, int col2)
	{
		m_nRow1 = row1;
		m_nCol1 = col1;
		m_nRow2 = row2;
		m_nCol2 = col2;
	}
}
