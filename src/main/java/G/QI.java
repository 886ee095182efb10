package G;

/** A stream of a compound file held in memory, with a read position. */
public class QI
{
	final byte[]	m_data;
	int				m_nPos;

	public QI(byte[] data)
	{
		m_data = data;
	}

	public long length()
	{
		return m_data.length;
	}

	public long getPosition()
	{
		return m_nPos;
	}

	public void seek(long pos)
	{
		m_nPos = (int)pos;
	}

	/** Reads up to len bytes, returns the count read. */
	public int read(byte[] b, int off, int len)
	{
		// The count is clamped to the bytes left, so 10 bytes asked for at position 8 of a 10-byte
		// stream give 0, and 5 asked for at 7 give 3.
		len = Math.max(0, Math.min(len, m_data.length - m_nPos));
		System.arraycopy(m_data, m_nPos, b, off, len);
		m_nPos += len;
		return len;
	}
}
