/*
 * Reads conditional formats, data validation and an auto filter from xls files and checks the
 * rules found for each cell. The first workbook is built in memory with POI, then written and read
 * back, so the test covers what the reader makes of POI's records. The filter check uses a fixture
 * file instead.
 */
package Q;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.apache.poi.hssf.usermodel.*;
import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.util.*;
import org.junit.jupiter.api.Test;

class ConditionalTest
{
	@Test
	void rulesAndValidationFromXls() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (HSSFWorkbook wb = new HSSFWorkbook())
		{
			HSSFSheet s = wb.createSheet();
			// Column A gets 0, 4, 8, 12 and 16 in rows 1 to 5.
			for (int r = 0; r < 5; r++)
				s.createRow(r).createCell(0).setCellValue(r * 4);
			HSSFSheetConditionalFormatting cf = s.getSheetConditionalFormatting();
			HSSFConditionalFormattingRule between = cf.createConditionalFormattingRule(ComparisonOperator.BETWEEN, "1", "10");
			// POI's setFontStyle takes italic first and then bold, so this rule sets bold, which
			// isFontBold checks later.
			between.createFontFormatting().setFontStyle(false, true);
			HSSFConditionalFormattingRule formula = cf.createConditionalFormattingRule("$A1>5");
			formula.createPatternFormatting().setFillBackgroundColor((short)10);
			cf.addConditionalFormatting(new CellRangeAddress[]{CellRangeAddress.valueOf("A1:A5")}, between, formula);
			s.addValidationData(new HSSFDataValidation(new CellRangeAddressList(0, 4, 1, 1),
				DVConstraint.createExplicitListConstraint(new String[]{"x", "y"})));
			// The range covers all 65536 rows of column C, the whole height of a BIFF8 sheet.
			s.addValidationData(new HSSFDataValidation(new CellRangeAddressList(0, 65535, 2, 2),
				DVConstraint.createNumericConstraint(1, 1, "0", "9")));
			wb.write(out);
		}
		WI book = new WI();
		book.read(new ByteArrayInputStream(out.toByteArray()), null);
		IH sheet = book.getSheet(0);
		RB[] rules = sheet.getConditionalFormats(4, 0);
		assertEquals(2, rules.length);
		// Row 6, just below A1:A5, carries no rule.
		assertEquals(0, sheet.getConditionalFormats(5, 0).length);
		assertEquals(1, rules[0].getType());
		assertEquals(1, rules[0].getOperator());
		assertTrue(rules[0].isFontBold());
		assertEquals("10", rules[0].getFormula(2));
		assertEquals(2, rules[1].getType());
		assertTrue(rules[1].isPatternDefined());
		assertEquals("$A1>5", rules[1].getFormula(1));
		// Column 1, row 4 is B5, inside the list validation. The list items come back joined by a
		// zero character inside one pair of quotes.
		PD rule = sheet.getCellFormat(1, 4, 1, 4).m_format.m_rule;
		assertEquals(3, rule.getType());
		assertEquals("\"x\0y\"", rule.getFormula(1));
		assertNull(sheet.getCellFormat(0, 4, 0, 4).m_format.m_rule);
		assertEquals(1, sheet.getCellFormat(2, 900, 2, 900).m_format.m_rule.getType());
		// The validation over every row of column C does not push the last row past row 5 of the
		// data.
		assertEquals(4, sheet.getLastRow());
		sheet.setConditionalFormats(new RB[]{rules[1]}, 2, 0);
		assertEquals(1, sheet.getConditionalFormats(2, 0).length);
		// Replacing the rules of A3 leaves A2 and A4 with both of their rules.
		assertEquals(2, sheet.getConditionalFormats(new AK[]{new AK(1, 0, 1, 0), new AK(3, 0, 3, 0)}).length);
		sheet.setConditionalFormats(new RB[0], new AK[]{new AK(0, 0, 4, 0)});
		assertEquals(0, sheet.getConditionalFormats(3, 0).length);
	}

	@Test
	void filteredColumnFromXls() throws Exception
	{
		WI book = new WI();
		book.read(new FileInputStream("src/test/resources/filter.xls"), null);
		IH sheet = book.getSheet(0);
		assertTrue(sheet.hasAutoFilter() && sheet.isFiltering());
		assertEquals(4, sheet.getAutoFilter().getRange().m_row2);
		assertEquals(1, sheet.getAutoFilter().getRange().m_col2);
		T.I_2.Column c = sheet.getAutoFilter().getColumns().get(0);
		assertEquals(1, c.index());
		assertEquals(">10", c.criteria(0));
		assertNull(c.criteria(1));
		assertTrue(sheet.isRowHidden(1));
		sheet.showAllData();
		assertFalse(sheet.isRowHidden(1) || sheet.isFiltering());
	}
}
