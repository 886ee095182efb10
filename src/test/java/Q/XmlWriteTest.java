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
		red.setFont((short)200, true, false, 0, false, false, false, 2, "Arial", 0);
		OI text = new OI();
		text.setText("Plain Bold", new T_2[] {null, red}, new int[] {0, 6});
		StringWriter w = new StringWriter();
		new KK(book, new LK()).writeTextContainer(text, w);
		Document doc = parse("<r xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
			+ " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">" + w + "</r>");
		String a = "http://schemas.openxmlformats.org/drawingml/2006/main";
		assertEquals(1, doc.getElementsByTagName("xdr:txBody").getLength());
		assertEquals(2, doc.getElementsByTagNameNS(a, "r").getLength());
		assertEquals(1, doc.getElementsByTagNameNS(a, "rPr").getLength());
		Element rPr = (Element)doc.getElementsByTagNameNS(a, "rPr").item(0);
		assertEquals("Bold", rPr.getNextSibling().getTextContent());
		assertEquals("1", rPr.getAttribute("b"));
		assertEquals("FF0000", ((Element)rPr.getElementsByTagNameNS(a, "srgbClr").item(0)).getAttribute("val"));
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
		for (int i = 0; i < book.getSheetCount(); i++)
			for (ES o = book.getSheet(i).getFirstGRObject(); o != null; o = o.getNextObject())
				if (o.getShapeImpl() instanceof ZJ && ((ZJ)o.getShapeImpl()).getChart() != null)
				{
					StringWriter w = new StringWriter();
					new OC().SerializeChart(w, (ZJ)o.getShapeImpl());
					parse(w.toString());
					parts.add(w.toString());
				}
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
		series.m_errorBars[2].m_bTeeTop = false;
		StringWriter w = new StringWriter();
		new OC().SerializeChart(w, chart);
		Document doc = parse(w.toString());
		String c = "http://schemas.openxmlformats.org/drawingml/2006/chart";
		assertEquals("FF0000", ((Element)doc.getElementsByTagNameNS("*", "srgbClr").item(0)).getAttribute("val"));
		// the series' c:order and the polynomial trend line's
		assertEquals(2, doc.getElementsByTagNameNS(c, "order").getLength());
		assertEquals(0, doc.getElementsByTagNameNS(c, "name").getLength());
		assertEquals("1", ((Element)doc.getElementsByTagNameNS(c, "noEndCap").item(0)).getAttribute("val"));
	}
}
