package Q;

/** A merged cell range of a sheet. */
public class JA extends SK
{
	JA(VH sheet, int row1, int col1, int row2, int col2)
	{
		super(row1, col1, row2, col2);
	}

	// all columns of an Excel 97 sheet
	boolean isWholeRows()
	{
		// Using >= also counts ranges that end past column 255.
		return m_col1 == 0 && m_col2 >= 255;
	}

	// all rows of an Excel 97 sheet
	boolean isWholeCols()
	{
		// Using >= also counts ranges that end past row 65535.
		return m_row1 == 0 && m_row2 >= 65535;
	}

	void insertAnchor(VH sheet, boolean notify)
	{
		sheet.m_merged.add(this);
	}
}
