package R;

import N.SZ;

/** The border part of a differential format (DXFBdr); null members are not set. */
public class B_2
{
	public Integer	dgLeft, dgRight, dgTop, dgBottom, dgDiag;
	public SZ		icvLeft, icvRight, icvTop, icvBottom, icvDiag;
	public Boolean	bitDiagDown, bitDiagUp;	// set only when the diagonal is drawn
	boolean			m_bSet;

	/**
	 * True once F_2 read the border part, even if every member stayed null.
	 */
	public boolean mustWrite()
	{
		return m_bSet;
	}
}
