package B;

/** The 3D view of a chart: elevation, rotation, height and depth ratios and perspective distance. */
public class BF
{
	public boolean m_bUsePerspective;
	/**
	 * These defaults stand until a view is read, and perspective starts off.
	 */
	public int m_nElevation = 15, m_nRotation = 20, m_nHeightRatio = 100, m_nDepthRatio = 100, m_nDistance = 30;
	public boolean doUsePerspective() { return m_bUsePerspective; }
	public int getElevation() { return m_nElevation; }
	public int getRotation() { return m_nRotation; }
	public int getHeightRatio() { return m_nHeightRatio; }
	public int getDepthRatio() { return m_nDepthRatio; }
	public int getDistance() { return m_nDistance; }
}
