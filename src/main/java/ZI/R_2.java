package ZI;

import java.util.Arrays;

/** Growable character buffer. */
public class R_2 implements CharSequence
{
	/**
	 * Starts at 16 and doubles when full: 16, 32, 64.
	 */
	public char[]	m_chars	= new char[16];
	public int		m_nLength;

	public R_2()
	{
	}

	public R_2(CharSequence s)
	{
		append(s);
	}

	public int length()
	{
		return m_nLength;
	}

	public char charAt(int i)
	{
		return m_chars[i];
	}

	public CharSequence subSequence(int start, int end)
	{
		return toString().substring(start, end);
	}

	public String toString()
	{
		return new String(m_chars, 0, m_nLength);
	}

	public R_2 append(char c)
	{
		if (m_nLength == m_chars.length)
			m_chars = Arrays.copyOf(m_chars, m_nLength * 2);
		m_chars[m_nLength++] = c;
		return this;
	}

	public R_2 append(CharSequence s)
	{
		for (int i = 0; i < s.length(); i++)
			append(s.charAt(i));
		return this;
	}

	/** Replaces the text. */
	public void init(CharSequence s)
	{
		m_nLength = 0;
		append(s);
	}

	// no read position is kept: nothing to rewind
	public void restart()
	{
	}

	/** Removes count characters at index. */
	public void delete(int index, int count)
	{
		// The tail moves left over the removed part; index + count must not pass m_nLength.
		System.arraycopy(m_chars, index + count, m_chars, index, m_nLength - index - count);
		m_nLength -= count;
	}

	public void insert(char c, int index)
	{
		// append first grows the buffer and length by one. "ac" with 'b' at 1 becomes "acb", then
		// "acc", then "abc".
		append(c);
		System.arraycopy(m_chars, index, m_chars, index + 1, m_nLength - 1 - index);
		m_chars[index] = c;
	}

	/** Appends the low digits of value as width uppercase hex digits. */
	public void appendHex(int value, int width)
	{
		// Value 0x1A5 with width 2 shifts by 4 and then by 0, giving "A5".
		while (width-- > 0)
			append("0123456789ABCDEF".charAt(value >> 4 * width & 15));
	}
}
