/*
 * Holds one font's height, style flags, underline kind, palette color, name and character set,
 * with defaults of 200 twips and Arial. The copy constructor goes through setFont and then adds
 * the superscript and subscript flags, which setFont leaves alone; compare checks every field in
 * the same way.
 */
package N;

/** A font (FONT record); the height is in twips. */
public class T_2
{
	/**
	 * 200 twips is 10 points.
	 */
	short m_nHeight = 200;
	boolean m_bBold, m_bItalic, m_bStrikeout, m_bOutline, m_bShadow;
	int m_nUnderline, m_nCharSet;
	SZ m_color = new SZ(0);
	String m_name = "Arial";
	public boolean m_bSuperscript, m_bSubscript;

	public T_2()
	{
	}

	public T_2(T_2 font)
	{
		// The color is passed as its index, so the copy gets its own SZ rather than sharing the
		// source's.
		setFont(font.m_nHeight, font.m_bBold, font.m_bItalic, font.m_nUnderline, font.m_bStrikeout, font.m_bOutline,
			font.m_bShadow, font.m_color.getIndex(), font.m_name, font.m_nCharSet);
		m_bSuperscript = font.m_bSuperscript;
		m_bSubscript = font.m_bSubscript;
	}

	public void setFont(short height, boolean bold, boolean italic, int underline, boolean strikeout, boolean outline,
		boolean shadow, int color, String name, int charSet)
	{
		m_nHeight = height;
		m_bBold = bold;
		m_bItalic = italic;
		m_nUnderline = underline;
		m_bStrikeout = strikeout;
		m_bOutline = outline;
		m_bShadow = shadow;
		m_color = new SZ(color);
		m_name = name;
		m_nCharSet = charSet;
	}

	/** 0 when the fonts look the same, else 1. */
	public int compare(T_2 f)
	{
		// Colors compare by palette index, so fonts with separate but equal color objects still
		// count as the same.
		return m_nHeight == f.m_nHeight && m_bBold == f.m_bBold && m_bItalic == f.m_bItalic
			&& m_nUnderline == f.m_nUnderline && m_bStrikeout == f.m_bStrikeout && m_bOutline == f.m_bOutline
			&& m_bShadow == f.m_bShadow && m_color.getIndex() == f.m_color.getIndex() && m_name.equals(f.m_name)
			&& m_nCharSet == f.m_nCharSet && m_bSuperscript == f.m_bSuperscript && m_bSubscript == f.m_bSubscript ? 0 : 1;
	}

	public boolean getBold()
	{
		return m_bBold;
	}

	public void setBold(boolean bold)
	{
		m_bBold = bold;
	}

	public boolean getItalic()
	{
		return m_bItalic;
	}

	public boolean getStrikeout()
	{
		return m_bStrikeout;
	}

	public boolean getUnderline()
	{
		// Any nonzero underline kind counts as underlined.
		return m_nUnderline != 0;
	}

	public int getHeight()
	{
		return m_nHeight;
	}

	public void setSize(short height)
	{
		m_nHeight = height;
	}

	public SZ getColor()
	{
		return m_color;
	}

	public String getName()
	{
		return m_name;
	}

	public int getCharSet()
	{
		return m_nCharSet;
	}
}
