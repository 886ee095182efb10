package P;

import G.D_2;

/** Reader of a property set (summary information) stream. */
public class O_2
{
	public final D_2 m_stream;

	public O_2(D_2 stream)
	{
		m_stream = stream;
	}
}
