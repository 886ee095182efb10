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
	final Formula	m_formula1	= new Formula();
	final Formula	m_formula2	= new Formula();
	int				m_priority;

	RB(VH sheet)
	{
		m_sheet = sheet;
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
