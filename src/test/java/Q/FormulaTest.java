/*
 * Checks formulas end to end: formulas read from formulas.xls, or from workbooks Apache POI writes
 * in memory, are shown as text and recomputed when the cells they use change. Formulas set through
 * the sheet methods are parsed, computed or refused. Each test builds a fresh book with new WI(),
 * fills it with read() where it needs a file, and works mostly on getSheet(0).
 */
package Q;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.apache.poi.hssf.usermodel.*;
import org.junit.jupiter.api.Test;

class FormulaTest
{
	@Test
	void formulasOfAnXlsShowAndFollowTheirCells() throws Exception
	{
		WI book = new WI();
		try (InputStream in = new FileInputStream("src/test/resources/formulas.xls"))
		{
			book.read(in, null);
		}
		IH s = book.getSheet(0);
		assertEquals("=A4*2", s.getFormula(3, 1));	// shared formula, refs seen from its cell
		assertEquals(8, s.getNumber(3, 1));
		assertEquals("=Other!A1+A1", s.getFormula(0, 2));
		assertEquals(101, s.getNumber(0, 2));
		assertEquals("=Rate*10", s.getFormula(1, 2));
		assertEquals(30, s.getNumber(1, 2));
		assertEquals("=A1:A6*10", s.getEntry(2, 3));
		assertEquals("30", s.getText(2, 3));
		assertTrue(s.isArrayFormula(2, 3));
		XE r = s.getArrayFormulaRange(2, 3);
		// The array formula spans rows 0 to 5 of column 3, which is D1:D6, and D3 shows its third
		// element, A3*10.
		assertArrayEquals(new int[]{0, 3, 5, 3}, new int[]{r.m_row1, r.m_col1, r.m_row2, r.m_col2});
		assertNull(s.getFormula(0, 0));

		// The starting values follow from the asserts above. C1 gave 101 with A1 at 1, so Other!A1
		// holds 100, and D3 gave 30, so A3 held 3. With A1 at 5 and A3 at 7, B1 becomes 10, C1
		// becomes 105, and both Rate*10 and D3 become 70.
		s.setNumber(0, 0, 5);
		s.setNumber(2, 0, 7);
		assertEquals(10, s.getNumber(0, 1));
		assertEquals(105, s.getNumber(0, 2));
		assertEquals(70, s.getNumber(1, 2));
		assertEquals(70, s.getNumber(2, 3));
		assertEquals(29, s.getNumber(0, 4));
		// Setting Other!A1 to 1 turns C1 into 1+5 = 6, so a reference into another sheet is
		// followed as well.
		book.getSheet(1).setNumber(0, 0, 1);
		assertEquals(6, s.getNumber(0, 2));
	}

	@Test
	void setFormulaParsesComputesAndRefusesBadText() throws Exception
	{
		WI book = new WI();
		IH s = book.getSheet(0);
		// An entry starting with "=" is stored as a formula, and getEntry returns the formula
		// text.
		s.setEntry(0, 0, "=1+2");
		assertEquals(3, s.getNumber(0, 0));
		assertEquals("=1+2", s.getEntry(0, 0));
		s.setFormula(0, 1, "=A1&\"x\"");
		assertEquals("3x", s.getText(0, 1));
		// setFormula also accepts text without the leading "=". Since 3 > 2, C1 is true.
		s.setFormula(0, 2, "A1>2");
		assertTrue(s.getLogical(0, 2));
		s.setNumber(5, 0, 4);
		s.setNumber(6, 0, 5);
		// B6:B7 gets A6:A7*2, so B7 is 5*2 = 10.
		s.setArrayFormula(5, 1, 6, 1, "=A6:A7*2");
		assertEquals(10, s.getNumber(6, 1));
		// A syntax error and an unknown sheet both throw ZI.KF, and the check below shows A1 keeps
		// its earlier formula.
		assertThrows(ZI.KF.class, () -> s.setFormula(0, 0, "=1+*"));
		assertThrows(ZI.KF.class, () -> s.setFormula(0, 0, "=Nope!A1"));
		assertEquals("=1+2", s.getFormula(0, 0));
	}

	@Test
	void addInFunctionsAndSheetLocalNamesFromXls() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (HSSFWorkbook wb = new HSSFWorkbook())
		{
			// The sheet name holds a space, so it is quoted as 'S 1' in the formula text.
			HSSFRow r = wb.createSheet("S 1").createRow(0);
			wb.createSheet("T").createRow(0).createCell(0).setCellValue(7);
			r.createCell(0).setCellValue(2);
			r.createCell(1).setCellFormula("ISEVEN(A1)");
			r.createCell(2).setCellFormula("T!A1*'S 1'!A1");
			HSSFName n = wb.createName();
			n.setNameName("Loc");
			// Sheet index 1 scopes Loc to sheet T, where it refers to T!A1.
			n.setSheetIndex(1);
			n.setRefersToFormula("T!$A$1");
			wb.write(out);
		}
		WI book = new WI();
		book.read(new ByteArrayInputStream(out.toByteArray()), null);
		IH s = book.getSheet(0);
		assertEquals("=ISEVEN(A1)", s.getFormula(0, 1));
		assertEquals("=T!A1*'S 1'!A1", s.getFormula(0, 2));
		// With A1 at 3, ISEVEN gives false and C1 is 7*3 = 21.
		s.setNumber(0, 0, 3);
		assertFalse(s.getLogical(0, 1));
		assertEquals(21, s.getNumber(0, 2));
		// Loc resolves on T, giving 7+1 = 8. On S 1 the name is unknown, so the same formula is
		// refused there.
		book.getSheet(1).setFormula(1, 0, "=Loc+1");
		assertEquals(8, book.getSheet(1).getNumber(1, 0));
		assertThrows(ZI.KF.class, () -> s.setFormula(1, 0, "=Loc+1"));
	}

	@Test
	void formattedTextIsComputedAndDeletedSheetsReadAsRef() throws Exception
	{
		WI book = new WI();
		try (InputStream in = new FileInputStream("src/test/resources/formulas.xls"))
		{
			book.read(in, null);
		}
		book.getSheet(0).setNumber(1, 0, 50);
		// The 50 put in A2 shows as 100 in B2, so the value is recomputed before it is formatted.
		assertEquals("100", book.getSheet(0).getFormattedText(1, 1));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (HSSFWorkbook wb = new HSSFWorkbook())
		{
			HSSFRow r = wb.createSheet("Sheet1").createRow(0);
			wb.createSheet("Other");
			r.createCell(0).setCellValue(1);
			r.createCell(2).setCellFormula("Other!A1+A1");
			// Removing Other before the write leaves C1 pointing at a deleted sheet. That
			// reference reads back as #REF!, and recomputing C1 gives the #REF! error.
			wb.removeSheetAt(1);
			wb.write(out);
		}
		book = new WI();
		book.read(new ByteArrayInputStream(out.toByteArray()), null);
		IH s = book.getSheet(0);
		assertEquals("=#REF!A1+A1", s.getFormula(0, 2));
		s.setNumber(0, 0, 2);
		assertEquals("#REF!", s.getText(0, 2));
	}
}
