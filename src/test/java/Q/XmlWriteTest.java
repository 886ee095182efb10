/*
 * Checks the XML that KK and OC write for spreadsheet drawings: text box text as an xdr:txBody
 * with a:r runs, and charts as chart parts, either read from charts.xls or built in memory. parse
 * reads the written text with a namespace-aware DOM parser, which also proves it is well formed.
 * The asserts then find elements by namespace URI and local name. Text container output is wrapped
 * in an r element that declares the xdr and a prefixes before it is parsed.
 */
package Q;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import N.OI;
import N.T_2;

class XmlWriteTest
{
	/**
	 * Namespace awareness is required for the getElementsByTagNameNS lookups below.
	 */
	static Document parse(String xml) throws Exception
	{
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	@Test
	void textBoxRunsAsTxBody() throws Exception
	{
		WI book = new WI();
		T_2 red = new T_2(book.getDefaultFont());
		// red starts from the book's default font and is set bold with colour 2, which the asserts
		// expect as FF0000. Its first argument, 200, appears as sz 1000 further down.
		red.setFont((short)200, true, false, 0, false, false, false, 2, "Arial", 0);
		OI text = new OI();
		// The runs start at characters 0 and 6, so "Plain " takes the null font and "Bold" takes
		// red.
		text.setText("Plain Bold", new T_2[] {null, red}, new int[] {0, 6});
		StringWriter w = new StringWriter();
		new KK(book, new LK()).writeTextContainer(text, w);
		Document doc = parse("<r xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
			+ " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">" + w + "</r>");
		String a = "http://schemas.openxmlformats.org/drawingml/2006/main";
		assertEquals(1, doc.getElementsByTagName("xdr:txBody").getLength());
		assertEquals(2, doc.getElementsByTagNameNS(a, "r").getLength());
		// Only the red run writes an a:rPr, since the run with a null font writes none. The rPr's
		// next sibling is that run's a:t.
		assertEquals(1, doc.getElementsByTagNameNS(a, "rPr").getLength());
		Element rPr = (Element)doc.getElementsByTagNameNS(a, "rPr").item(0);
		assertEquals("Bold", rPr.getNextSibling().getTextContent());
		assertEquals("1", rPr.getAttribute("b"));
		assertEquals("FF0000", ((Element)rPr.getElementsByTagNameNS(a, "srgbClr").item(0)).getAttribute("val"));
		// the first run's font gives the default run properties; fill alignment (4) writes no algn
		text.setText("Bold", new T_2[] {red}, new int[] {0});
		text.setHorizontalAlignment(4);
		w = new StringWriter();
		new KK(book, new LK()).writeTextContainer(text, w);
		assertTrue(w.toString().contains("<a:pPr><a:defRPr sz=\"1000\">"), w.toString());
		// a check box's text with no font runs: no default run properties, its characters in one run
		book = new WI();
		try (InputStream in = new FileInputStream("src/test/resources/objects.xls"))
		{
			book.read(in, null);
		}
		w = new StringWriter();
		new KK(book, new LK()).writeTextContainer(book.getSheet(0).getGRObject(5).getShapeImpl().m_ct.getText(), w);
		assertTrue(w.toString().contains("<a:pPr algn=\"l\"></a:pPr><a:r><a:t>Agree</a:t></a:r>"), w.toString());
	}

	@Test
	void chartsOfXlsAsChartParts() throws Exception
	{
		WI book = new WI();
		try (InputStream in = new FileInputStream("src/test/resources/charts.xls"))
		{
			book.read(in, null);
		}
		List<String> parts = new ArrayList<>();
		// Each sheet's objects are walked as a list, from getFirstGRObject through getNextObject.
		// Only ZJ shapes with a chart attached are serialized.
		for (int i = 0; i < book.getSheetCount(); i++)
			for (ES o = book.getSheet(i).getFirstGRObject(); o != null; o = o.getNextObject())
				if (o.getShapeImpl() instanceof ZJ && ((ZJ)o.getShapeImpl()).getChart() != null)
				{
					StringWriter w = new StringWriter();
					new OC().SerializeChart(w, (ZJ)o.getShapeImpl());
					// Parsing each part proves it is well-formed XML before its text is kept.
					parse(w.toString());
					parts.add(w.toString());
				}
		// charts.xls holds three charts, and each has series formulas on the sheet Data.
		assertEquals(3, parts.size());
		for (String p : parts)
			assertTrue(p.contains("<c:f>Data!$"), p);
		String all = String.join("\n", parts);
		for (String s : new String[] {"<c:barChart>", "<c:pieChart>", "<c:lineChart>", "Data!$B$2:$B$5",
			"Sales by month", "North share", "Trend"})
			assertTrue(all.contains(s), s);
	}

	@Test
	void chartRunColourTrendLineAndErrorBars() throws Exception
	{
		WI book = new WI();
		// The chart is assembled by hand. It has one data series and a visible title with two
		// runs. Its plot has one group on axes 0, holding a series with a trend line of type 0 and
		// error bars visible in slot 2.
		ZJ chart = new ZJ(book.getSheetImpl(0), new VC());
		chart.m_chart = new B.II_2();
		JJ data = new JJ();
		chart.m_dataSource = data;
		data.m_series.add(new JJ.Series());
		B.JF title = chart.m_chart.m_title;
		title.m_bVisible = true;
		title.m_text = "Up 5%";
		T_2 red = new T_2();
		red.setFont((short)200, true, false, 0, false, false, false, 2, "Arial", 0);
		// The runs start at 0 and 3, so "Up " keeps the default font and "5%" is red.
		title.m_textStyle.m_runs = new N.PI(new T_2[] {null, red}, new int[] {0, 3});
		B.RB group = new B.RB();
		group.m_axes = chart.m_chart.m_plot.getAxesImpl(0);
		chart.m_chart.m_plot.m_groups.add(group);
		B.QD series = new B.QD();
		group.m_series.add(series);
		B.AF trend = new B.AF();
		trend.m_nType = 0;
		series.m_trendLines.add(trend);
		series.m_errorBars[2].m_bVisible = true;
		// m_bTeeTop set to false is expected as noEndCap val="1".
		series.m_errorBars[2].m_bTeeTop = false;
		StringWriter w = new StringWriter();
		new OC().SerializeChart(w, chart);
		Document doc = parse(w.toString());
		String c = "http://schemas.openxmlformats.org/drawingml/2006/chart";
		assertEquals("FF0000", ((Element)doc.getElementsByTagNameNS("*", "srgbClr").item(0)).getAttribute("val"));
		// the series' c:order and the polynomial trend line's
		assertEquals(2, doc.getElementsByTagNameNS(c, "order").getLength());
		// Neither the series nor the trend line gets a c:name.
		assertEquals(0, doc.getElementsByTagNameNS(c, "name").getLength());
		assertEquals("1", ((Element)doc.getElementsByTagNameNS(c, "noEndCap").item(0)).getAttribute("val"));
		// text before the first run; a default font's palette colour (12, blue); a pie of pie split by value,
		// then by custom points; a pivot name with "&"
		title.m_textStyle.m_runs = new N.PI(new T_2[] {red}, new int[] {3});
		title.m_font = new T_2();
		title.m_nFontColor = 12;
		group.m_nType = 10;
		group.m_sSplitType = 1;
		group.m_dSplitValue = 2.5;
		group.m_nSizePercent = 60;
		// The pivot name holds "&", so it must be escaped for the output to parse. It reads back
		// with "[0]Sheet1!" in front.
		chart.m_chart.m_pivotSource = new V.NF("R&D", null);
		w = new StringWriter();
		new OC().SerializeChart(w, chart);
		doc = parse(w.toString());
		assertEquals("Up 5%", doc.getElementsByTagNameNS(c, "title").item(0).getTextContent());
		assertEquals("0000FF", ((Element)doc.getElementsByTagNameNS("*", "srgbClr").item(0)).getAttribute("val"));
		assertEquals("2.5", ((Element)doc.getElementsByTagNameNS(c, "splitPos").item(0)).getAttribute("val"));
		assertEquals("60", ((Element)doc.getElementsByTagNameNS(c, "secondPieSize").item(0)).getAttribute("val"));
		assertEquals("[0]Sheet1!R&D", doc.getElementsByTagNameNS(c, "pivotSource").item(0).getTextContent());
		group.m_sSplitType = 3;
		series.m_points.add(new B.QI());
		series.m_points.add(new B.QI());
		// Bit 1 of m_customSplit picks the second of the two points. It is written as secondPiePt
		// val="1", after splitType val="cust".
		group.m_customSplit.set(1);
		w = new StringWriter();
		new OC().SerializeChart(w, chart);
		assertTrue(w.toString().contains("<c:splitType val=\"cust\"></c:splitType><c:custSplit><c:secondPiePt val=\"1\">"), w.toString());
	}
}
