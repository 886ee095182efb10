package Q;

/** Walks the existing cells of a rectangle row by row: getFirst(), then getNext(), each leaving the cell in m_cell. */
public class XI extends N_2
{
	final VH m_sheet;
	int m_row, m_col;
	FC m_cell;

	XI(VH sheet, int row1, int col1, int row2, int col2)
	{
		super(row1, col1, row2, col2);
		m_sheet = sheet;
	}

	boolean getFirst()
	{
		m_row = m_row1;
		// One column before the first, since getNext increments before testing.
		m_col = m_col1 - 1;
		return getNext();
	}

	boolean getNext()
	{
		// Rows past the sheet's row array end the walk; the next call resumes after the cell last
		// returned.
		for (; m_row <= m_row2 && m_row < m_sheet.m_rows.length; m_row++, m_col = m_col1 - 1)
			while (++m_col <= m_col2)
				if ((m_cell = m_sheet.cell(m_row, m_col)) != null)
					return true;
		return false;
	}
}
