package Q;

/** A data validation (DV record): its options, messages, two formulas and the ranges it covers. */
public class PD
{
	final VH	m_sheet;
	int			m_nFlags;
	String		m_promptTitle, m_errorTitle, m_prompt, m_error;
	UZ			m_formula1, m_formula2;
	final DG	m_ranges	= new DG();

	PD(VH sheet)
	{
		m_sheet = sheet;
	}

	/** 0 any, 1 whole number, 2 decimal, 3 list, 4 date, 5 time, 6 text length, 7 custom formula. */
	public int getType()
	{
		// The low four bits hold the type; higher bits hold the other options.
		return m_nFlags & 15;
	}

	/** The text of formula 1 or 2, null where there is none. */
	public String getFormula(int n)
	{
		UZ f = n == 1 ? m_formula1 : m_formula2;
		return f == null ? null : m_sheet.m_book.getCalcEngine().text(f);
	}

	void ParseStructure(II_2 r)
		throws Exception
	{
		m_nFlags = r.getInt();
		m_promptTitle = r.readString();
		m_errorTitle = r.readString();
		m_prompt = r.readString();
		m_error = r.readString();
		m_formula1 = readFormula(r);
		m_formula2 = readFormula(r);
		// n-- > 0 runs exactly n times; a count of 0 reads no ranges.
		for (int n = r.getWord(); n-- > 0;)
		{
			int row1 = r.readRow();
			// Both rows come before both columns, so row2 is read first and the columns are read
			// in argument order.
			int row2 = r.readRow();
			m_ranges.add(row1, r.readCol(), row2, r.readCol());
		}
	}

	private UZ readFormula(II_2 r)
		throws Exception
	{
		int size = r.getWord();
		// Two bytes between the size and the tokens are passed over.
		r.skip(2);
		UZ formula = r.readFormula(m_sheet, 0, 0, r.m_nPos, size, size, 0);
		// The tokens are read at r.m_nPos and then passed over by their size; size 0 passes over
		// nothing.
		r.skip(size);
		return formula;
	}
}
