package J;

/** A drawing tied to its client. */
public class Y_2 implements U_2
{
	/**
	 * Null until set.
	 */
	public V_2 m_client;

	public V_2 getClient()
	{
		return m_client;
	}
}
