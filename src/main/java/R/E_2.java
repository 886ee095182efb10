package R;

import N.SZ;

/** The pattern part of a differential format (DXFPat); null members are not set. */
public class E_2
{
	public Integer	fls;
	public SZ		icvForeground, icvBackground;
	boolean			m_bSet;

	/**
	 * True once F_2 read the pattern part, even if every member stayed null.
	 */
	public boolean mustWrite()
	{
		return m_bSet;
	}
}
