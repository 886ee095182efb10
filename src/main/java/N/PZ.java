package N;

/** A chart line format: colour index, dash style (1 solid), width in EMUs and flags. */
public class PZ
{
	public int m_nColor;
	public int m_nStyle = 1;
	/**
	 * 12700 EMUs make a point; the chart reader stores a hairline as 3175 and weight 0 as 12700.
	 */
	public int m_nWidthEMUs;
	public boolean m_bAuto;
	public boolean m_bDefaultColor;
	public boolean m_bTransparent;

	public int getColor()
	{
		return m_nColor;
	}

	public int getStyle()
	{
		return m_nStyle;
	}

	public int getWidthEMUs()
	{
		return m_nWidthEMUs;
	}

	public boolean isAuto()
	{
		return m_bAuto;
	}

	public boolean isDefaultColor()
	{
		return m_bDefaultColor;
	}

	public boolean isTransparent()
	{
		return m_bTransparent;
	}
}
