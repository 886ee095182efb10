package ZI;

import java.nio.charset.Charset;

/** Converts 8-bit text of a code page. */
public class BS
{
	public final Charset m_charset;

	/**
	 * Holds only the charset; callers convert with m_charset.
	 */
	public BS(Charset charset)
	{
		m_charset = charset;
	}
}
