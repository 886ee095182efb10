package B;

/** The position and size of a chart element. */
public class HC
{
	/**
	 * Both auto flags start true, which MZ.checkLocation reads as an automatic location.
	 */
	public RWLocation m_rw = new RWLocation();
	public RWLocation getRWLocation() { return m_rw; }
	/** Position, size and offset as fractions of the chart; auto location and size by default. */
	public static class RWLocation
	{
		/**
		 * These values are fractions of the chart; all of them start at zero.
		 */
		public double m_x, m_y, m_w, m_h, m_xOffset, m_yOffset;
		public boolean m_bAutoLocation = true, m_bAutoSize = true, m_bInner, m_bOffset;
		public double getX() { return m_x; }
		public double getY() { return m_y; }
		public double getWidth() { return m_w; }
		public double getHeight() { return m_h; }
		public double getXOffset() { return m_xOffset; }
		public double getYOffset() { return m_yOffset; }
		public boolean isAutoLocation() { return m_bAutoLocation; }
		public boolean isAutoSize() { return m_bAutoSize; }
		public boolean isInner() { return m_bInner; }
		public boolean usesOffset() { return m_bOffset; }
	}
}
