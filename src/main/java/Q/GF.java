package Q;

import java.util.ArrayList;
import java.util.List;

/** The drawing of a sheet: its shapes. */
public class GF extends J.Y_2
{
	public final List<J.CB> m_shapes = new ArrayList<>();

	public GF(J.V_2 client)
	{
		m_client = client;
	}

	public void addShape(J.CB shape)
	{
		m_shapes.add(shape);
	}

	// the shape gets the sheet's next free object id, as IH.addGRObject gives
	public J.CB addAutoShape(short type, VC anchor)
	{
		J.C_2 shape = new J.C_2(this, anchor, type);
		shape.m_cd = new YC(shape);
		// Raising the sheet's maximum first keeps it equal to the largest id given out, so two
		// shapes made here never get the same id.
		shape.m_cd.m_nObjectId = ++VH.fromDrawingClient(m_client).m_nMaxObjectId;
		m_shapes.add(shape);
		return shape;
	}

	public int getShapeCount()
	{
		return m_shapes.size();
	}

	public J.CB getShapeImpl(int index)
	{
		// An index past the end gives null; a negative index throws.
		return index < m_shapes.size() ? m_shapes.get(index) : null;
	}

	// widths of the anchor's columns and heights of its rows, in twips
	public void getRCSize(VC anchor, N.LI sizes)
	{
		VH sheet = VH.fromDrawingClient(m_client);
		// column widths are in 1/256 of a 7-pixel character, 15 twips a pixel
		sizes.left = sheet.getColWidth(anchor.m_col1) * 105 / 256;
		sizes.right = sheet.getColWidth(anchor.m_col2) * 105 / 256;
		sizes.top = sheet.getRowHeight(anchor.m_row1);
		sizes.bottom = sheet.getRowHeight(anchor.m_row2);
	}
}
