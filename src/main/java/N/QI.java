package N;

/** Text style of rich text: alignment, orientation, reading order and font runs. */
public class QI
{
	/** Horizontal (0 general ... 7 distributed) and vertical (0 top ... 4 distributed) alignment; -1 is auto. */
	public int m_nHAlign = -1;
	public int m_nVAlign = -1;
	/** TXO rotation: 0 none, 1 stacked, 2 turned 90 degrees counterclockwise, 3 clockwise. */
	public int m_nOrientType;
	/** 0 by context, 1 left to right, 2 right to left. */
	public int m_nReadingOrder;
	public PI m_runs;

	/** Maps a TXO horizontal alignment to the cell alignment code (justify 4 becomes 5). */
	public static short fixHorzAlignment(short a)
	{
		// Only 4 changes; every other code passes through as it is.
		return (short)(a == 4 ? 5 : a);
	}

	/** Maps a TXO vertical alignment (1 top ... 4 justify, 7 distributed) to 0 top ... 4 distributed. */
	public static short fixVertAlignment(short a)
	{
		// Example: 1 top becomes 0, 4 justify becomes 3, and 7 distributed becomes 4. Other codes
		// also drop by one, so 0 gives -1, the auto value.
		return (short)(a == 7 ? 4 : a - 1);
	}

	/** Copies the other style; the second argument is not used. */
	public void copy(QI s, Object unused)
	{
		m_nHAlign = s.m_nHAlign;
		m_nVAlign = s.m_nVAlign;
		m_nOrientType = s.m_nOrientType;
		m_nReadingOrder = s.m_nReadingOrder;
		// The runs are shared, not copied, so setFont through either style changes both.
		m_runs = s.m_runs;
	}

	public boolean isHorizontalAlignmentAuto()
	{
		return m_nHAlign < 0;
	}

	public int getHorizontalAlignment()
	{
		return m_nHAlign;
	}

	public boolean isVerticalAlignmentAuto()
	{
		return m_nVAlign < 0;
	}

	public int getVerticalAlignment()
	{
		return m_nVAlign;
	}

	public boolean isOrientationAuto()
	{
		return m_nOrientType == 0;
	}

	public int getOrientationType()
	{
		return m_nOrientType;
	}

	/** The rotation in degrees, counterclockwise positive. */
	public int getOrientationValue()
	{
		return m_nOrientType == 2 ? 90 : m_nOrientType == 3 ? -90 : 0;
	}

	public int getReadingOrder()
	{
		return m_nReadingOrder;
	}

	public PI getRuns()
	{
		return m_runs;
	}
}
