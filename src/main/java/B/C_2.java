package B;

/** An axis group, primary or secondary, with its X, Y and Z axes. */
public class C_2
{
	public boolean m_bPrimary = true, m_bZ;
	/**
	 * Each axis is built with its type, so X gets a category scale, Y a value scale and Z a series
	 * scale.
	 */
	public D_2 m_x = new D_2(0), m_y = new D_2(1), m_z = new D_2(2);
	public boolean isPrimary() { return m_bPrimary; }
	public boolean usesZAxis() { return m_bZ; }
	public D_2 getXAxisImpl() { return m_x; }
	public D_2 getYAxisImpl() { return m_y; }
	public D_2 getZAxisImpl() { return m_z; }
}
