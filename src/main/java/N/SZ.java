package N;

/** A color given by its palette index. */
public class SZ
{
	final int m_nIndex;

	public SZ(int index)
	{
		m_nIndex = index;
	}

	public int getIndex()
	{
		return m_nIndex;
	}

	/**
	 * The copy is a separate object; compare colors by getIndex(), as T_2.compare does.
	 */
	public SZ copy()
	{
		return new SZ(m_nIndex);
	}
}
