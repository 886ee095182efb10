package Q;

/** Text object of a shape: its formatted text and lock flag. */
public class IB
{
	N.OI I = new N.OI();
	boolean Z;	// text locked

	public N.OI getText()
	{
		return I;
	}
}
