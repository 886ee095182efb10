package B;

/** A date axis scale; the major unit is a count of m_nMajorUnitType units (0-4 days, 5-6 months, 7 years). */
public class FF extends NF
{
	public int m_nMajorUnitType;
	/**
	 * This returns type 2 (date), though the class extends the value scale.
	 */
	public short getType() { return 2; }
	/**
	 * The interval is the inherited m_dMajor.
	 */
	public double getMajorUnitInterval() { return m_dMajor; }
	public int getMajorUnitType() { return m_nMajorUnitType; }
}
