package Q;

/** Text object of a shape: its formatted text and lock flag. */
public class IB
{
	/**
	 * Made with the object, so getText never returns null.
	 */
	N.OI m_text = new N.OI();
	boolean m_bLocked;		// text locked

	public N.OI getText()
	{
		return m_text;
	}
}
