package ZI;

/** A literal value: a number, or text when m_text is set. */
public class HS
{
	public double m_number;
	public String m_text;

	public double getNumber()
	{
		return m_number;
	}

	/** Appends the value as text; whole numbers are written without a fraction. */
	public void getText(R_2 buf, IC group)
	{
		// Text wins over the number. 3.0 gives "3" and 2.5 gives "2.5".
		buf.append(m_text != null ? m_text : m_number == (long)m_number ? String.valueOf((long)m_number) : String.valueOf(m_number));
	}
}
