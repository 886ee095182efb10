package B;

/** A data point's own format; a null part is not set on the point. */
public class QI
{
	public P_2 m_backDrop;
	public Integer m_explosion;
	public Boolean m_invertNegative;
	public PC m_marker;
	public MI m_dataLabel = new MI();
	public boolean hasBackDrop() { return m_backDrop != null; }
	public P_2 getBackDropImpl() { return m_backDrop; }
	public boolean hasExplosion() { return m_explosion != null; }
	/**
	 * This unboxes the value, so call it only when hasExplosion is true; a null throws
	 * NullPointerException.
	 */
	public int getExplosion() { return m_explosion; }
	public boolean hasInvertNegative() { return m_invertNegative != null; }
	/**
	 * As with getExplosion, call this only when hasInvertNegative is true.
	 */
	public boolean isInvertNegative() { return m_invertNegative; }
	public boolean hasMarker() { return m_marker != null; }
	public PC getMarker() { return m_marker; }
}
