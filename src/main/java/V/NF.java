package V;

/** A pivot range of a sheet: its name and cell area. */
public class NF
{
	final String	m_name;
	public final XJ	m_range;

	/**
	 * Both values are kept as given, and neither is checked.
	 */
	public NF(String name, XJ range)
	{
		m_name = name;
		m_range = range;
	}

	public String getName()
	{
		return m_name;
	}
}
