package B;

/** The scale of an axis and where the crossing axis meets it. */
public abstract class KD
{
	/**
	 * The crossing starts automatic, and m_dIntersection starts at zero.
	 */
	public boolean m_bAutoIntersection = true, m_bCrossMin, m_bCrossMax, m_bReverseOrder;
	public double m_dIntersection;
	/** 0 category, 1 value, 2 date, 3 series. */
	public abstract short getType();
	public boolean isCrossMax() { return m_bCrossMax; }
	public boolean isReverseOrder() { return m_bReverseOrder; }
	public double getIntersection() { return m_dIntersection; }
}
