package Q;

/** The cell format of a cell or range as the sheet and range interfaces hand it over: a copy the user may change. */
public class LC
{
	public FS m_format;

	public LC(FS format)
	{
		// The font is copied as well, so setBold on this copy never reaches the source format's
		// font.
		m_format = format.copy();
		m_format.m_font = new N.T_2(format.m_font);
		// The copy must not keep the source's link to its merge twin, which SS.withMergeFlag
		// relies on.
		m_format.m_other = null;
	}

	public boolean isBold()
	{
		return m_format.m_font.getBold();
	}

	public void setBold(boolean bold)
	{
		m_format.m_font.setBold(bold);
		// Marks the font part as set, besides changing it.
		m_format.m_bFontUsed = true;
	}
}
