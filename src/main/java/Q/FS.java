/*
 * Holds one cell format as public fields that callers read and write directly. init fills most
 * fields in one call, but leaves the shrink-to-fit, extended, merge-cells, parent object, border,
 * extra data and other-format fields as they were. copy makes a shallow clone, so the copy and the
 * source share the same border, font and byte array objects.
 */
package Q;

import N.E_2;
import N.T_2;
import ZI.LS;

/** A cell format (XF record): font, number format, protection, alignment, border and fill. */
public class FS implements Cloneable
{
	public T_2 m_font;
	public LS m_valueFormat;
	public PD m_rule;
	public Object m_style;
	/**
	 * Cells start locked; every other flag here stays false until init or a caller sets it.
	 */
	public boolean m_bLocked = true, m_bHidden, m_bStyleXF, m_bPrefix, m_bWrap, m_bJustLast, m_bShrinkToFit, m_bExtXF,
		m_bMergeCells, m_bButton;
	/**
	 * init sets these from its numUsed through protUsed arguments, in that order.
	 */
	public boolean m_bNumUsed, m_bFontUsed, m_bAlignUsed, m_bBorderUsed, m_bFillUsed, m_bProtUsed;
	public short m_nHAlign, m_nVAlign, m_nRotation, m_nReadingOrder;
	public int m_nIndent, m_nPattern, m_nPatternFG, m_nPatternBG;
	public int m_nParent;		// parent format index, 4095 for none
	/**
	 * init sets only the index in m_nParent, so this object must be linked separately.
	 */
	public FS m_parent;
	/**
	 * Each new format gets its own border, but a copy points at the same one.
	 */
	public E_2 m_border = new E_2();
	public byte[] m_extData;
	FS m_other;			// this format with the other merge flag (SS.withMergeFlag)

	public void init(T_2 font, LS valueFormat, PD rule, boolean locked, boolean hidden, boolean styleXF, boolean prefix,
		int parent, Object style, short hAlign, int indent, boolean wrap, short vAlign, short rotation, boolean justLast,
		short readingOrder, boolean numUsed, boolean fontUsed, boolean alignUsed, boolean borderUsed, boolean fillUsed,
		boolean protUsed, int pattern, int patternFG, int patternBG, boolean button)
	{
		m_font = font;
		m_valueFormat = valueFormat;
		m_rule = rule;
		m_bLocked = locked;
		m_bHidden = hidden;
		m_bStyleXF = styleXF;
		m_bPrefix = prefix;
		m_nParent = parent;
		m_style = style;
		m_nHAlign = hAlign;
		m_nIndent = indent;
		m_bWrap = wrap;
		m_nVAlign = vAlign;
		m_nRotation = rotation;
		m_bJustLast = justLast;
		m_nReadingOrder = readingOrder;
		m_bNumUsed = numUsed;
		m_bFontUsed = fontUsed;
		m_bAlignUsed = alignUsed;
		m_bBorderUsed = borderUsed;
		m_bFillUsed = fillUsed;
		m_bProtUsed = protUsed;
		m_nPattern = pattern;
		m_nPatternFG = patternFG;
		m_nPatternBG = patternBG;
		m_bButton = button;
	}

	public FS copy()
	{
		try
		{
			// Object.clone copies every field by value, so reference fields such as m_border end
			// up shared.
			return (FS)clone();
		}
		catch (CloneNotSupportedException e)
		{
			// This cannot be reached, because the class implements Cloneable.
			throw new Error(e);
		}
	}
}
