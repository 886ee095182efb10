package N;

import ZI.R_2;

/** Rich text of a text box: its characters with the style and font runs it extends. */
public class OI extends QI
{
	final R_2	m_cb	= new R_2();

	public R_2 getCharBuffer()
	{
		return m_cb;
	}

	public QI getStyle()
	{
		return this;
	}

	public String getText()
	{
		return m_cb.toString();
	}

	/** The font of run i; null for a text with no font runs. */
	public T_2 getFont(int i)
	{
		return m_runs == null || m_runs.getNumFonts() == 0 ? null : m_runs.getFont(i);
	}

	// text before the first run is a run with no font of its own
	public void setText(String text, T_2[] fonts, int[] positions)
	{
		m_cb.init(text);
		// When the first run starts after 0, a leading run with a null font covers the text before
		// it. Example: positions {3, 7} become {0, 3, 7} with fonts {null, f0, f1}.
		int first = positions.length > 0 && positions[0] > 0 ? 1 : 0;
		T_2[] f = new T_2[fonts.length + first];
		int[] p = new int[positions.length + first];
		System.arraycopy(fonts, 0, f, first, fonts.length);
		System.arraycopy(positions, 0, p, first, positions.length);
		m_runs = new PI(f, p);
	}

	public void setHorizontalAlignment(int a)
	{
		m_nHAlign = a;
	}

	public void setVerticalAlignment(int a)
	{
		m_nVAlign = a;
	}

	public void setOrientationType(int t)
	{
		m_nOrientType = t;
	}
}
