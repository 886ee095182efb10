package Q;

import java.util.ArrayList;

import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.util.LittleEndianByteArrayInputStream;

/** Reads the formulas of an Excel 97 workbook and the external references they use into the calc engine. */
public class YZ
{
	final TZ				m_engine;
	final ArrayList<UZ>		m_formulas	= new ArrayList<>();	// formulas of the cached formula records

	YZ(TZ engine)
	{
		m_engine = engine;
	}

	// names and references are looked up when a formula is shown or computed: nothing is left to resolve
	void finishGlobals()
	{
	}

	void finishSheet(VH sheet)
	{
	}

	UZ getFormulaFromIndex(int index, int type)
	{
		// The index is the position in read order among the cached formula records.
		return m_formulas.get(index);
	}

	void readExternSheet(int count, int index, int supBook, short first, short last)
	{
		// The first entry clears entries from an earlier read; each entry holds the supBook, first
		// and last sheet.
		if (index == 0)
			m_engine.m_externSheets.clear();
		m_engine.m_externSheets.add(new int[]{supBook, first, last});
	}

	// an EXTERNNAME record belongs to the SUPBOOK record before it
	void readExternName(String name, boolean builtIn, int sheet)
	{
		// Needs a SUPBOOK read before it; with none the list is empty and get(-1) throws.
		m_engine.m_supBooks.get(m_engine.m_supBooks.size() - 1).names().add(name);
	}

	void readSupBook(boolean self, boolean addIn, String fileName, String[] sheetNames)
	{
		m_engine.m_supBooks.add(new TZ.SupBook(self, addIn, fileName, sheetNames, new ArrayList<>()));
	}

	// cached formulas: each one a word with its size and its tokens
	void readFormulas(II_2 r)
		throws Exception
	{
		// Runs until the record is used up; size counts the token bytes after the word.
		while (r.bytesLeft() > 0)
		{
			int size = r.getWord();
			m_formulas.add(r.readFormula(r.getSheet(), 0, 0, r.m_nPos, size, size, 0));
			// Moves on to the next size word.
			r.skip(size);
		}
	}

	UZ readFormula(byte[] buf, int offset, int formulaSize, int dataSize, VH sheet, int row, int col, int flags)
	{
		Ptg[] ptgs = Ptg.readTokens(formulaSize, new LittleEndianByteArrayInputStream(buf, offset, dataSize));
		UZ formula = new UZ(ptgs, flags);
		// the tokens of a SHRFMLA record start at 10 (those of a FORMULA record at 22); getFormulaCell places them
		if (flags == 0x2000 && offset == 10)
			formula.m_shared = ptgs;
		return formula;
	}
}
