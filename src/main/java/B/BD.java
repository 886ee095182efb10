package B;

/** A chart element's fill and line as a drawing format; a null fill or line is an unused part. */
public class BD extends J.LC
{
	/** The owner is not needed by this model. */
	public BD(Object owner, N.OZ fill, N.PZ pen)
	{
		// Either part may be null to mark it unused; the owner is not kept.
		m_fill = fill;
		m_pen = pen;
	}
}
