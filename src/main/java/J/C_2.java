/*
 * Builds an auto shape with type 1 and the given shape code, anchored as passed.
 */
package J;

/** An auto shape: line, rectangle, oval, text box or note. */
public class C_2 extends CB
{
	public int m_eShape;
	public boolean visibility = true;
	public short m_nRow;
	public short m_nCol;
	public String m_author;

	public C_2(Y_2 dg, A_2 anchor, short shape)
	{
		m_dg = dg;
		m_anchor = anchor;
		m_eType = 1;
		m_eShape = shape;
		// Only shape code 3 gets a text object; other codes leave m_ct null.
		if (shape == 3)
			m_ct = new Q.IB();
	}

	public void setRow(short row)
	{
		m_nRow = row;
	}

	public void setCol(short col)
	{
		m_nCol = col;
	}

	public void setAuthor(String author)
	{
		m_author = author;
	}
}
