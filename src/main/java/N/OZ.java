/*
 * Describes a fill by its kind (none, solid, pattern or gradient), palette color indexes, a
 * pattern number and optional gradient stops; getGradientString turns the stops into markup
 * through a serializer.
 */
package N;

import ZI.PB;

import com.selnotia.enums.A_2;
import com.selnotia.enums.J_2;

import java.io.StringWriter;

/** A chart area fill: kind, colour indexes, pattern and gradient. */
public class OZ
{
	public static final int NONE = 0, SOLID = 1, PATTERN = 2, GRADIENT = 3;
	/**
	 * A new fill counts as solid until m_nType is set.
	 */
	public int m_nType = SOLID;
	public boolean m_bAuto;
	public int m_nForeground;
	public int m_nBackground;
	public int m_nPattern;
	public A_2 m_gradient;

	public boolean isAuto()
	{
		return m_bAuto;
	}

	public boolean isSolid()
	{
		return m_nType == SOLID;
	}

	public boolean isPattern()
	{
		return m_nType == PATTERN;
	}

	public boolean isGradient()
	{
		return m_nType == GRADIENT;
	}

	public boolean isTransparent()
	{
		return m_nType == NONE;
	}

	public int getForegroundColor()
	{
		return m_nForeground;
	}

	public int getBackgroundColor()
	{
		return m_nBackground;
	}

	public int getPattern()
	{
		return m_nPattern;
	}

	public A_2 getGradientStops()
	{
		return m_gradient;
	}

	/** The gradient as DrawingML a:gradFill, or null without one. */
	public String getGradientString()
	{
		if (m_gradient == null)
			return null;
		StringWriter w = new StringWriter();
		// The serializer writes into the StringWriter through the PB wrapper, and the text built
		// up there is the result.
		new J_2().Serialize(new PB(w), m_gradient);
		return w.toString();
	}
}
