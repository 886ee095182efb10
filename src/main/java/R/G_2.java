package R;

/** The protection part of a differential format (DXFProt); null members are not set. */
public class G_2
{
	public Boolean	fLocked, fHidden;
	boolean			m_bSet;

	/**
	 * True once F_2 read the protection part, even if every member stayed null.
	 */
	public boolean mustWrite()
	{
		return m_bSet;
	}
}
