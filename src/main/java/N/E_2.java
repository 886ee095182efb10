/*
 * Stores a cell border as one style byte and one palette color per side and diagonal, plus which
 * diagonals are drawn; set replaces every field at once.
 */
package N;

/** The border of a cell format: line styles and colors of each side and the diagonals. */
public class E_2
{
	public byte m_nLeftStyle, m_nTopStyle, m_nRightStyle, m_nBottomStyle, m_nDiagonalStyle;
	public SZ m_nLeftColor, m_nTopColor, m_nRightColor, m_nBottomColor, m_nDiagonalColor;
	public boolean m_bDiagonalUp, m_bDiagonalDown;

	public void set(int left, int top, int right, int bottom, int diagonal, SZ leftColor, SZ topColor, SZ rightColor,
		SZ bottomColor, SZ diagonalColor, boolean diagonalUp, boolean diagonalDown)
	{
		// Styles are narrowed to bytes, so only the low 8 bits of each int argument are kept.
		m_nLeftStyle = (byte)left;
		m_nTopStyle = (byte)top;
		m_nRightStyle = (byte)right;
		m_nBottomStyle = (byte)bottom;
		m_nDiagonalStyle = (byte)diagonal;
		m_nLeftColor = leftColor;
		m_nTopColor = topColor;
		m_nRightColor = rightColor;
		m_nBottomColor = bottomColor;
		m_nDiagonalColor = diagonalColor;
		m_bDiagonalUp = diagonalUp;
		m_bDiagonalDown = diagonalDown;
	}
}
