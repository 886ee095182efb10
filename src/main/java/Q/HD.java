/*
 * Stores the parts of a differential format in package-private fields, with each value set paired
 * with a flag saying whether that part is defined. Every accessor reads or writes exactly one
 * field. No value setter raises its own defined flag, so a caller must set both, for example
 * setFontSizeTwips and then setIsFontSizeDefined. Flags start false, so a new instance defines
 * nothing. The fill colors start as SZ(0) and SZ(1), the font color starts null, and the border is
 * one fixed object that is edited in place.
 */
package Q;

import N.E_2;
import N.SZ;
import ZI.LS;

/** A differential format: the parts of a cell format it sets, each with a flag telling whether it is defined. */
public class HD
{
	/**
	 * Value flags such as m_bFontBold or m_bLocked mean something only when their matching defined
	 * flag is true, since both default to false.
	 */
	boolean	m_bAlignDefined, m_bBorderDefined, m_bBottomBorderDefined, m_bCustomValueFormat,
			m_bFillPatternDefined, m_bFontBold, m_bFontBoldDefined, m_bFontColorDefined, m_bFontDefined,
			m_bFontItalic, m_bFontItalicDefined, m_bFontSizeDefined, m_bFontStrikeout, m_bFontStrikeoutDefined,
			m_bFontStyleDefined, m_bFontUnderlineDefined, m_bHAlignDefined, m_bHidden, m_bHiddenDefined,
			m_bIndentDefined, m_bJustifyDefined, m_bLeftBorderDefined, m_bLocked, m_bLockedDefined,
			m_bPatternBGDefined, m_bPatternDefined, m_bPatternFGDefined, m_bProtectDefined,
			m_bReadingOrderDefined, m_bRightBorderDefined, m_bRotateDefined, m_bShrinkToFit,
			m_bShrinkToFitDefined, m_bTopBorderDefined, m_bVAlignDefined, m_bValueFormatDefined, m_bWrap,
			m_bWrapDefined;
	SZ		m_fgColor	= new SZ(0);	// black on white until set
	SZ		m_bgColor	= new SZ(1);
	/**
	 * This stays null until setFontColor is called, and no getter reads it here.
	 */
	SZ		m_fontColor;
	/**
	 * A pattern of 0 is the default until setFillPattern is called.
	 */
	byte	m_nFillPattern;
	/**
	 * All of these are 0 until set, and the font size is stored in twips, 20 to a point.
	 */
	int		m_nFontSizeTwips, m_nFontUnderline, m_nHAlignment, m_nVAlignment, m_nRotation, m_nIndent, m_nReadingOrder;
	LS		m_valueFormat;
	/**
	 * Being final, the border can't be replaced, and all changes go through the object getBorder
	 * returns.
	 */
	final E_2	m_border	= new E_2();

	/**
	 * Returns the live border, so changes made by the caller alter this format.
	 */
	E_2 getBorder()
	{
		return m_border;
	}

	SZ getFGColor()
	{
		return m_fgColor;
	}

	/**
	 * Stores the given reference, replacing the SZ(0) default.
	 */
	void setFGColor(SZ v)
	{
		m_fgColor = v;
	}

	SZ getBGColor()
	{
		return m_bgColor;
	}

	/**
	 * Stores the given reference, replacing the SZ(1) default.
	 */
	void setBGColor(SZ v)
	{
		m_bgColor = v;
	}

	void setFontColor(SZ v)
	{
		m_fontColor = v;
	}

	byte getFillPattern()
	{
		return m_nFillPattern;
	}

	void setFillPattern(byte v)
	{
		m_nFillPattern = v;
	}

	/**
	 * A 12 point font is passed as 240 twips.
	 */
	void setFontSizeTwips(int v)
	{
		m_nFontSizeTwips = v;
	}

	void setFontUnderline(int v)
	{
		m_nFontUnderline = v;
	}

	void setHAlignment(int v)
	{
		m_nHAlignment = v;
	}

	void setVAlignment(int v)
	{
		m_nVAlignment = v;
	}

	void setRotation(int v)
	{
		m_nRotation = v;
	}

	void setIndent(int v)
	{
		m_nIndent = v;
	}

	void setReadingOrder(int v)
	{
		m_nReadingOrder = v;
	}

	/**
	 * Setting a value format doesn't mark it custom or defined, because those are separate flags.
	 */
	void setValueFormat(LS v)
	{
		m_valueFormat = v;
	}

	boolean isAlignDefined()
	{
		return m_bAlignDefined;
	}

	void setIsAlignDefined(boolean b)
	{
		m_bAlignDefined = b;
	}

	boolean isBorderDefined()
	{
		return m_bBorderDefined;
	}

	void setIsBorderDefined(boolean b)
	{
		m_bBorderDefined = b;
	}

	void setIsBottomBorderDefined(boolean b)
	{
		m_bBottomBorderDefined = b;
	}

	boolean isCustomValueFormat()
	{
		return m_bCustomValueFormat;
	}

	void setIsCustomValueFormat(boolean b)
	{
		m_bCustomValueFormat = b;
	}

	boolean isFillPatternDefined()
	{
		return m_bFillPatternDefined;
	}

	void setIsFillPatternDefined(boolean b)
	{
		m_bFillPatternDefined = b;
	}

	/**
	 * This is the only public member, and it returns the bold value whether or not
	 * m_bFontBoldDefined is set.
	 */
	public boolean isFontBold()
	{
		return m_bFontBold;
	}

	/**
	 * Callers must also call setIsFontBoldDefined for the value to count.
	 */
	void setIsFontBold(boolean b)
	{
		m_bFontBold = b;
	}

	boolean isFontBoldDefined()
	{
		return m_bFontBoldDefined;
	}

	void setIsFontBoldDefined(boolean b)
	{
		m_bFontBoldDefined = b;
	}

	void setIsFontColorDefined(boolean b)
	{
		m_bFontColorDefined = b;
	}

	boolean isFontDefined()
	{
		return m_bFontDefined;
	}

	void setIsFontDefined(boolean b)
	{
		m_bFontDefined = b;
	}

	void setIsFontItalic(boolean b)
	{
		m_bFontItalic = b;
	}

	boolean isFontItalicDefined()
	{
		return m_bFontItalicDefined;
	}

	void setIsFontItalicDefined(boolean b)
	{
		m_bFontItalicDefined = b;
	}

	void setIsFontSizeDefined(boolean b)
	{
		m_bFontSizeDefined = b;
	}

	void setIsFontStrikeout(boolean b)
	{
		m_bFontStrikeout = b;
	}

	void setIsFontStrikeoutDefined(boolean b)
	{
		m_bFontStrikeoutDefined = b;
	}

	void setIsFontStyleDefined(boolean b)
	{
		m_bFontStyleDefined = b;
	}

	void setIsFontUnderlineDefined(boolean b)
	{
		m_bFontUnderlineDefined = b;
	}

	void setIsHAlignDefined(boolean b)
	{
		m_bHAlignDefined = b;
	}

	void setIsHidden(boolean b)
	{
		m_bHidden = b;
	}

	void setIsHiddenDefined(boolean b)
	{
		m_bHiddenDefined = b;
	}

	void setIsIndentDefined(boolean b)
	{
		m_bIndentDefined = b;
	}

	void setIsJustifyDefined(boolean b)
	{
		m_bJustifyDefined = b;
	}

	void setIsLeftBorderDefined(boolean b)
	{
		m_bLeftBorderDefined = b;
	}

	/**
	 * The lock value counts only with m_bLockedDefined set, and setIsProtectDefined is separate
	 * again.
	 */
	void setIsLocked(boolean b)
	{
		m_bLocked = b;
	}

	void setIsLockedDefined(boolean b)
	{
		m_bLockedDefined = b;
	}

	void setIsPatternBGDefined(boolean b)
	{
		m_bPatternBGDefined = b;
	}

	boolean isPatternDefined()
	{
		return m_bPatternDefined;
	}

	void setIsPatternDefined(boolean b)
	{
		m_bPatternDefined = b;
	}

	boolean isPatternFGDefined()
	{
		return m_bPatternFGDefined;
	}

	void setIsPatternFGDefined(boolean b)
	{
		m_bPatternFGDefined = b;
	}

	boolean isProtectDefined()
	{
		return m_bProtectDefined;
	}

	void setIsProtectDefined(boolean b)
	{
		m_bProtectDefined = b;
	}

	void setIsReadingOrderDefined(boolean b)
	{
		m_bReadingOrderDefined = b;
	}

	void setIsRightBorderDefined(boolean b)
	{
		m_bRightBorderDefined = b;
	}

	void setIsRotateDefined(boolean b)
	{
		m_bRotateDefined = b;
	}

	void setIsShrinkToFit(boolean b)
	{
		m_bShrinkToFit = b;
	}

	void setIsShrinkToFitDefined(boolean b)
	{
		m_bShrinkToFitDefined = b;
	}

	void setIsTopBorderDefined(boolean b)
	{
		m_bTopBorderDefined = b;
	}

	void setIsVAlignDefined(boolean b)
	{
		m_bVAlignDefined = b;
	}

	/**
	 * This is read apart from isCustomValueFormat, so the two may differ.
	 */
	boolean isValueFormatDefined()
	{
		return m_bValueFormatDefined;
	}

	void setIsValueFormatDefined(boolean b)
	{
		m_bValueFormatDefined = b;
	}

	/**
	 * Like every setter here, this leaves the matching defined flag unchanged.
	 */
	void setIsWrap(boolean b)
	{
		m_bWrap = b;
	}

	void setIsWrapDefined(boolean b)
	{
		m_bWrapDefined = b;
	}
}
