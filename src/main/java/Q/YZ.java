package Q;

import java.util.ArrayList;
import java.util.Arrays;

/** Reads the formulas of an Excel 97 workbook and keeps its external references. */
public class YZ
{
	record SupBook(boolean self, boolean addIn, String fileName, String[] sheetNames) {}
	record ExternName(String name, boolean builtIn, int sheet) {}

	final WI						m_book;
	final ArrayList<UZ>				m_formulas		= new ArrayList<>();	// formulas of the cached formula records
	final ArrayList<SupBook>		m_supBooks		= new ArrayList<>();
	final ArrayList<ExternName>		m_externNames	= new ArrayList<>();
	int[][]							m_externSheets;	// supporting book, first and last sheet of each reference

	YZ(WI book)
	{
		m_book = book;
	}

	// resolving the names and references read so far is a later job
	void finishGlobals()
	{
	}

	void finishSheet(VH sheet)
	{
	}

	UZ getFormulaFromIndex(int index, int type)
	{
		return m_formulas.get(index);
	}

	void readExternSheet(int count, int index, int supBook, short first, short last)
	{
		if (index == 0)
			m_externSheets = new int[count][];
		m_externSheets[index] = new int[]{supBook, first, last};
	}

	void readExternName(String name, boolean builtIn, int sheet)
	{
		m_externNames.add(new ExternName(name, builtIn, sheet));
	}

	void readSupBook(boolean self, boolean addIn, String fileName, String[] sheetNames)
	{
		m_supBooks.add(new SupBook(self, addIn, fileName, sheetNames));
	}

	// cached formulas: each one a word with its size and its tokens
	void readFormulas(II_2 r)
		throws Exception
	{
		while (r.bytesLeft() > 0)
		{
			int size = r.getWord();
			m_formulas.add(r.I(r.getSheet(), 0, 0, r.B, size, size, 0));
			r.skip(size);
		}
	}

	UZ readFormula(byte[] buf, int offset, int formulaSize, int dataSize, VH sheet, int row, int col, int flags)
	{
		return new UZ(Arrays.copyOfRange(buf, offset, offset + dataSize), formulaSize, flags);
	}
}
