/*
 * Checks advanced filters, auto filters and the single-condition matcher on a sheet built cell by
 * cell.
 */
package Q;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FilterTest
{
	@Test
	void advancedAndAutoFilter() throws Exception
	{
		IH s = new WI().getSheet(0);
		String[][] data = {{"Name", "Qty"}, {"a", "5"}, {"b", "12"}, {"c", "3"}, {"d", "20"}, {"b", "12"}, {"cx", "7"},
			{"e", "7"}};
		for (int r = 0; r < data.length; r++)
			for (int c = 0; c < 2; c++)
				s.setEntry(r, c, data[r][c]);
		// Criteria headers match the data headers regardless of case. The two criteria rows are
		// alternatives, so a row passes with Qty over 10 or with a Name starting with c, which
		// takes cx too.
		String[][] crit = {{"qty", "Name"}, {">10", ""}, {"", "c"}};
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 2; c++)
				s.setEntry(r, 3 + c, crit[r][c]);
		GE range = s.getRange(0, 0, 7, 1);
		range.advancedFilter(s.getRange(0, 3, 2, 4), false, false, null);
		String hidden = "";
		for (int r = 0; r < 8; r++)
			hidden += s.isRowHidden(r) ? r : "";
		// Rows 1 (a, 5) and 7 (e, 7) meet neither criteria row.
		assertEquals("17", hidden);
		assertTrue(s.isFiltering());
		assertFalse(s.hasAutoFilter());
		s.showAllData();
		assertFalse(s.isRowHidden(1) || s.isRowHidden(6) || s.isFiltering());

		range.advancedFilter(s.getRange(0, 3, 2, 4), true, true, s.getRange(0, 6, 0, 6));
		String copied = "";
		for (int r = 0; r < 6; r++)
			copied += s.getText(r, 6) + s.getText(r, 7) + ",";
		// Copying with unique rows drops the second b 12 and leaves the source rows shown.
		assertEquals("NameQty,b12,c3,d20,cx7,,", copied);
		assertFalse(s.isRowHidden(1));

		range.autoFilter();
		assertTrue(s.hasAutoFilter());
		assertEquals(1, s.getAutoFilter().getRange().m_col2);

		// conditions: a number compares only with numbers, a text only with texts
		VH v = (VH)s;
		v.setEntry(0, 10, "10");
		v.setEntry(1, 10, "Apple");
		v.setEntry(3, 10, "2d");
		assertTrue(NG.meets(v, 0, 10, "10") && NG.meets(v, 0, 10, ">=10") && NG.meets(v, 0, 10, "<>x"));
		// The number condition "1" does not match 10, while the text condition "ap" matches Apple
		// by its start.
		assertFalse(NG.meets(v, 0, 10, "<10") || NG.meets(v, 0, 10, ">a") || NG.meets(v, 0, 10, "1"));
		assertTrue(NG.meets(v, 1, 10, "ap") && !NG.meets(v, 1, 10, ">b") && NG.meets(v, 1, 10, "<>5"));
		assertFalse(NG.meets(v, 1, 10, "=ap") || NG.meets(v, 1, 10, ">5") || NG.meets(v, 2, 10, "<>"));
		assertTrue(NG.meets(v, 2, 10, "=") && NG.meets(v, 3, 10, "2d"));
	}
}
