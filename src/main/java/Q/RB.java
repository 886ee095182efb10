package Q;

/** A conditional format rule: type, operator, formulas and priority, over the differential format it applies. */
public class RB extends HD
{
	/** Holds one formula of a rule. */
	public static class Formula
	{
		UZ	m_formula;
	}

	final VH		m_sheet;
	short			m_nType;
	short			m_nOperator;
	/**
	 * Both holders always exist, so getFormula checks only the formula inside.
	 */
	final Formula	m_formula1	= new Formula();
	final Formula	m_formula2	= new Formula();
	int				m_priority;

	RB(VH sheet)
	{
		m_sheet = sheet;
	}

	/** 1 cell value (with the operator), 2 formula. */
	public short getType()
	{
		return m_nType;
	}

	/** 1 between, 2 not between, 3 equal, 4 not equal, 5 greater, 6 less, 7 greater or equal, 8 less or equal. */
	public short getOperator()
	{
		return m_nOperator;
	}

	/** The text of formula 1 or 2, null where there is none. */
	public String getFormula(int n)
	{
		// Any n other than 1 answers formula 2.
		UZ f = (n == 1 ? m_formula1 : m_formula2).m_formula;
		return f == null ? null : m_sheet.m_book.getCalcEngine().text(f);
	}

	void setType(short type)
	{
		m_nType = type;
	}

	void setOperator(short operator)
	{
		m_nOperator = operator;
	}
}
