/*
 * A null fill or pen means that part is unused; isDefaultFormat holds only when each is null or
 * automatic and no shadow is set.
 */
package J;

/** Fill, line and shadow of a drawn object. */
public class LC
{
	public N.OZ m_fill;
	public N.PZ m_pen;
	public boolean m_bShadow;

	public N.OZ getFill()
	{
		return m_fill;
	}

	public N.PZ getPen()
	{
		return m_pen;
	}

	public boolean isFillUsed()
	{
		return m_fill != null;
	}

	public boolean isLineUsed()
	{
		return m_pen != null;
	}

	public boolean isShadow()
	{
		return m_bShadow;
	}

	public boolean isDefaultFormat()
	{
		return (m_fill == null || m_fill.isAuto()) && (m_pen == null || m_pen.isAuto()) && !m_bShadow;
	}
}
