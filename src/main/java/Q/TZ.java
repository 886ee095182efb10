package Q;

/** The calc engine of a book: makes formula cells and the formula reader. */
public class TZ
{
	final WI	m_book;

	public TZ(WI book)
	{
		m_book = book;
	}

	YZ getReader(WI book, short version, boolean b)
	{
		return new YZ(book);
	}

	FC getFormulaCell(VH sheet, FS format, int row, int col, UZ formula)
	{
		FC cell = new FC(sheet, format);
		cell.m_formula = formula;
		return cell;
	}
}
