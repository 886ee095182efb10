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

	/** The font of run i. */
	public T_2 getFont(int i)
	{
		return m_runs == null ? null : m_runs.getFont(i);
	}

	public void setText(String text, T_2[] fonts, int[] positions)
	{
		m_cb.init(text);
		m_runs = new PI(fonts, positions);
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
