/*
 * A chart shape on a sheet that keeps its chart model, data source and style number.
 */
package Q;

/** A chart shape: the chart model, its data source and style. */
public class ZJ extends J.CB
{
	VH m_sheet;
	public B.II_2 m_chart;
	public B.UI m_dataSource;
	public int m_nStyle;

	public ZJ(VH sheet, VC anchor)
	{
		m_sheet = sheet;
		// The drawing is taken from the owning sheet, so the shape belongs to that sheet's
		// drawing.
		m_dg = sheet.getDrawingImpl();
		m_anchor = anchor;
	}

	public ZJ(VH sheet, J.YI.Stub stub)
	{
		m_sheet = sheet;
		sharedCopy(stub, null);
	}

	public B.II_2 getChart()
	{
		return m_chart;
	}

	public B.II_2 getChartModel()
	{
		return m_chart;
	}

	public B.UI getDataSource()
	{
		return m_dataSource;
	}

	/**
	 * The palette is looked up through the sheet's book on each call, so chart colors follow the
	 * book's current palette.
	 */
	public N.UI getPalette()
	{
		return m_sheet.getBook().getPalette();
	}

	public int getStyle()
	{
		return m_nStyle;
	}
}
