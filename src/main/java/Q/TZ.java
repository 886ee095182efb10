/*
 * Connects the book's sheets, cells, names and EXTERNSHEET references to POI's formula parser,
 * renderer and WorkbookEvaluator. Cells made by getFormulaCell start marked current in m_done, so
 * value computes a formula only after invalidate has cleared that set. Computing goes through one
 * lazily made evaluator that sees each VH as a cached Sheet wrapper and each FC as a Cell record.
 * Parsing a reference to a sheet of this book may append an EXTERNSHEET entry, which the evaluator
 * and renderer then resolve from the same lists.
 */
package Q;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.*;
import org.apache.poi.ss.formula.eval.*;
import org.apache.poi.ss.formula.ptg.*;
import org.apache.poi.ss.formula.udf.AggregatingUDFFinder;
import org.apache.poi.ss.formula.udf.UDFFinder;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Table;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;

/** The calc engine of a book: makes formula cells, shows, parses and computes formulas with POI's formula code. */
public class TZ implements EvaluationWorkbook, FormulaParsingWorkbook, FormulaRenderingWorkbook
{
	/**
	 * Indexed by an FC's m_eType, so types 0 to 4 map to blank, number, text, boolean and error.
	 */
	static final CellType[] TYPES = {CellType.BLANK, CellType.NUMERIC, CellType.STRING, CellType.BOOLEAN, CellType.ERROR};

	/**
	 * self marks this book's own entry and addIn an add-in. names are looked up by
	 * getExternalName.
	 */
	record SupBook(boolean self, boolean addIn, String fileName, String[] sheetNames, ArrayList<String> names) {}

	final WI					m_book;
	final ArrayList<SupBook>	m_supBooks		= new ArrayList<>();
	/**
	 * A negative first sheet marks a deleted sheet. getExternalSheet answers null for it, and
	 * getFormulaTokens turns its references into #REF tokens.
	 */
	final ArrayList<int[]>		m_externSheets	= new ArrayList<>();	// supporting book, first and last sheet
	final HashSet<FC>			m_done			= new HashSet<>();		// formula cells whose value is up to date
	/**
	 * One wrapper per sheet, so the evaluator always gets the same EvaluationSheet object for a
	 * VH.
	 */
	final HashMap<VH, Sheet>	m_evalSheets	= new HashMap<>();
	/**
	 * Made on the first value call that needs it; invalidate clears its cached results.
	 */
	WorkbookEvaluator			m_evaluator;

	public TZ(WI book)
	{
		m_book = book;
	}

	/**
	 * The arguments are not used; the reader always works over this engine.
	 */
	YZ getReader(WI book, short version, boolean b)
	{
		return new YZ(this);
	}

	// a cell of a shared formula gets the shared tokens with their relative references seen from the cell
	FC getFormulaCell(VH sheet, FS format, int row, int col, UZ formula)
	{
		if (formula != null && formula.m_shared != null)
		{
			Ptg[] shared = formula.m_shared;
			// The shared tokens are converted to the cell's own position. The originals are kept
			// on the new formula, whose flags stay those of the shared one.
			formula = new UZ(new SharedFormula(SpreadsheetVersion.EXCEL97).convertSharedFormulas(shared, row, col), formula.m_nFlags);
			formula.m_shared = shared;
		}
		FC cell = new FC(sheet, format);
		cell.m_formula = formula;
		// A new cell counts as current, so value keeps its stored result until invalidate.
		m_done.add(cell);
		return cell;
	}

	// after any change every formula is computed again when asked for
	void invalidate()
	{
		m_done.clear();
		// Both caches must go. Otherwise value would recompute a cell but POI could still answer a
		// stale result for a cell it refers to.
		if (m_evaluator != null)
			m_evaluator.clearAllCachedResultValues();
	}

	String text(UZ formula)
	{
		// POI renders the tokens without a leading "=".
		return FormulaRenderer.toFormulaString(this, formula.m_ptgs);
	}

	UZ parse(String text, boolean array, VH sheet, int row) throws ZI.KF
	{
		try
		{
			// A leading "=" is optional. The sheet's index in the book and the row are handed to
			// POI. Array formulas get a different flag value from cell formulas.
			return new UZ(FormulaParser.parse(text.startsWith("=") ? text.substring(1) : text, this, array ? FormulaType.ARRAY : FormulaType.CELL,
				m_book.m_sheets.indexOf(sheet), row), array ? 0x6000 : 0x2000);
		}
		catch (RuntimeException e)
		{
			// Any POI parse failure, including the IllegalArgumentException thrown by the
			// reference lookups below, reaches the caller as KF.
			throw (ZI.KF)new ZI.KF().initCause(e);
		}
	}

	// the cell, its formula's value computed if a change may have altered it; a function POI lacks keeps the value
	FC value(VH sheet, int row, int col)
	{
		FC f = sheet.cell(row, col);
		// add answers false when the cell is already current, so each formula is computed at most
		// once per invalidate. The mark is set before evaluating, so a failed formula is not
		// retried either.
		if (f != null && f.m_formula != null && m_done.add(f))
		{
			if (m_evaluator == null)
			{
				m_evaluator = new WorkbookEvaluator(this, null, getUDFFinder());
				// References to other workbooks then use their cached results instead of failing.
				m_evaluator.setIgnoreMissingWorkbooks(true);
			}
			try
			{
				ValueEval v = m_evaluator.evaluate(new Cell(sheet(sheet), f, row, col));
				// A number, boolean or error goes into the cell as such. Anything else is taken as
				// text and replaces the cell's text.
				if (v instanceof NumberEval n)
					f.setValue(n.getNumberValue());
				else if (v instanceof BoolEval b)
					f.setValue(b.getBooleanValue());
				else if (v instanceof ErrorEval e)
					f.setExcelError(e.getErrorCode());
				else
					f.makeEmptyText(0).append(((StringEval)v).getStringValue());
			}
			catch (NotImplementedException e)
			{
			}
		}
		return f;
	}

	Sheet sheet(VH sheet)
	{
		return m_evalSheets.computeIfAbsent(sheet, Sheet::new);
	}

	class Sheet implements EvaluationSheet
	{
		final VH m_sheet;

		Sheet(VH sheet)
		{
			m_sheet = sheet;
		}

		public EvaluationCell getCell(int row, int col)
		{
			// A missing cell answers null, which POI's evaluator takes as blank.
			FC f = m_sheet.cell(row, col);
			return f == null ? null : new Cell(this, f, row, col);
		}

		/**
		 * Wrappers keep no values, so there is nothing to clear.
		 */
		public void clearAllCachedResultValues()
		{
		}

		public int getLastRowNum()
		{
			return m_sheet.getLastRow();
		}

		public boolean isRowHidden(int row)
		{
			return m_sheet.isRowHidden(row);
		}
	}

	/**
	 * The component names match EvaluationCell's methods, so getSheet, getRowIndex and
	 * getColumnIndex need no bodies. The FC is the identity key, so POI caches results per cell
	 * object.
	 */
	record Cell(Sheet getSheet, FC m_cell, int getRowIndex, int getColumnIndex) implements EvaluationCell
	{
		public Object getIdentityKey()
		{
			return m_cell;
		}

		public CellType getCellType()
		{
			// A formula cell reports FORMULA; other cells report their stored type through TYPES.
			return m_cell.m_formula != null ? CellType.FORMULA : getCachedFormulaResultType();
		}

		public CellType getCachedFormulaResultType()
		{
			return TYPES[m_cell.m_eType];
		}

		public double getNumericCellValue()
		{
			return m_cell.m_nNumber;
		}

		public String getStringCellValue()
		{
			return m_cell.m_text.toString();
		}

		public boolean getBooleanCellValue()
		{
			// Booleans and error codes are both stored in m_nNumber.
			return m_cell.m_nNumber != 0;
		}

		public int getErrorCellValue()
		{
			return (int)m_cell.m_nNumber;
		}

		public boolean isPartOfArrayFormulaGroup()
		{
			return m_cell.m_formula != null && m_cell.m_formula.isArrayFormula();
		}

		public CellRangeAddress getArrayFormulaRange()
		{
			UZ f = m_cell.m_formula;
			// The array range comes from the bounds stored on the formula.
			return new CellRangeAddress(f.m_nRow1, f.m_nRow2, f.m_nCol1, f.m_nCol2);
		}
	}

	record Name(VD m_name, int m_nIndex) implements EvaluationName
	{
		public String getNameText()
		{
			return m_name.m_name;
		}

		public boolean isFunctionName()
		{
			return m_name.m_bFunction;
		}

		public boolean hasFormula()
		{
			// A function name never counts as having a formula, and isRange follows this.
			return !m_name.m_bFunction && m_name.m_formula != null;
		}

		public Ptg[] getNameDefinition()
		{
			return m_name.m_formula.m_ptgs;
		}

		public boolean isRange()
		{
			return hasFormula();
		}

		public NamePtg createPtg()
		{
			return new NamePtg(m_nIndex);
		}
	}

	// ---- EvaluationWorkbook, FormulaRenderingWorkbook, FormulaParsingWorkbook

	// a deleted sheet, -1 in EXTERNSHEET, has no name and shows as #REF
	public String getSheetName(int index)
	{
		return index < 0 ? "" : m_book.getSheetImpl(index).getName();
	}

	public int getSheetIndex(EvaluationSheet sheet)
	{
		// Answers -1 for a sheet that is not in the book's list.
		return m_book.m_sheets.indexOf(((Sheet)sheet).m_sheet);
	}

	public int getSheetIndex(String name)
	{
		// Sheet names match case-insensitively; the first match wins.
		for (int i = 0; i < m_book.getSheetCount(); i++)
			if (name.equalsIgnoreCase(getSheetName(i)))
				return i;
		return -1;
	}

	public EvaluationSheet getSheet(int index)
	{
		return sheet(m_book.getSheetImpl(index));
	}

	// null for an add-in, no book name for this book's sheets
	public ExternalSheet getExternalSheet(int index)
	{
		int[] e = m_externSheets.get(index);
		SupBook b = m_supBooks.get(e[0]);
		// An add-in book or a deleted sheet answers null.
		if (b.addIn() || e[1] < 0)
			return null;
		if (!b.self())
			return new ExternalSheet(b.fileName(), b.sheetNames()[e[1]]);
		// In this book, entry {b, 2, 4} answers a range over sheets 2 to 4, while {b, 2, 2}
		// answers sheet 2 alone.
		return e[1] == e[2] ? new ExternalSheet(null, getSheetName(e[1]))
			: new ExternalSheetRange(null, getSheetName(e[1]), getSheetName(e[2]));
	}

	public ExternalSheet getExternalSheet(String firstSheetName, String lastSheetName, int externalWorkbookNumber)
	{
		// Lookup by name is not supported and always answers null.
		return null;
	}

	public int convertFromExternSheetIndex(int index)
	{
		// The book's sheet index, negative for a deleted sheet.
		return m_externSheets.get(index)[1];
	}

	public String getSheetFirstNameByExternSheet(int index)
	{
		return getSheetName(m_externSheets.get(index)[1]);
	}

	public String getSheetLastNameByExternSheet(int index)
	{
		return getSheetName(m_externSheets.get(index)[2]);
	}

	public ExternalName getExternalName(int externSheetIndex, int externNameIndex)
	{
		// The name comes from the supporting book of that EXTERNSHEET entry, by its position in
		// the book's name list.
		return new ExternalName(m_supBooks.get(m_externSheets.get(externSheetIndex)[0]).names().get(externNameIndex), externNameIndex, 0);
	}

	public ExternalName getExternalName(String nameName, String sheetName, int externalWorkbookNumber)
	{
		return null;
	}

	public String resolveNameXText(NameXPtg ptg)
	{
		return getExternalName(ptg.getSheetRefIndex(), ptg.getNameIndex()).getName();
	}

	public EvaluationName getName(NamePtg ptg)
	{
		return new Name(m_book.m_names.get(ptg.getIndex()), ptg.getIndex());
	}

	// a name local to the sheet before one of the book
	public EvaluationName getName(String name, int sheetIndex)
	{
		Name found = null;
		for (int i = 0; i < m_book.m_names.size(); i++)
		{
			VD n = m_book.m_names.get(i);
			// A name of the whole book is taken only while nothing is found, and a name local to
			// sheetIndex replaces it. With a global X at 0 and X local to sheet 1 at 3, sheet 1
			// gets index 3 and sheet 2 gets index 0.
			if (name.equalsIgnoreCase(n.m_name) && (n.m_sheet == null || m_book.m_sheets.indexOf(n.m_sheet) == sheetIndex)
				&& (found == null || n.m_sheet != null))
				found = new Name(n, i);
		}
		return found;
	}

	public String getNameText(NamePtg ptg)
	{
		return m_book.m_names.get(ptg.getIndex()).m_name;
	}

	// a reference to a deleted sheet computes to #REF!
	public Ptg[] getFormulaTokens(EvaluationCell cell)
	{
		// Only tokens whose EXTERNSHEET entry has a negative first sheet are replaced.
		Ptg[] stored = ((Cell)cell).m_cell().m_formula.m_ptgs, p = stored;
		for (int i = 0; i < p.length; i++)
			if (p[i] instanceof ExternSheetReferenceToken t && m_externSheets.get(t.getExternSheetIndex())[1] < 0)
			{
				// The array is copied once, at the first replacement; later replacements reuse
				// that copy.
				p = p == stored ? stored.clone() : p;	// the stored tokens stay as read
				p[i] = p[i] instanceof Ref3DPtg ? new DeletedRef3DPtg(t.getExternSheetIndex()) : new DeletedArea3DPtg(t.getExternSheetIndex());
			}
		return p;
	}

	// the Analysis ToolPak functions of add-ins
	public UDFFinder getUDFFinder()
	{
		return AggregatingUDFFinder.DEFAULT;
	}

	public SpreadsheetVersion getSpreadsheetVersion()
	{
		return SpreadsheetVersion.EXCEL97;
	}

	public void clearAllCachedResultValues()
	{
	}

	// the parser asks for unknown function names: refused
	public org.apache.poi.ss.usermodel.Name createName()
	{
		throw new IllegalArgumentException();
	}

	public Table getTable(String name)
	{
		// Tables and external names are not offered to the parser.
		return null;
	}

	public Ptg getNameXPtg(String name, SheetIdentifier sheet)
	{
		return null;
	}

	public Ptg get3DReferencePtg(CellReference cell, SheetIdentifier sheet)
	{
		// An unknown sheet name throws here, and parse turns that into KF.
		return new Ref3DPtg(cell, getExternalSheetIndex(sheet.getSheetIdentifier().getName()));
	}

	public Ptg get3DReferencePtg(AreaReference area, SheetIdentifier sheet)
	{
		return new Area3DPtg(area, getExternalSheetIndex(sheet.getSheetIdentifier().getName()));
	}

	// the reference to a sheet of this book, added with the book's own SUPBOOK where missing
	public int getExternalSheetIndex(String sheetName)
	{
		// Finds the sheet's index, then the first self book entry, adding one when there is none.
		int s = getSheetIndex(sheetName), b = 0;
		if (s < 0)
			throw new IllegalArgumentException(sheetName);
		while (b < m_supBooks.size() && !m_supBooks.get(b).self())
			b++;
		if (b == m_supBooks.size())
			m_supBooks.add(new SupBook(true, false, null, null, new ArrayList<>()));
		// An existing single-sheet entry is reused. Otherwise one is appended: with no entries and
		// sheet B at index 1, {0, 1, 1} becomes entry 0.
		for (int i = 0; i < m_externSheets.size(); i++)
		{
			int[] e = m_externSheets.get(i);
			if (e[0] == b && e[1] == s && e[2] == s)
				return i;
		}
		m_externSheets.add(new int[]{b, s, s});
		return m_externSheets.size() - 1;
	}

	public int getExternalSheetIndex(String workbookName, String sheetName)
	{
		// References into other workbooks cannot be parsed; parse turns this into KF.
		throw new IllegalArgumentException(workbookName);
	}
}
