package R;

import N.SZ;

/** The font part of a differential format (DXFFntD); null members are not set. */
public class D_2
{
	/** Font height, style, weight and underline. */
	public static class Stxp
	{
		/**
		 * twpHeight stays null when the record held a height of -1.
		 */
		public Integer		twpHeight, uls;
		public Boolean		bls;
		public final Ts		ts	= new Ts();
	}

	/** Italic and strikeout. */
	public static class Ts
	{
		public Boolean	ftsItalic, ftsStrikeout;
	}

	public final Stxp	stxp	= new Stxp();
	public SZ			icvFore;
	boolean				m_bSet;

	/**
	 * True once F_2 read the font part, even if every member stayed null.
	 */
	public boolean mustWrite()
	{
		return m_bSet;
	}
}
