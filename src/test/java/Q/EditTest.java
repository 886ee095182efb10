/*
 * Exercises editing on a sheet: copy, cut and paste with formula adjustment, paste special, clear,
 * range copy, auto fill, sort, and a paste blocked by protection. JUnit creates a new instance for
 * each test, so every test starts from its own empty sheet.
 */
package Q;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import ZI.KF;

class EditTest
{
	final IH s = new WI().getSheet(0);

	String col(int col, int row1, int row2)
	{
		String t = "";
		for (int r = row1; r <= row2; r++)
			t += s.getText(r, col);
		return t;
	}

	@Test
	void copyCutPasteClear() throws Exception
	{
		s.setNumber(0, 0, 1);
		s.setNumber(1, 0, 2);
		s.setText(0, 1, "b");
		s.setFormula(1, 1, "A1+A2*$A$1");
		s.setFormula(0, 2, "SUM(A:A)");
		s.editCopy(0, 0, 2, 1);
		s.editPaste(0, 0, 3, 4, false);
		// Pasting the copy of A1:C2 at D5 moves relative references 3 columns right and 4 rows
		// down while $A$1 stays fixed. The result is 1 + 2 * 1 = 3.
		assertEquals("=D5+D6*$A$1", s.getFormula(5, 4));
		assertEquals("=SUM(D:D)", s.getFormula(4, 5));
		assertEquals(3, s.getNumber(5, 4));
		assertEquals("b", s.getText(4, 4));
		s.setFormula(0, 5, "SUM(D5:D6)");
		s.editCut(3, 4, 4, 5);
		s.editPaste(3, 4, 6, 0, false);
		// The cut formula's relative references follow the moved cells, and F1's reference to
		// D5:D6 follows them to G1:G2.
		assertEquals("=G1+G2*$A$1", s.getFormula(1, 7));
		assertEquals("=SUM(G1:G2)", s.getFormula(0, 5));
		assertEquals(3, s.getNumber(0, 5));
		assertEquals(0, s.getType(5, 3));
		assertFalse(s.canEditPaste());
		s.setNumber(0, 0, 5);
		s.editCopy(0, 0, 1, 1);
		s.editPasteSpecial(0, 0, 0, 9, (short)1);
		assertNull(s.getFormula(10, 1));
		// With A1 set to 5, B2 gives 5 + 2 * 5 = 15, and paste special mode 1 writes that value
		// into B11 without its formula.
		assertEquals(15, s.getNumber(10, 1));
		s.clear(0, 0, 1, 1, false, (short)1, (short)0, true);
		assertEquals("", col(1, 0, 0) + col(0, 0, 1));
		assertEquals("=A1+A2*$A$1", s.getFormula(1, 1));
		s.clear(0, 0, 1, 1, false, (short)0, (short)0, true);
		assertNull(s.getFormula(1, 1));
		s.copyRange(new AK(20, 0, 20, 1), s, new AK(0, 6, 1, 6), s, (short)0, true, (short)0, true);
		assertEquals("12", s.getText(20, 0) + s.getText(20, 1));
		s.editCopy(0, 20, 1, 20);
		s.editPasteSpecial(0, 20, 1, 20, (short)1);	// onto the cells it copies
		// The paste uses the cells as they were when copied. C21 gets B21's copied 2, not the 1
		// just pasted over it.
		assertEquals("112", s.getText(20, 0) + s.getText(20, 1) + s.getText(20, 2));
	}

	@Test
	void fillAndSort() throws Exception
	{
		s.setNumber(0, 0, 1);
		s.setNumber(1, 0, 2);
		s.setFormula(0, 1, "A1*2");
		s.autoFill(0, 0, 1, 4, 0, 1, 0);
		assertEquals("12345", col(0, 0, 4));
		assertEquals("=A5*2", s.getFormula(4, 1));
		s.setNumber(0, 2, 1);
		s.setNumber(1, 2, 2);
		s.autoFill(2, 0, 2, 4, 0, 1, 1);
		assertEquals("12121", col(2, 0, 4));
		s.setNumber(9, 7, 10);
		s.autoFill(5, 9, 7, 9, 3, 2, 0);
		assertEquals("14", s.getText(9, 5));
		String[] b = {"c", "a", "a", "b"};
		for (int r = 0; r < 4; r++)
		{
			s.setNumber(20 + r, 0, new int[]{3, 1, 3, 2}[r]);
			s.setText(20 + r, 1, b[r]);
		}
		s.sort(20, 0, 23, 1, true, new int[]{~0});
		// ~0 sorts column 0 descending here. The two rows with 3 keep their order, c then a, until
		// column 1 as a second key puts a first.
		assertEquals("3321caba", col(0, 20, 23) + col(1, 20, 23));
		s.sort(20, 0, 23, 1, true, new int[]{~0, 1});
		assertEquals("acba", col(1, 20, 23));
	}

	@Test
	void protectedPaste() throws Exception
	{
		s.setNumber(0, 0, 1);
		s.setProtection(true, null, 0);
		s.editCopy(0, 0, 0, 0);
		KF e = assertThrows(KF.class, () -> s.editPaste(0, 0, 2, 2, false));
		assertInstanceOf(J_2.class, e.getCause());
		assertEquals(0, s.getType(2, 2));
		assertThrows(UD.class, () -> s.checkLocked(255, 0, 2, 1, (short)0));
	}
}
