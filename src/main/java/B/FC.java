package B;

/** A chart line (gridline, drop, high-low, series or leader line); hidden and automatic until read. */
public class FC
{
	public boolean m_bVisible;
	public N.PZ m_pen = new N.PZ();
	public FC()
	{
		m_pen.m_bAuto = true;
	}
	public boolean isVisible() { return m_bVisible; }
	/**
	 * Each call builds a new format that shares this pen and has no fill.
	 */
	public J.LC getRWLine() { return new BD(null, null, m_pen); }
}
