package Q;

import java.util.Arrays;

/** Page breaks: the first m_nCount positions of m_breaks. */
public class LA
{
	public int m_nCount;
	public int[] m_breaks = new int[0];

	void add(int pos)
	{
		// The array grows by exactly one on each add, so after add its length equals m_nCount.
		m_breaks = Arrays.copyOf(m_breaks, m_nCount + 1);
		m_breaks[m_nCount++] = pos;
	}
}
