package N;

/** Font runs of a rich text: each run's start position and font (null: the cell's font). */
public class PI
{
	final T_2[]	m_fonts;
	final int[]	m_pos;

	/**
	 * Both arrays are kept as given, so setFont also changes the caller's array. getFont(i) and
	 * getFontPos(i) share one index.
	 */
	public PI(T_2[] fonts, int[] pos)
	{
		m_fonts = fonts;
		m_pos = pos;
	}

	public int getNumFonts()
	{
		return m_fonts.length;
	}

	public T_2 getFont(int i)
	{
		return m_fonts[i];
	}

	public void setFont(int i, T_2 font)
	{
		m_fonts[i] = font;
	}

	public int getFontPos(int i)
	{
		return m_pos[i];
	}
}
