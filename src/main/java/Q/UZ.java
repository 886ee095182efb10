package Q;

import org.apache.poi.ss.formula.ptg.Ptg;

/** A formula: its tokens, with the range of an array formula. */
public class UZ
{
	public Ptg[]	m_ptgs;		// tokens, references as seen from the formula's cell
	Ptg[]			m_shared;	// tokens of a shared formula as read, relative references as offsets
	final int		m_nFlags;	// 0x2000 cell formula, 0x4000 array formula, 0x8000 name or control link
	/**
	 * Set only through setArrayRange; shift moves them when it moves the formula.
	 */
	int				m_nRow1, m_nCol1, m_nRow2, m_nCol2;	// array range

	UZ(Ptg[] ptgs, int flags)
	{
		m_ptgs = ptgs;
		m_nFlags = flags;
	}

	/**
	 * Tests bit 0x4000 alone; other flag bits may be set with it.
	 */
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
