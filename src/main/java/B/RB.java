/*
 * Stores a chart group's type code, option values, flags, axis group, series and line and bar
 * formats as public fields returned unchanged by the getters. The split fields and the bit set
 * describe how points are split into a second pie.
 */
package B;

/** A chart group (type 0 column, 1 line, 2-3 area, 4 bar, 5 radar or surface (not written), 6 pie, 7 doughnut, 8 scatter, 9 bubble, 10 pie of pie): its series, options and lines. */
public class RB
{
	/**
	 * Defaults: bubble size 100, doughnut 50, gap depth and gap width 150, start angle and bar gap
	 * 0.
	 */
	public int m_nType, m_nBarGapRatio, m_nBubbleSize = 100, m_nDoughnutPercent = 50, m_nGapDepth = 150, m_nGapWidth = 150, m_nStartAngle;
	/**
	 * Size percent defaults to 75; split percent and position start at 0.
	 */
	public int m_nSizePercent = 75, m_nSplitPercent, m_nSplitPosition;
	public short m_sSplitType;
	public double m_dSplitValue;
	public boolean m_b3D, m_bDoPercent, m_bPercent, m_bStacked, m_bClustered, m_bVaryColors, m_bUpDownBars, m_bAutoSplit, m_bTypeBar;
	/**
	 * Left null until assigned, so getAxes returns null for a group with no axis group set.
	 */
	public C_2 m_axes;
	public final java.util.ArrayList<QD> m_series = new java.util.ArrayList<>();
	/** The points that a custom split puts in the second pie. */
	public final java.util.BitSet m_customSplit = new java.util.BitSet();
	/**
	 * Each line comes from the FC constructor: hidden, with an automatic pen.
	 */
	public FC m_seriesLines = new FC(), m_dropLines = new FC(), m_hiLowLines = new FC();
	/**
	 * The bars start with automatic fill and line, set by the P_2 constructor.
	 */
	public ZB m_upBars = new ZB(), m_downBars = new ZB();
	public int getType() { return m_nType; }
	public boolean do3Dimensional() { return m_b3D; }
	public boolean doPercent() { return m_bDoPercent; }
	public boolean isPercent() { return m_bPercent; }
	public boolean isStacked() { return m_bStacked; }
	public boolean isClustered() { return m_bClustered; }
	public boolean isVaryColors() { return m_bVaryColors; }
	public boolean isUpDownBarsVisible() { return m_bUpDownBars; }
	public C_2 getAxes() { return m_axes; }
	public int getBarGapRatio() { return m_nBarGapRatio; }
	public int getBubbleSize() { return m_nBubbleSize; }
	public int getDoughnutPercent() { return m_nDoughnutPercent; }
	public int getGapDepth() { return m_nGapDepth; }
	public int getGapWidth() { return m_nGapWidth; }
	public int getStartAngle() { return m_nStartAngle; }
	public boolean isBOPPOPAutoSplit() { return m_bAutoSplit; }
	public boolean isBOPPOPTypeBar() { return m_bTypeBar; }
	public short getBOPPOPSplitType() { return m_sSplitType; }
	public int getBOPPOPSplitPercent() { return m_nSplitPercent; }
	public int getBOPPOPSplitPosition() { return m_nSplitPosition; }
	public double getBOPPOPSplitValue() { return m_dSplitValue; }
	public int getBOPPOPSizePercent() { return m_nSizePercent; }
	/**
	 * A point never set, or past the highest set bit, reads false; a negative index throws
	 * IndexOutOfBoundsException.
	 */
	public boolean isCustomSplit(int i) { return m_customSplit.get(i); }
	public int getSeriesCount() { return m_series.size(); }
	public QD getSeries(int i) { return m_series.get(i); }
	public FC getSeriesLines() { return m_seriesLines; }
	public FC getStockDropLines() { return m_dropLines; }
	public FC getStockHighLowLines() { return m_hiLowLines; }
	public ZB getStockUpBars() { return m_upBars; }
	public ZB getStockDownBars() { return m_downBars; }
}
