package B;

/** A text element of a chart (title, label, legend): text, font, number format, location and frame. */
public class MZ extends P_2
{
	public HC m_location = new HC();
	public String m_text;
	public N.QI m_textStyle = new N.QI();
	/**
	 * The font starts null, and m_bDefaultFont starts true.
	 */
	public N.T_2 m_font;
	public int m_nFontColor;
	public boolean m_bDefaultFont = true, m_bValueFormatLinked;
	public ZI.IC m_group;
	public ZI.LS m_valueFormat;
	/**
	 * This is a boxed Boolean, so it can be null as well as true or false; it starts null.
	 */
	public Boolean bOverLay;
	/** True when the location is manual, so it is kept after it is written. */
	public boolean checkLocation() { return !(m_location.m_rw.m_bAutoLocation && m_location.m_rw.m_bAutoSize); }
	/**
	 * The location is replaced with a fresh one whose auto flags are both on.
	 */
	public void clearLocation() { m_location = new HC(); }
	public HC getLocation() { return m_location; }
	public String getText() { return m_text; }
	public N.QI getTextStyle() { return m_textStyle; }
	public N.T_2 getFont() { return m_font; }
	public int getFontColorIndex() { return m_nFontColor; }
	public boolean isDefaultFont() { return m_bDefaultFont; }
	public ZI.IC getGroup() { return m_group; }
	/**
	 * A null value format means the default one is used.
	 */
	public boolean isDefaultValueFormat() { return m_valueFormat == null; }
	/** The flag is not used by this model. */
	public boolean isDefaultBackDropFormat(boolean b) { return new BD(null, m_fill, m_line).isDefaultFormat(); }
}
