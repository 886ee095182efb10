package T;

/** Handler of a drop-down control. */
public class A_2
{
	final Q.KJ.Model m_model;
	short m_nType;

	public A_2(Q.KJ.Model model)
	{
		m_model = model;
	}

	/**
	 * Stored as given; nothing here checks the value.
	 */
	public void setType(short type)
	{
		m_nType = type;
	}
}
