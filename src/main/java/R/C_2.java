package R;

/** The alignment part of a differential format (DXFALC); null members are not set. */
public class C_2
{
	public Integer	alc, alcv, trot, cIndent, iReadingOrder;
	public Boolean	fWrap, fShrinkToFit;
	boolean			m_bSet;

	/**
	 * True once F_2 read the alignment part, even if every member stayed null.
	 */
	public boolean mustWrite()
	{
		return m_bSet;
	}
}
