package Q;

import ZI.KF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFName;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.formula.EvaluationWorkbook.ExternalSheet;
import org.apache.poi.ss.formula.EvaluationWorkbook.ExternalSheetRange;
import org.apache.poi.ss.formula.ExternSheetReferenceToken;
import org.apache.poi.ss.formula.ptg.NamePtg;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

/** A range or selection: areas on one or more sheets, the active cell and the header selection flags. */
public class NG implements GE
{
	final ArrayList<IH> m_sheets = new ArrayList<>();
	final ArrayList<N_2> m_areas = new ArrayList<>();
	final ArrayList<J.CB> m_drawingSelection = new ArrayList<>();	// selected shapes
	int m_row, m_col, m_active;		// active cell and the index of its area
	boolean m_bRowHeader, m_bColHeader, m_bTopLeftHeader;

	public NG(IH sheet)
	{
		m_sheets.add(sheet);
	}

	void addArea(int row1, int col1, int row2, int col2, II_2 reader)
	{
		m_areas.add(new N_2(row1, col1, row2, col2));
	}

	void setActiveCell(int row, int col, int active, II_2 reader)
	{
		m_row = row;
		m_col = col;
		m_active = active;
	}

	void clear()
	{
		m_areas.clear();
	}

	Object getDrawingSelection()
	{
		return m_drawingSelection;
	}

	// the first area, or the active cell when there is none
	N_2 first()
	{
		return m_areas.isEmpty() ? new N_2(m_row, m_col, m_row, m_col) : m_areas.get(0);
	}

	VH sheet()
	{
		// Where one sheet is needed the first is used; it must be a VH or the cast throws.
		return (VH)m_sheets.get(0);
	}

	N_2 area(int index) throws ZI.TC
	{
		if (index < 0 || index >= m_areas.size())
			throw new ZI.TC();
		return m_areas.get(index);
	}

	// the book's lock, held by the calling thread
	public void getLock()
	{
		// Pair every call with one releaseLock.
		sheet().m_book.m_lock.lock();
	}

	public void releaseLock()
	{
		sheet().m_book.m_lock.unlock();
	}

	public int addArea(int row1, int col1, int row2, int col2)
	{
		addArea(row1, col1, row2, col2, null);
		// The new area is last, so its index is the size less one.
		return m_areas.size() - 1;
	}

	public void addSheet(IH sheet)
	{
		m_sheets.add(sheet);
	}

	// the first row of the range and of criteriaRange names the columns; a data row shows if it meets every condition
	// of any criteria row (and is no repeat, if asked); rows that do not are hidden, or those that do are copied
	public void advancedFilter(GE criteriaRange, boolean copyToOtherLocation, boolean uniqueValuesOnly, GE copyToRange)
		throws KF
	{
		// criteriaRange must be an NG; other GE kinds fail the cast.
		VH s = sheet(), cs = ((NG)criteriaRange).sheet();
		N_2 a = first();
		// to is the next target row and moves down one for each copied row.
		int k1 = criteriaRange.getRow1(), c1 = criteriaRange.getCol1(), to = copyToOtherLocation ? copyToRange.getRow1() : 0;
		// cols[i] is the data column whose header equals criteria column i, ignoring case; -1
		// where none does, the last match where several do.
		int[] cols = new int[criteriaRange.getCol2() - c1 + 1];
		for (int i = 0; i < cols.length; i++)
		{
			cols[i] = -1;
			for (int c = a.m_col1; c <= a.m_col2; c++)
				if (s.getText(a.m_row1, c).equalsIgnoreCase(cs.getText(k1, c1 + i)))
					cols[i] = c;
		}
		HashSet<List<String>> seen = new HashSet<>();
		for (int r = a.m_row1; r <= a.m_row2; r++)
		{
			// The header row always passes, and a criteria range without rows below its header
			// lets every row pass.
			boolean ok = r == a.m_row1 || k1 == criteriaRange.getRow2();
			// Criteria rows are alternatives: the loop stops at the first one the row meets.
			for (int k = k1 + 1; k <= criteriaRange.getRow2() && !ok; k++)
			{
				ok = true;
				for (int i = 0; i < cols.length; i++)
				{
					String t = cs.getText(k, c1 + i);
					// Within a criteria row all conditions must hold; an empty cell sets none, and
					// a condition on a header the data lacks fails the row.
					ok &= t.isEmpty() || cols[i] >= 0 && meets(s, r, cols[i], t);
				}
			}
			ArrayList<String> values = new ArrayList<>();
			for (int c = a.m_col1; c <= a.m_col2; c++)
				values.add(s.getText(r, c));
			// seen.add is false for a repeat, so only the first of equal rows passes; the header's
			// values are added too, so a data row equal to the header is dropped.
			ok = ok && (!uniqueValuesOnly || seen.add(values) || r == a.m_row1);
			if (!copyToOtherLocation)
				s.m_rowInfo.get(r).m_bHidden = !ok;
			else if (ok)
				((NG)copyToRange).sheet().paste(s, new N_2(r, a.m_col1, r, a.m_col2), to++, copyToRange.getCol1(), 0, 0, 0,
					false, false);
		}
		if (!copyToOtherLocation)
		{
			// Only filtering in place is recorded as the sheet's data filter.
			T.I_2 f = s.getDataFilter();
			f.setRange(new AK(a.m_row1, a.m_col1, a.m_row2, a.m_col2));
			f.setHidingData(true);
		}
	}

	// whether the cell meets c: an operator (=, <>, <, >, <=, >=) and a value, or a value alone (a text then
	// matches texts starting with it); a number compares only with numbers, a text only with texts
	static boolean meets(VH s, int row, int col, String c)
	{
		// op is the leading operator or empty: ">=5" gives op ">=" and v "5"; "abc" gives op ""
		// and v "abc".
		String op = c.replaceAll("^([<>]=|<>|[<>=])?.*", "$1"), v = c.substring(op.length()), t = s.getText(row, col);
		FC f = s.cell(row, col);
		boolean num = f != null && f.m_eType == 1;
		Double n = v.matches(VH.NUMBER) ? Double.valueOf(v) : null;
		// A number against a cell that is no number, or a text against a number cell, matches only
		// for <>; an empty value against a number cell goes on.
		if (n != null ? !num : num && !v.isEmpty())
			return op.equals("<>");
		// A bare text matches as a prefix, ignoring case: "ab" matches "Abc".
		if (op.isEmpty() && n == null)
			return t.toLowerCase().startsWith(v.toLowerCase());
		// f is not null when n is, since the check above let a number through only for a number
		// cell.
		int cmp = n != null ? Double.compare(f.m_nNumber, n) : t.compareToIgnoreCase(v);
		return switch (op)
		{
			case "<" -> cmp < 0;
			case ">" -> cmp > 0;
			case "<=" -> cmp <= 0;
			case ">=" -> cmp >= 0;
			case "<>" -> cmp != 0;
			// A lone = and a bare number both mean equal.
			default -> cmp == 0;
		};
	}

	// an auto filter on the first area, its first row the header
	public T.I_2 autoFilter()
	{
		N_2 a = first();
		T.I_2 f = sheet().getDataFilter();
		f.setRange(new AK(a.m_row1, a.m_col1, a.m_row2, a.m_col2));
		// One drop-down per column of the area: columns 2 to 5 give 4.
		f.createAutoFilters((short)(a.m_col2 - a.m_col1 + 1));
		return f;
	}

	public boolean contains(int row, int col)
	{
		return getContainingArea(row, col) >= 0;
	}

	public boolean contains(IH sheet)
	{
		return m_sheets.contains(sheet);
	}

	public GE getArea(int index) throws ZI.TC
	{
		NG area = new NG(null);
		// The null sheet the constructor adds is removed, so the copy holds just this range's
		// sheets.
		area.m_sheets.clear();
		area.m_sheets.addAll(m_sheets);
		// The area object is shared, not copied; setArea on the copy replaces it only in the
		// copy's list.
		area.m_areas.add(area(index));
		return area;
	}

	// the area at index narrowed to the filter range
	public GE getArea(GE filterRange, int index) throws ZI.TC
	{
		N_2 a = area(index);
		NG area = (NG)getArea(index);
		// The intersection of both rectangles; where they do not overlap, row1 > row2 or col1 >
		// col2 and the area holds no cell.
		area.setArea(Math.max(a.m_row1, filterRange.getRow1()), Math.max(a.m_col1, filterRange.getCol1()),
			Math.min(a.m_row2, filterRange.getRow2()), Math.min(a.m_col2, filterRange.getCol2()));
		return area;
	}

	public int getAreaCount()
	{
		return m_areas.size();
	}

	public LC getCellFormat()
	{
		N_2 a = first();
		// VH takes columns before rows here.
		return sheet().getCellFormat(a.m_col1, a.m_row1, a.m_col2, a.m_row2);
	}

	public LC getCellFormat(int row, int col)
	{
		return sheet().getCellFormat(col, row, col, row);
	}

	public int getCol1()
	{
		return first().m_col1;
	}

	public int getCol2()
	{
		return first().m_col2;
	}

	public int getContainingArea(int row, int col)
	{
		for (int i = 0; i < m_areas.size(); i++)
			if (m_areas.get(i).contains(row, col))
				return i;
		return -1;
	}

	public String getEntry()
	{
		return sheet().getEntry(getRow1(), getCol1());
	}

	// the pivot range of the sheet that holds the first area
	public V.XJ getPivotRangeRange()
	{
		N_2 a = first();
		// The first pivot range that holds the whole first area wins; null when none does.
		for (V.NF p : sheet().m_pivotRanges)
		{
			V.XJ x = p.m_range;
			if (a.m_row1 >= x.m_nRow1 && a.m_row2 <= x.m_nRow2 && a.m_col1 >= x.m_nCol1 && a.m_col2 <= x.m_nCol2)
				return x;
		}
		return null;
	}

	public int getRow1()
	{
		return first().m_row1;
	}

	public int getRow2()
	{
		return first().m_row2;
	}

	public IH getSheet(int index) throws ZI.TC
	{
		if (index < 0 || index >= m_sheets.size())
			throw new ZI.TC();
		return m_sheets.get(index);
	}

	public int getSheetCount()
	{
		return m_sheets.size();
	}

	public boolean isColHeaderSelected()
	{
		return m_bColHeader;
	}

	public boolean isRowHeaderSelected()
	{
		return m_bRowHeader;
	}

	public boolean isSheetProtected()
	{
		return sheet().isProtected();
	}

	public boolean isTopLeftHeaderSelected()
	{
		return m_bTopLeftHeader;
	}

	public void removeArea(int index) throws ZI.TC
	{
		// N_2 keeps Object's equals, so this removes that exact object.
		m_areas.remove(area(index));
	}

	public void removeSheet(int index) throws ZI.TC
	{
		m_sheets.remove(getSheet(index));
	}

	public void setArea(int row1, int col1, int row2, int col2)
	{
		m_areas.clear();
		addArea(row1, col1, row2, col2, null);
	}

	public void setCellFormat(LC cellFormat) throws J_2
	{
		FS format = new LC(cellFormat.m_format).m_format;	// a copy that later changes to cellFormat leave alone
		// Every sheet is checked before any is changed, so one protected sheet leaves all of them
		// as they were.
		for (IH s : m_sheets)
			s.checkAllowed(4);	// formatting cells
		for (IH s : m_sheets)
			for (N_2 a : m_areas)
				((VH)s).setCellFormat(a, format);
	}

	/** Sets the entry into every cell of the areas and answers how many cells were set. */
	public int setEntry(String entry) throws ZI.KF
	{
		// Counts each cell once per sheet: two sheets and a 2 by 3 area give 12.
		int count = 0;
		for (IH s : m_sheets)
			for (N_2 a : m_areas)
				for (int r = a.m_row1; r <= a.m_row2; r++)
					for (int c = a.m_col1; c <= a.m_col2; c++, count++)
						((VH)s).setEntry(r, c, entry);
		return count;
	}

	public void setColHeaderSelected(boolean use)
	{
		m_bColHeader = use;
	}

	public void setRowHeaderSelected(boolean use)
	{
		m_bRowHeader = use;
	}

	public void setSheet(IH sheet)
	{
		m_sheets.clear();
		m_sheets.add(sheet);
	}

	public void setTopLeftHeaderSelected(boolean use)
	{
		m_bTopLeftHeader = use;
	}

	public void write(File file, SF errorHandler) throws KF, IOException
	{
		// The file is closed even when writing fails.
		try (OutputStream stream = new FileOutputStream(file))
		{
			write(stream, errorHandler);
		}
	}

	/** Writes the areas' cells (values, formulas, basic formats), each sheet as a sheet, with POI. */
	public void write(OutputStream stream, SF errorHandler) throws KF, IOException
	{
		try (HSSFWorkbook book = new HSSFWorkbook())
		{
			// Keyed by identity: each FS object gets one POI style, which keeps the style count of
			// the HSSF book down.
			IdentityHashMap<FS, HSSFCellStyle> styles = new IdentityHashMap<>();
			// All sheets exist before any cell is written, so formulas and names may refer to
			// sheets later in the list.
			for (IH s : m_sheets)
				book.createSheet(s.getName());
			for (IH s : m_sheets)
			{
				VH sheet = (VH)s;
				HSSFSheet out = book.getSheet(sheet.getName());
				for (N_2 a : m_areas)
					for (int r = a.m_row1; r <= a.m_row2 && r < sheet.m_rows.length; r++)
						for (int c = a.m_col1; c <= a.m_col2; c++)
						{
							FC f = sheet.m_book.getCalcEngine().value(sheet, r, c);	// a formula's value computed
							if (f == null)
								continue;
							// Rows and cells are reused where areas overlap.
							HSSFRow row = out.getRow(r) != null ? out.getRow(r) : out.createRow(r);
							HSSFCell cell = row.getCell(c) != null ? row.getCell(c) : row.createCell(c);
							UZ formula = f.m_formula;
							// a formula naming a sheet or name that cannot be written, or that POI cannot parse, keeps its
							// value only; an array formula is written once, at its first cell
							if (formula != null && writable(book, formula.m_ptgs) && !cell.isPartOfArrayFormulaGroup())
								try
								{
									if (formula.isArrayFormula())
										out.setArrayFormula(sheet.getFormula(r, c).substring(1),
											new CellRangeAddress(formula.m_nRow1, formula.m_nRow2, formula.m_nCol1, formula.m_nCol2));
									else
										cell.setCellFormula(sheet.getFormula(r, c).substring(1));
								}
								catch (RuntimeException e)
								{
								}
							cell.setCellStyle(styles.computeIfAbsent(f.m_format, x -> style(book, x)));
							// The types of TZ.TYPES: 1 number, 2 text, 3 boolean, 4 error; type 0
							// writes no value.
							switch (f.m_eType)
							{
								case 1 -> cell.setCellValue(f.m_nNumber);
								case 2 -> cell.setCellValue(f.m_text.toString());
								case 3 -> cell.setCellValue(f.m_nNumber != 0);
								// The error code is kept in m_nNumber.
								case 4 -> cell.setCellErrorValue((byte)f.m_nNumber);
							}
						}
			}
			// Written inside the try, so the book is closed afterwards.
			book.write(stream);
		}
	}

	// whether every sheet the tokens name is written, and every name they use can be: such a name is written first
	boolean writable(HSSFWorkbook book, Ptg[] ptgs)
	{
		TZ calc = sheet().m_book.getCalcEngine();
		for (Ptg p : ptgs)
			if (p instanceof ExternSheetReferenceToken t)
			{
				ExternalSheet x = calc.getExternalSheet(t.getExternSheetIndex());
				// A reference to another book, to an add-in (null) or to a sheet missing from the
				// output makes the formula unwritable.
				if (x == null || x.getWorkbookName() != null || book.getSheet(x.getSheetName()) == null
					|| x instanceof ExternalSheetRange range && book.getSheet(range.getLastSheetName()) == null)
					return false;
			}
			else if (p instanceof NamePtg n)
			{
				// The NamePtg index is the position in the book's name list.
				VD name = sheet().m_book.m_names.get(n.getIndex());
				// -1 is POI's index for a name of the whole book.
				int local = name.m_sheet == null ? -1 : book.getSheetIndex(name.m_sheet.getName());
				// The name's own formula is checked first, through the same rules.
				if (name.m_formula == null || name.m_sheet != null && local < 0 || !writable(book, name.m_formula.m_ptgs))
					return false;
				// A name already in the output is not made again.
				if (book.getName(name.m_name) == null)
				{
					HSSFName out = book.createName();
					out.setNameName(name.m_name);
					out.setSheetIndex(local);
					out.setRefersToFormula(calc.text(name.m_formula));
				}
			}
		return true;
	}

	// a POI cell style of the format: font, number format, alignment, wrap and lock
	static HSSFCellStyle style(HSSFWorkbook book, FS format)
	{
		HSSFCellStyle style = book.createCellStyle();
		N.T_2 font = format.m_font;
		HSSFFont f = book.createFont();
		f.setBold(font.getBold());
		f.setItalic(font.getItalic());
		f.setStrikeout(font.getStrikeout());
		f.setUnderline(font.getUnderline() ? Font.U_SINGLE : Font.U_NONE);
		f.setFontHeight((short)font.getHeight());
		f.setFontName(font.getName());
		// Colour indexes below 8 leave POI's default font colour.
		if (font.getColor().getIndex() >= 8)
			f.setColor((short)font.getColor().getIndex());
		style.setFont(f);
		ZI.R_2 text = new ZI.R_2();
		format.m_valueFormat.unparse(null, null, text);
		// An empty format text keeps POI's default data format.
		if (!text.toString().isEmpty())
			style.setDataFormat(book.createDataFormat().getFormat(text.toString()));
		// forInt throws IllegalArgumentException for a code HorizontalAlignment does not have.
		style.setAlignment(HorizontalAlignment.forInt(format.m_nHAlign));
		style.setWrapText(format.m_bWrap);
		style.setLocked(format.m_bLocked);
		return style;
	}
}
