/*
 * Ties a sheet's conditional-format ranges to a list of rules, filled by create, setRanges and
 * add.
 */
package Q;

import java.util.ArrayList;

/** A conditional format: cell ranges of a sheet with their rules. */
public class YB
{
	final VH				m_sheet;
	int						m_nID;
	boolean					m_bToughRecalc;
	DG						m_ranges;
	final ArrayList<RB>		m_rules	= new ArrayList<>();

	private YB(VH sheet)
	{
		m_sheet = sheet;
	}

	static YB create(VH sheet)
	{
		return new YB(sheet);
	}

	void setToughRecalc(boolean toughRecalc)
	{
		m_bToughRecalc = toughRecalc;
	}

	void setRanges(DG ranges)
	{
		m_ranges = ranges;
	}

	void add(RB rule)
	{
		m_rules.add(rule);
	}

	/**
	 * The index counts from 0 in the order add was called; an index outside the list throws.
	 */
	RB getConditionalFormat(int index)
	{
		return m_rules.get(index);
	}
}
