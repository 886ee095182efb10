/*
 * Reads chart fixture files through the book reader and checks what their chart objects hold:
 * group type, series count, titles, legend, axes, data labels, error bars, 3D settings and the
 * cell formulas behind each series. One helper gathers the drawing objects of every sheet as
 * charts. The other takes the first chart group of a plot, which is the group every assertion here
 * works on.
 */
package Q;

import static org.junit.jupiter.api.Assertions.*;

import B.CZ;
import B.D_2;
import B.RB;
import B.TB;

import java.io.FileInputStream;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class ChartReadTest
{
	/** The charts of every sheet of a file, in order. */
	static ArrayList<ZJ> charts(String file) throws Exception
	{
		WI book = new WI();
		try (FileInputStream in = new FileInputStream("src/test/resources/" + file))
		{
			book.read(in, null);
		}
		ArrayList<ZJ> list = new ArrayList<>();
		// Objects are indexed from 0 until getGRObject returns null. Each one is cast to a chart,
		// so a fixture holding any other kind of drawing object would fail with
		// ClassCastException.
		for (int s = 0; s < book.getSheetCount(); s++)
			for (int i = 0; book.getSheet(s).getGRObject(i) != null; i++)
				list.add((ZJ)book.getSheet(s).getGRObject(i).getShapeImpl());
		return list;
	}

	static RB group(ZJ chart)
	{
		// Only the first group is checked; later groups of a chart are not looked at here.
		return chart.getChart().getPlot().m_groups.get(0);
	}

	// charts.xls from LibreOffice with a chart sheet added that holds a copy of its line chart
	@Test
	void readsEmbeddedChartsAndChartSheet() throws Exception
	{
		ArrayList<ZJ> c = charts("chartsheet.xls");
		assertEquals(4, c.size());
		// The last two entries share the title Trend because the chart sheet copies the line
		// chart. The chart sheet comes last because sheets are walked in order.
		String[] titles = {"Sales by month", "North share", "Trend", "Trend"};
		int[] types = {0, 6, 1, 1};
		for (int i = 0; i < 4; i++)
		{
			ZJ z = c.get(i);
			JJ source = (JJ)z.getDataSource();
			RB g = group(z);
			assertEquals(types[i], g.getType());
			assertEquals(titles[i], z.getChart().getTitle().getText());
			assertEquals(titles[i], source.getTitle());
			// Charts of type 6 have one series and the others have two. Each title is checked on
			// the chart and again on its data source.
			assertEquals(types[i] == 6 ? 1 : 2, g.getSeriesCount());
			JJ.Series s = source.getSeries(g.getSeries(0).getIndex());
			// Link 0 is the single cell B1, and links 1 and 2 are the four-row ranges B2:B5 and
			// A2:A5, all written with absolute references.
			assertEquals("Data!$B$1", s.getLink(0).getFormula(true));
			assertEquals("Data!$B$2:$B$5", s.getLink(1).getFormula(true));
			assertEquals("Data!$A$2:$A$5", s.getLink(2).getFormula(true));
		}
		// The first chart's second series takes its values from column C instead of B.
		assertEquals("Data!$C$2:$C$5", ((JJ)c.get(0).getDataSource()).getSeries(group(c.get(0)).getSeries(1).getIndex()).getLink(1).getFormula(true));
		assertTrue(c.get(3).m_sheet.getName().equals("Chart1"));
	}

	// LibreOffice charts: stacked columns with legend, axis titles and value labels; scatter with
	// percentage error bars; 3D percent bars; doughnut; area; stock
	@Test
	void readsLegendAxesLabelsErrorBarsAnd3D() throws Exception
	{
		ArrayList<ZJ> c = charts("chartfeatures.xls");
		ZJ cols = c.get(0);
		RB g = group(cols);
		assertTrue(g.isStacked() && !g.isPercent());
		assertEquals(100, g.getBarGapRatio());
		assertFalse(cols.getChart().getTitle().isVisible());
		assertNull(((JJ)cols.getDataSource()).getTitle());
		assertTrue(cols.getChart().getLegend().isVisible());
		assertEquals(3, cols.getChart().getLegend().getPlacement());
		D_2 x = g.getAxes().getXAxisImpl(), y = g.getAxes().getYAxisImpl();
		assertEquals("Months", x.getTitle().getText());
		assertEquals("Units", y.getTitle().getText());
		assertEquals("Units", ((JJ)cols.getDataSource()).getAxisTitle((short)1, 0));
		assertTrue(y.getMajorGrid().isVisible() && !x.getMajorGrid().isVisible());
		assertEquals(4, g.getSeries(0).getDataLabel().getStyleImpl().m_sType);
		assertEquals(3, g.getSeries(0).getDataLabel().getStyleImpl().getPosition());
		assertEquals(0, g.getSeries(1).getDataLabel().getStyleImpl().m_sType);

		RB xy = group(c.get(1));
		assertEquals(8, xy.getType());
		assertEquals(1, xy.getAxes().getXAxisImpl().getScale().getType());
		// Error bars are fetched by index. Indexes 2 and 3 are visible and 0 is not, and the one
		// at index 2 carries source 1 and value 10.
		CZ up = xy.getSeries(0).getErrorBarsImpl(2);
		assertTrue(up.isVisible() && xy.getSeries(0).getErrorBarsImpl(3).isVisible());
		assertFalse(xy.getSeries(0).getErrorBarsImpl(0).isVisible());
		assertEquals(1, up.getSource());
		assertEquals(10, up.getValue());

		TB plot = c.get(2).getChart().getPlot();
		assertEquals(4, group(c.get(2)).getType());
		assertTrue(group(c.get(2)).isPercent() && plot.do3Dimensional() && plot.getAxesImpl(0).usesZAxis());
		assertEquals(10, plot.getThreed().getElevation());
		// the file's 3D chart has perspective, so it is written without right-angle axes
		assertTrue(plot.getThreed().doUsePerspective());
		java.io.StringWriter xml = new java.io.StringWriter();
		new OC().SerializeChart(xml, c.get(2));
		assertTrue(xml.toString().contains("<c:perspective val=\"20\">") && !xml.toString().contains("rAngAx"));
		assertEquals(7, group(c.get(3)).getType());
		assertEquals(2, group(c.get(4)).getType());
		RB stock = group(c.get(5));
		assertTrue(stock.getType() == 1 && stock.doPercent() && stock.getStockHighLowLines().isVisible());
	}
}
