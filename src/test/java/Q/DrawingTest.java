/*
 * Checks how drawing objects read from xls files and VML come out: shape kinds, anchors, note
 * cells, control types, pictures and text box text. Files are either fixtures or built in memory
 * with POI and read back. The describe helper turns each object into one string of kind, anchor
 * cells and text, so a whole sheet's objects compare as a single list.
 */
package Q;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.poi.hssf.usermodel.*;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class DrawingTest
{
	static String describe(ES o)
	{
		J.CB s = o.getShapeImpl();
		VC a = (VC)s.getClientAnchor();
		// Shapes of the C_2 class are told apart by their m_eShape number, and other classes go by
		// simple class name. Text is added only when the shape has a text container.
		String kind = s instanceof J.C_2 ? "shape" + ((J.C_2)s).m_eShape : s.getClass().getSimpleName();
		return kind + " " + a.m_col1 + "," + a.m_row1 + "-" + a.m_col2 + "," + a.m_row2 + (s.m_ct != null ? " " + s.m_ct.getText().getText() : "");
	}

	@Test
	void shapesOfObjectsFile() throws Exception
	{
		WI book = new WI();
		book.read(new FileInputStream("src/test/resources/objects.xls"), null);
		IH sheet = book.getSheet(0);
		List<String> shapes = new ArrayList<>();
		// Objects are walked along their links from the first one, so the expected list follows
		// that order.
		for (ES o = sheet.getFirstGRObject(); o != null; o = o.getNextObject())
			shapes.add(describe(o));
		assertEquals(List.of("shape4 2,0-3,1 Check this value", "shape2 0,8-1,12", "shape0 2,8-3,12", "shape1 3,8-5,12",
			"shape3 0,15-2,18 Hello bold world", "KJ 3,15-4,17 Agree"), shapes);
		J.C_2 note = (J.C_2)sheet.getGRObject(0).getShapeImpl();
		// The first object is a note attached to row 1, column 1, and its box spans columns 2 to
		// 3, rows 0 to 1.
		assertEquals(1, note.m_nRow);
		assertEquals(1, note.m_nCol);
		assertEquals(1, sheet.getGRObject(0).getID());
		assertEquals(11, ((KJ)sheet.getGRObject("Check Box 1").getShapeImpl()).m_eControl);
		book = new WI();
		book.read(new FileInputStream("src/test/resources/scroll.xls"), null);
		KJ scroll = (KJ)book.getSheet(0).getFirstGRObject().getShapeImpl();
		assertEquals(17, scroll.m_eControl);
		assertEquals(50, ((ZA)scroll.getModel()).m_scrollbarMaxValue);
	}

	@Test
	void picturesWithContinuedDrawingGroup() throws Exception
	{
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFPatriarch p = wb.createSheet().createDrawingPatriarch();
		byte[] small = { (byte)0x89, 'P', 'N', 'G', 1, 2, 3 }, big = new byte[20000];
		// A fixed seed keeps the 20000 random bytes the same on every run. That is more than one
		// BIFF8 record's limit of 8224 bytes, so the drawing group has to be continued.
		new Random(1).nextBytes(big);
		p.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short)1, 1, (short)3, 4), wb.addPicture(big, Workbook.PICTURE_TYPE_PNG));
		p.createPicture(new HSSFClientAnchor(0, 0, 0, 0, (short)5, 1, (short)6, 2), wb.addPicture(small, Workbook.PICTURE_TYPE_PNG));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		WI book = new WI();
		book.read(new ByteArrayInputStream(out.toByteArray()), null);
		IH sheet = book.getSheet(0);
		assertEquals("FC 1,1-3,4", describe(sheet.getGRObject(0)));
		assertArrayEquals(big, ((J.FC)sheet.getGRObject(0).getShapeImpl()).getImage());
		assertArrayEquals(small, ((J.FC)sheet.getGRObject(1).getShapeImpl()).getImage());
		assertEquals(6, ((J.FC)sheet.getGRObject(1).getShapeImpl()).getImageObj().getFormat());
		// older OBJ pictures whose IMDATA names a linked file: read inside the working folder only
		File inside = new File("target/linked.bin"), outside = File.createTempFile("linked", ".bin");
		outside.deleteOnExit();
		for (File f : new File[] { inside, outside })
			try (FileOutputStream o = new FileOutputStream(f)) { o.write(small); }
		wb = new HSSFWorkbook();
		List<org.apache.poi.hssf.record.RecordBase> records = wb.createSheet().getSheet().getRecords();
		int at = records.indexOf(wb.getSheetAt(0).getSheet().getWindowTwo());
		// Each name adds one OBJ record and then one IMDATA record just before WINDOW2. The IMDATA
		// record carries the path bytes after an 8-byte header, with the path length at offset 4.
		for (String name : new String[] { inside.getPath(), outside.getAbsolutePath() })
		{
			byte[] obj = new byte[100], data = name.getBytes(), imdata = new byte[8 + data.length];
			obj[4] = 8;
			imdata[0] = (byte)129;
			imdata[4] = (byte)data.length;
			System.arraycopy(data, 0, imdata, 8, data.length);
			records.add(at++, new org.apache.poi.hssf.record.UnknownRecord(0x5D, obj));
			records.add(at++, new org.apache.poi.hssf.record.UnknownRecord(0x7F, imdata));
		}
		out.reset();
		wb.write(out);
		book = new WI();
		book.read(new ByteArrayInputStream(out.toByteArray()), null);
		assertArrayEquals(small, ((J.FC)book.getSheet(0).getGRObject(0).getShapeImpl()).getImage());
		assertNull(((J.FC)book.getSheet(0).getGRObject(1).getShapeImpl()).getImage());
	}

	@Test
	void vmlNoteShape() throws Exception
	{
		String vml = "<xml xmlns:v='urn:schemas-microsoft-com:vml' xmlns:x='urn:schemas-microsoft-com:office:excel'>"
			+ "<v:shape id='_x0000_s1025' style='position:absolute;visibility:hidden'><x:ClientData ObjectType='Note'>"
			+ "<x:Anchor>2, 14, 1, 3, 4, 28, 5, 8</x:Anchor><x:Row>1</x:Row><x:Column>1</x:Column></x:ClientData></v:shape></xml>";
		// The default factory is not namespace aware, so the prefixed name v:shape matches the
		// element as written.
		Element shape = (Element)DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(vml.getBytes())).getElementsByTagName("v:shape").item(0);
		VH sheet = (VH)new WI().getSheet(0);
		sheet.setColWidth(2, 2, 4096, false);	// 112 pixels; column 4 keeps 8 characters, 56 pixels; rows 17 pixels
		// The sheet already holds ID 1, so the two parsed copies of the same shape get IDs 2 and
		// 3.
		sheet.addGRObject((short)2, 0, 0, 1, 1);
		new KB().ParseShape(shape, sheet);
		new KB().ParseShape(shape, sheet);
		assertEquals(List.of(1, 2, 3), List.of(sheet.getGRObject(0).getID(), sheet.getGRObject(1).getID(), sheet.getGRObject(2).getID()));
		J.C_2 note = (J.C_2)sheet.getGRObject(1).getShapeImpl();
		assertFalse(note.visibility);
		assertEquals(1, note.m_nRow);
		assertEquals(1, note.m_nCol);
		VC a = (VC)note.getClientAnchor();
		assertEquals("shape4 2,1-4,5", describe(sheet.getGRObject(1)));
		// The expected values match pixel offsets scaled to 1024ths of the column width and 256ths
		// of the row height. For example, 14 of 112 gives 128, 3 of 17 gives 45, 28 of 56 gives
		// 512, and 8 of 17 gives 120.47, cut to 120.
		assertArrayEquals(new int[] { 128, 45, 512, 120 }, new int[] { a.m_nC1, a.m_nR1, a.m_nC2, a.m_nR2 });
	}

	@Test
	void longTextBoxesAndTextBeforeTheFirstRun() throws Exception
	{
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFPatriarch p = wb.createSheet().createDrawingPatriarch();
		// The text has 9000 characters and the last one is outside the 8-bit range, so it is
		// stored as 16-bit characters. Its 18000 bytes run over more than one record.
		String text = "x".repeat(8999) + "\u0416";
		p.createTextbox(new HSSFClientAnchor(0, 0, 0, 0, (short)0, 0, (short)2, 2)).setString(new HSSFRichTextString(text));
		HSSFRichTextString rich = new HSSFRichTextString("Plain Bold Italic");
		HSSFFont bold = wb.createFont(), italic = wb.createFont();
		bold.setBold(true);
		italic.setItalic(true);
		rich.applyFont(6, 11, bold);
		rich.applyFont(11, 17, italic);
		// Characters 0 to 5 get no font of their own, so "Plain " comes before the first
		// formatting run and must still come out as its own run.
		p.createTextbox(new HSSFClientAnchor(0, 0, 0, 0, (short)0, 3, (short)2, 5)).setString(rich);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		WI book = new WI();
		book.read(new ByteArrayInputStream(out.toByteArray()), null);
		IH sheet = book.getSheet(0);
		assertEquals(text, sheet.getGRObject(0).getShapeImpl().m_ct.getText().getText());
		StringWriter w = new StringWriter();
		new KK(book, new LK()).writeTextContainer(sheet.getGRObject(1).getShapeImpl().m_ct.getText(), w);
		assertTrue(w.toString().matches(".*<a:r><a:t>Plain </a:t></a:r><a:r><a:rPr b=\"1\".*<a:t>Bold </a:t>.*"), w.toString());
	}
}
