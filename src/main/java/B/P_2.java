package B;

/** The frame format of a chart element: its fill and its line. */
public class P_2
{
	/**
	 * Both parts are created with the object, so they start non-null.
	 */
	public N.OZ m_fill = new N.OZ();
	public N.PZ m_line = new N.PZ();
	/** Fill and line are automatic until read. */
	public P_2()
	{
		m_fill.m_bAuto = m_line.m_bAuto = true;
	}
	public N.OZ getFill() { return m_fill; }
	public N.PZ getLineStyle() { return m_line; }
}
