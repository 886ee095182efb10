package B;

/** The data labels of a series or a point: their style, own label and leader lines. */
public class MI
{
	public Style m_style = new Style();
	/**
	 * m_style is built up front, so hasStyle relies on this flag rather than on a null check.
	 */
	public boolean m_bStyle;
	public MZ m_label;
	public FC m_leaderLines = new FC();
	public Style getStyleImpl() { return m_style; }
	public boolean hasStyle() { return m_bStyle; }
	/**
	 * A separate label exists only when m_label is set; it starts null.
	 */
	public boolean hasLabel() { return m_label != null; }
	public MZ getLabelImpl() { return m_label; }
	public FC getLeaderLines() { return m_leaderLines; }
	/** What labels show (m_sType bits: 1 series, 2 category, 4 value, 8 percent, 0x10 bubble size), position and separator. */
	public static class Style
	{
		/**
		 * The bits combine: 4 | 8 = 12 shows both value and percent.
		 */
		public short m_sType, m_sPosition;
		public String m_separator;
		public boolean m_bAutoText = true;
		public short getPosition() { return m_sPosition; }
		public boolean isAutoText() { return m_bAutoText; }
	}
}
