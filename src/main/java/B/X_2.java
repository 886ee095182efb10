package B;

/** A category axis scale. */
public class X_2 extends UD
{
	/**
	 * The crossing starts between categories.
	 */
	public boolean m_bCrossBetween = true;
	public short getType() { return 0; }
	public boolean isCrossBetween() { return m_bCrossBetween; }
}
