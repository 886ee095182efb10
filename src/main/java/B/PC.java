package B;

/** A series or data point marker. */
public class PC
{
	public RWMarkerImpl m_rw = new RWMarkerImpl();
	/** The marker is stored resolved, so every series index gets the same one. */
	public RWMarkerImpl getRWMarker(int seriesIdx) { return m_rw; }
	/** The marker's style (0 none, 1 square, 2 diamond ...), size in points, auto flag and format. */
	public static class RWMarkerImpl extends BD
	{
		public int m_nStyle, m_nSize = 5;
		public boolean m_bAuto = true;
		public RWMarkerImpl()
		{
			// The owner is null, and both fill and pen are created here.
			super(null, new N.OZ(), new N.PZ());
			// Fill, pen and the marker itself start automatic, and the size starts at 5 points.
			m_fill.m_bAuto = m_pen.m_bAuto = true;
		}
		public int getStyle() { return m_nStyle; }
		public int getSize() { return m_nSize; }
		public boolean isAuto() { return m_bAuto; }
	}
}
