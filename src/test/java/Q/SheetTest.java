/*
 * Runs one set of sheet operations on both a new book and one read from sample.xls: entries, data
 * copied to and from arrays, formats, column widths, row outlines, protection, sheet names and
 * page breaks. The open helper reads a file path into a new WI and is shared with the other test
 * classes.
 */
package Q;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class SheetTest
{
	/**
	 * The path is taken relative to the working directory, and the stream is closed once read
	 * returns.
	 */
	static WI open(String path) throws Exception
	{
		WI b = new WI();
		try (InputStream in = new FileInputStream(path))
		{
			b.read(in, null);
		}
		return b;
	}

	@Test
	void groupsOnNewAndReadBook() throws Exception
	{
		// sample.xls is opened from the working directory itself, not from src/test/resources.
		for (WI b : new WI[]{new WI(), open("sample.xls")})
		{
			IH s = b.getSheet(0);
			// values
			s.setEntry("E3", "12.5");
			s.setEntry(3, 5, "true");
			s.setEntry(4, 4, "2d");
			assertEquals("12.5", s.getEntry(2, 4));
			assertTrue(s.getLogical(3, 5));
			assertEquals(2, s.getType(4, 4));
			// Rows 6 to 7 and columns 4 to 5 take the 2×2 array. The last row becomes 7 and the
			// last data column 5 until clearRange empties those cells.
			s.copyDataFromArray(6, 4, 7, 5, new double[][]{{1, 2}, {3, 4}});
			double[][] d = new double[2][2];
			s.copyDataToArray(6, 4, 7, 5, d);
			assertEquals(4, d[1][1]);
			assertEquals(7, s.getLastRow());
			assertEquals(5, s.getLastDataCol());
			s.clearRange(6, 4, 7, 5, (short)0);
			assertTrue(s.getLastDataRow() < 6);
			// formats: a changed copy reaches only the cells it is set on
			LC f = s.getCellFormat(4, 2, 4, 2);
			// getCellFormat returns a copy. Setting bold on it leaves E3 unchanged until the copy
			// is set on E3's range, and F4 stays plain throughout.
			f.setBold(true);
			assertFalse(s.getCellFormat(4, 2, 4, 2).isBold());
			s.getRange(2, 4, 2, 4).setCellFormat(f);
			assertTrue(s.getCellFormat(new AK(2, 4, 2, 4)).isBold());
			assertFalse(s.getCellFormat(5, 3, 5, 3).isBold());
			assertNotNull(s.getColHeaderFormat());
			// rows and columns: collapsing the summary row hides its detail rows above it
			s.setColWidth(1, 2, 5000, false);
			s.setColHidden(3, 3, true);
			s.setRowOutlineLevel(10, 12, 1, false);
			// Rows 10 to 12 get outline level 1, and row 13 below them is collapsed. That hides
			// rows 10 to 12 but not row 13.
			s.setRowOutlineCollapsed(13, true);
			assertEquals(5000, s.getColInfo(2).getSize());
			assertTrue(s.isColHidden(3) && s.isRowHidden(10) && s.isRowHidden(12) && !s.isRowHidden(13));
			s.setColWidthAuto(4, 0, 4, 9, true);
			assertEquals(5 * 256, s.getColWidth(4));
			// protection
			s.setProtection(true, "pw", 4);
			// Permission 4 was granted and 8 was not, so checkAllowed(8) throws J_2.
			assertTrue(s.isPasswordProtected() && s.isAllowed(4) && !s.isAllowed(8));
			assertThrows(J_2.class, () -> s.checkAllowed(8));
			// With protection on and no permissions, a format change made through a range is
			// refused.
			s.setProtection(true, null, 0);
			assertThrows(J_2.class, () -> s.getRange(0, 0, 0, 0).setCellFormat(f));
			s.setEnableProtection(false);
			assertFalse(s.isProtected());
			// settings: names are unique
			s.setName("Renamed");
			// After the rename, the name Sheet1 is free again, so it is the next one offered.
			assertEquals("Sheet1", s.getNextAvailableSheetName(false, true));
			// Names are compared without regard to case, so RENAMED clashes with Renamed.
			assertThrows(ZI.KF.class, () -> b.makeSheet(1, null).setName("RENAMED"));
			assertEquals(1, b.makeSheet(1, null).getSheetNumber());
			s.addRowPageBreak(20);
			// The break just added is the last of the m_nCount entries in use in m_breaks.
			assertEquals(20, s.getPrintInfo().m_rowBreaks.m_breaks[s.getPrintInfo().m_rowBreaks.m_nCount - 1]);
		}
	}
}
