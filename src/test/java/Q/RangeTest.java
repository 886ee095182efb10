/*
 * Exercises multi-area ranges taken from a sheet: adding, removing and finding areas, setting
 * entries and formats through them, and writing only their cells to an .xls that is then reopened.
 * It also checks which pivot range a range falls in, and locks taken from two threads through
 * ranges of one book.
 */
package Q;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

class RangeTest
{
	@Test
	void twoAreasSetWrittenAndReopened() throws Exception
	{
		WI b = new WI();
		IH s = b.getSheet(0);
		GE g = s.getRange(0, 0, 1, 1);
		// A1:B2 is area 0, so C4:D5 is added at index 1. The area added next at index 2 is removed
		// again, which leaves two.
		assertEquals(1, g.addArea(3, 2, 4, 3));
		g.addArea(9, 9, 9, 9);
		g.removeArea(2);
		assertEquals(2, g.getAreaCount());
		assertTrue(g.contains(4, 3) && !g.contains(2, 2) && !g.contains(9, 9));
		assertEquals(1, g.getContainingArea(3, 2));
		assertEquals(3, g.getArea(1).getRow1());
		// Area 1 covers rows 3 to 4. Taken within the given range, which covers rows 4 to 9, it
		// starts at row 4.
		assertEquals(4, g.getArea(s.getRange(4, 0, 9, 9), 1).getRow1());
		assertThrows(ZI.TC.class, () -> g.getArea(2));
		assertThrows(ZI.TC.class, () -> g.removeArea(-1));
		assertThrows(ZI.TC.class, () -> g.getSheet(1));
		// Each area holds four cells, so setEntry reports 8.
		assertEquals(8, g.setEntry("7"));
		LC f = g.getCellFormat();
		f.setBold(true);
		g.setCellFormat(f);
		s.setEntry(1, 1, "=A1*1");
		s.setEntry(5, 5, "out");
		File file = File.createTempFile("range", ".xls");
		file.deleteOnExit();
		// Only the range's cells are written. The loop expects 7 and bold inside both areas and
		// empty, plain cells elsewhere; B2 keeps its formula and F6 is absent. getCellFormat is
		// called with column before row.
		g.write(file, SF.EXCEL_97_WORKBOOK);
		IH t = SheetTest.open(file.getPath()).getSheet(0);
		for (int r = 0; r < 5; r++)
			for (int c = 0; c < 4; c++)
			{
				boolean in = g.contains(r, c);
				assertEquals(in ? 7 : 0, t.getNumber(r, c));
				assertEquals(in, t.getCellFormat(c, r, c, r).isBold());
			}
		assertNull(t.getCell(5, 5));
		assertEquals("=A1*1", t.getFormula(1, 1));
		// the pivot range F3:G6 of pivot.xls holds F4:G6, not F2:G6
		IH p = SheetTest.open("src/test/resources/pivot.xls").getSheet(0);
		assertSame(p.getPivotRange(0).m_range, p.getRange(3, 5, 5, 6).getPivotRangeRange());
		// A range starting at row 1 reaches above F4 and gets no pivot range.
		assertNull(p.getRange(1, 5, 5, 6).getPivotRangeRange());
	}

	@Test
	void writtenFormulasKeepArraysAndNamesAndLocksHoldTheBook() throws Exception
	{
		IH s = SheetTest.open("src/test/resources/formulas.xls").getSheet(0);
		File file = File.createTempFile("range", ".xls");
		file.deleteOnExit();
		// Writing A1:E6 alone keeps C1's value, 101, but drops its formula, which reads another
		// sheet. The array formula and the name Rate are written and still compute after
		// reopening.
		s.getRange(0, 0, 5, 4).write(file, null);
		IH t = SheetTest.open(file.getPath()).getSheet(0);
		assertNull(t.getFormula(0, 2));
		assertEquals(101, t.getNumber(0, 2));
		XE r = t.getArrayFormulaRange(5, 3);
		assertArrayEquals(new int[]{0, 3, 5, 3}, new int[]{r.m_row1, r.m_col1, r.m_row2, r.m_col2});
		assertEquals(60, t.getNumber(5, 3));
		assertEquals("=Rate*10", t.getFormula(1, 2));
		t.setNumber(2, 0, 7);
		assertEquals(70, t.getNumber(1, 2));

		GE a = s.getRange(0, 0, 0, 0), b = s.getRange(1, 1, 1, 1);
		int[] inside = new int[2];
		// Even passes lock a twice and odd passes lock b and then a, releasing in reverse order.
		// inside[1] records the most threads ever seen between a's lock and release, so 1 means
		// the two threads never overlapped there.
		Runnable work = () ->
		{
			for (int i = 0; i < 200; i++)
			{
				(i % 2 == 0 ? a : b).getLock();
				a.getLock();
				inside[1] = Math.max(inside[1], ++inside[0]);
				Thread.yield();
				inside[0]--;
				a.releaseLock();
				(i % 2 == 0 ? a : b).releaseLock();
			}
		};
		Thread other = new Thread(work);
		other.start();
		work.run();
		other.join();
		assertEquals(1, inside[1]);
	}
}
