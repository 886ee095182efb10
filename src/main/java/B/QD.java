/*
 * Keeps a series' settings in public fields, with a format, marker and data labels created up
 * front and lists of points and trend lines that start empty; the getters return these objects
 * themselves, so changes made through them show on the series.
 */
package B;

/** A chart series: index, order, format, marker, points, labels, trend lines and error bars. */
public class QD
{
	public short m_sType;
	public int m_nIndex, m_nOrder, m_nExplosion;
	public boolean m_bInvertNegative, m_bCylinder, m_bPyramid, m_bSmooth;
	public P_2 m_backDrop = new P_2();
	public PC m_marker = new PC();
	public MI m_dataLabel = new MI();
	public final java.util.ArrayList<QI> m_points = new java.util.ArrayList<>();
	public final java.util.ArrayList<AF> m_trendLines = new java.util.ArrayList<>();
	/** By direction: 0 x plus, 1 x minus, 2 y plus, 3 y minus. */
	public final CZ[] m_errorBars = { new CZ(), new CZ(), new CZ(), new CZ() };
	public short getType() { return m_sType; }
	public int getIndex() { return m_nIndex; }
	public int getDisplayOrder() { return m_nOrder; }
	public P_2 getBackDrop() { return m_backDrop; }
	/**
	 * The marker counts as default while its auto flag, true from construction, stays set.
	 */
	public boolean isDefaultMarker() { return m_marker.m_rw.m_bAuto; }
	public boolean isInvertNegative() { return m_bInvertNegative; }
	public boolean isDefaultExplosion() { return m_nExplosion == 0; }
	public int getExplosion() { return m_nExplosion; }
	public boolean isCylinder() { return m_bCylinder; }
	public boolean isPyramid() { return m_bPyramid; }
	public boolean isSmoothedLine() { return m_bSmooth; }
	public int getDataPointCount() { return m_points.size(); }
	/**
	 * Both point getters return the same list element and throw IndexOutOfBoundsException outside
	 * 0 to getDataPointCount() - 1.
	 */
	public QI getDataPoint(int i) { return m_points.get(i); }
	public QI getDataPointImpl(int i) { return m_points.get(i); }
	public MI getDataLabel() { return m_dataLabel; }
	public int getTrendLineCount() { return m_trendLines.size(); }
	public AF getTrendLineImpl(int i) { return m_trendLines.get(i); }
	public CZ getErrorBarsImpl(int i) { return m_errorBars[i]; }
}
