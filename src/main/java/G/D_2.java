package G;

/** A stream over the bytes of a property set storage stream. */
public class D_2
{
	public final byte[] m_data;

	public D_2(byte[] data)
	{
		// The array is kept as given, not copied.
		m_data = data;
	}
}
