package Q;

import java.util.List;

/** Handle of a drawing object on a sheet. */
public class ES
{
	final J.CB m_shape;

	public ES(J.CB shape)
	{
		m_shape = shape;
	}

	public J.CB getShapeImpl()
	{
		return m_shape;
	}

	// the OBJ id from the shape's client data
	public int getID()
	{
		// 0 when the shape has no client data.
		return m_shape.m_cd != null ? m_shape.m_cd.m_nObjectId : 0;
	}

	public ES getNextObject()
	{
		// m_dg must be a GF, else the cast throws.
		List<J.CB> shapes = ((GF)m_shape.m_dg).m_shapes;
		// A shape not in the list gets index 0 here, so the first shape is returned.
		int i = shapes.indexOf(m_shape) + 1;
		return i < shapes.size() ? new ES(shapes.get(i)) : null;
	}
}
