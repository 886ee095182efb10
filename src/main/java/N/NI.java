package N;

import ZI.R_2;

/** Character buffer of a rich string with its font runs. */
public class NI extends R_2
{
	public PI	m_textRuns;

	public NI()
	{
	}

	public NI(R_2 text, PI runs)
	{
		super(text);
		m_textRuns = runs;
	}

	public PI getTextRuns()
	{
		return m_textRuns;
	}

	/** The runs of text when it is rich, else null. */
	public static PI getTextRuns(R_2 text)
	{
		// Plain R_2 text gives null; so does an NI whose runs were never set.
		return text instanceof NI ? ((NI)text).m_textRuns : null;
	}
}
