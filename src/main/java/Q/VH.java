/*
 * Holds one sheet's cells in a row array that grows on demand, along with row and column info, the
 * clipboard range, conditional formats, validations, links, the filter and the drawing. Typed
 * reads (number, text, logical, type) go through the book's calc engine. Every value write goes
 * through put, which invalidates the engine and drops the cell's formula first. Copy, cut, paste,
 * copyRange, sort and autoFill all end in paste, which uses shift to rewrite formula references.
 * editCopy or editCut must come before editPaste, since they set the shared m_clip and m_nClip
 * state that paste reads.
 */
package Q;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.poi.poifs.crypt.CryptoFunctions;
import org.apache.poi.ss.formula.ExternSheetReferenceToken;
import org.apache.poi.ss.formula.ptg.*;

import ZI.KF;

/** A sheet: rows of cells, row and column info, view, print setup, drawing, protection and filtering. */
public class VH implements IH, J.V_2
{
	/**
	 * Owner of the names, sheets, calc engine and default format that this class reads.
	 */
	final WI m_book;
	/**
	 * Indexed by row number; rows without cells stay null, and only initRow grows the array.
	 */
	AG[] m_rows = new AG[0];		// rows of cells by index
	int m_nStreamPos;				// stream position of the sheet's BOF record
	boolean m_bProtected;
	int m_nAllowedActions;			// actions allowed while protected
	boolean m_bAllowedActionsSet;
	short m_nPasswordHash;
	short m_nHiddenState;
	String m_name;
	String m_codeName;
	int m_nMaxObjectId;				// highest drawing object id
	final WA m_printInfo = new WA();
	FS m_topLeftHeaderFormat, m_rowHeaderFormat, m_colHeaderFormat;
	boolean m_bLotusEvaluation, m_bChartSheet, m_bEnableProtection, m_bUserInterfaceOnly, m_bMatrixScript, m_bViewFlag;
	short m_eSheetType, m_nTabColor;
	int m_nHeaderWidth, m_nHeaderHeight;
	int m_nClip;					// clipboard: 0 empty, 1 copied, 2 cut
	/**
	 * Normalised so that m_row1 <= m_row2 and m_col1 <= m_col2. It is only read while m_nClip is
	 * not 0.
	 */
	N_2 m_clip;						// the copied or cut cells
	/**
	 * Throughout this class, writes go through get(i) and reads through at(i); the objects' own
	 * size, auto-size and summary fields serve as the sheet defaults.
	 */
	final CE m_rowInfo = new CE(255), m_colInfo = new CE(2048);
	/**
	 * Its selection drives getActiveRange and clear with selectedCellsOnly;
	 * setHeadlessSheetViewInfo can replace it.
	 */
	CK m_view = new CK(this);
	GF m_drawing, m_hfDrawing;
	T.I_2 m_filter;
	byte[] m_layout;
	String m_topLeftText;
	final HashMap<Integer, String> m_rowText = new HashMap<>(), m_colText = new HashMap<>();
	/**
	 * Maps an index to the {posAtStart, posAtEnd} pair given to setSizingInfo.
	 */
	final HashMap<Integer, int[]> m_sizing = new HashMap<>();
	final N.NZ m_merged = new N.NZ();
	final ArrayList<YB> m_condFormats = new ArrayList<>();
	final ArrayList<PD> m_validations = new ArrayList<>();
	public final ArrayList<US> m_links = new ArrayList<>();
	public final ArrayList<V.NF> m_pivotRanges = new ArrayList<>();

	public VH(WI book)
	{
		m_book = book;
		// m_book must already be set, because the name is picked by scanning the book's sheets.
		m_name = getNextAvailableSheetName(false, true);
	}

	static VH fromDrawingClient(J.V_2 client)
	{
		// The client must be a VH; anything else throws ClassCastException.
		return (VH)client;
	}

	J.V_2 getDrawingClient()
	{
		return this;
	}

	GF getDrawingImpl()
	{
		// Created on first use, so getDrawing and hasDrawing see null until a shape has been
		// added.
		if (m_drawing == null)
			m_drawing = new GF(this);
		return m_drawing;
	}

	void setDrawing(GF drawing, II_2 reader)
	{
		m_drawing = drawing;
	}

	void setHFDrawing(GF drawing, II_2 reader)
	{
		m_hfDrawing = drawing;
	}

	CK getHeadlessSheetViewInfo()
	{
		return m_view;
	}

	// a new filter takes its range from the sheet's built-in name _FilterDatabase, an area reference
	T.I_2 getDataFilter()
	{
		// Built once; later changes to the names do not reach an existing filter.
		if (m_filter == null)
		{
			m_filter = new T.I_2();
			// Only the first token is checked and it must be an area. If several names match, the
			// last one sets the range.
			for (VD n : m_book.m_names)
				if (n.m_bBuiltIn && "\r".equals(n.m_name) && n.m_sheet == this && n.m_formula != null
					&& n.m_formula.m_ptgs[0] instanceof AreaPtgBase a)
					m_filter.setRange(new AK(a.getFirstRow(), a.getFirstColumn(), a.getLastRow(), a.getLastColumn()));
		}
		return m_filter;
	}

	boolean hasDataFilter()
	{
		return m_filter != null;
	}

	void addConditionalFormatInfo(YB format)
	{
		m_condFormats.add(format);
	}

	// the rule reaches the user through the formats of its cells, of a whole column through the column format
	void addValidation(PD validation)
	{
		m_validations.add(validation);
		// One copy per distinct format, so cells that shared a format share the ruled copy: three
		// cells with format A and one with B give two new formats.
		HashMap<FS, FS> made = new HashMap<>();
		java.util.function.UnaryOperator<FS> ruled = f -> made.computeIfAbsent(f, k ->
		{
			FS n = k.copy();
			n.m_rule = validation;
			return n;
		});
		// Each range is {row1, col1, row2, col2}.
		for (int[] a : validation.m_ranges.m_ranges)
			for (int c = a[1]; c <= a[3]; c++)
				if (a[0] == 0 && a[2] >= 65535)
				{
					CE e = m_colInfo.get(c);
					e.m_format = ruled.apply(e.m_format != null ? e.m_format : m_book.getDefaultFormat());
					for (int r = 0; r < m_rows.length; r++)
						if (cell(r, c) != null)
							cell(r, c).m_format = ruled.apply(cell(r, c).m_format);
				}
				else
					for (int r = a[0]; r <= a[2]; r++)
					{
						// Other ranges make a cell at every position, so a large range creates
						// many cells.
						FC f = newCell(r, c, false, true, false);
						f.m_format = ruled.apply(f.m_format);
					}
	}

	N.NZ.Iterator getMergedCellsIterator()
	{
		return m_merged.getIterator();
	}

	void initChartSheet()
	{
		m_bChartSheet = true;
	}

	void setSheetLayoutData(byte[] data)
	{
		m_layout = data;
	}

	void setSheetTabColor(short color)
	{
		m_nTabColor = color;
	}

	void initName(String name, boolean check, boolean notify)
	{
		m_name = name;
	}

	// flag 0x2000 of the cached view record
	void setViewFlag(boolean flag, II_2 reader)
	{
		m_bViewFlag = flag;
	}

	void setHeaderWidth(int headerWidth, boolean notify)
	{
		m_nHeaderWidth = headerWidth;
	}

	void setHeaderHeight(int headerHeight, boolean notify)
	{
		m_nHeaderHeight = headerHeight;
	}

	void setColInfo(int col1, int col2, boolean auto, int width, FS format, int level, boolean collapsed, boolean hidden)
	{
		// Columns col1 to col2 inclusive.
		for (int c = col1; c <= col2; c++)
			m_colInfo.get(c).set(width, auto, format, level, collapsed, hidden);
	}

	void setRowInfo(int row1, int row2, boolean isDefault, boolean auto, int height, FS format, int level,
		boolean collapsed, boolean hidden)
	{
		for (int r = row1; r <= row2; r++)
			m_rowInfo.get(r).set(height, auto, format, level, collapsed, hidden);
	}

	// ---- cells

	AG initRow(int row)
	{
		// Grows to max(row + 1, twice the length): length 4 and row 10 give 11, length 8 and row 9
		// give 16, and an empty array with row 0 gives 1.
		if (row >= m_rows.length)
			m_rows = Arrays.copyOf(m_rows, Math.max(row + 1, m_rows.length * 2));
		return m_rows[row] != null ? m_rows[row] : (m_rows[row] = new AG());
	}

	AG getUncheckedRow(int row)
	{
		// No bounds check: a row at or past the array length throws, and an absent row returns
		// null.
		return m_rows[row];
	}

	FC cell(int row, int col)
	{
		// Never grows the arrays; any position outside them reads as null.
		AG r = row < m_rows.length ? m_rows[row] : null;
		return r != null && col < r.m_cells.length ? r.m_cells[col] : null;
	}

	void set(int row, int col, FC cell)
	{
		AG r = initRow(row);
		// Relies on growCells making room for col. Passing null clears the cell but keeps the row.
		r.growCells(col);
		r.m_cells[col] = cell;
	}

	// the cell at row, col, made with the row's, column's or default format where missing
	FC newCell(int row, int col, boolean notify, boolean useFormat, boolean check)
	{
		// An existing cell is returned as it is; only a new one takes its format from format().
		FC f = cell(row, col);
		if (f == null)
			set(row, col, f = new FC(this, format(row, col)));
		return f;
	}

	FS format(int row, int col)
	{
		// Row format first, then column format, then the book default; a row format beats a column
		// format even where both are set.
		FS f = m_rowInfo.at(row).m_format;
		if (f == null)
			f = m_colInfo.at(col).m_format;
		return f != null ? f : m_book.getDefaultFormat();
	}

	// the cell to take a new value: its formula and text runs go
	FC put(int row, int col)
	{
		FC f = newCell(row, col, false, true, false);
		// Invalidates before the change, so cached results are never read against the new value.
		// Callers set the value or formula after put returns.
		m_book.getCalcEngine().invalidate();
		f.m_formula = null;
		f.m_nBits &= ~0x800;
		return f;
	}

	void setCellFormat(N_2 area, FS format)
	{
		// Makes a cell at every position of the area, including blanks.
		for (int r = area.m_row1; r <= area.m_row2; r++)
			for (int c = area.m_col1; c <= area.m_col2; c++)
				newCell(r, c, false, true, false).m_format = format;
	}

	// pastes from's cells src at row, col, repeated over rows by cols cells where they fit a whole number of times,
	// transposed if asked. t picks what: 1 values, 2 formulas (with values), 4 formats, 0 all. Copied formulas'
	// relative references follow the cell; a cut moves the cells and the references to them on from
	void paste(VH from, N_2 src, int row, int col, int rows, int cols, int t, boolean transpose, boolean cut) throws KF
	{
		// ph by pw is the block as pasted: a 2 by 3 source pasted transposed gives a 3 by 2 block.
		int h = src.m_row2 - src.m_row1 + 1, w = src.m_col2 - src.m_col1 + 1, ph = transpose ? w : h, pw = transpose ? h : w;
		// A target size is kept only as a positive multiple of the block: with ph 2, rows 6 gives
		// three repeats, while rows 5 or 0 give one block.
		rows = rows > 0 && rows % ph == 0 ? rows : ph;
		cols = cols > 0 && cols % pw == 0 ? cols : pw;
		try
		{
			// Off-sheet or locked-cell failures reach the caller as a KF carrying the cause.
			checkLocked(col, row, cols, rows, (short)t);
		}
		catch (J_2 | UD e)
		{
			throw (KF)new KF().initCause(e);
		}
		// 7 is 1 | 2 | 4, all three parts.
		t = t == 0 ? 7 : t;
		m_book.getCalcEngine().invalidate();
		// Snapshot taken before any write, so overlapping source and destination read the original
		// cells. Without formulas, each entry is the engine's computed value, so the paste gets
		// results rather than formulas.
		FC[][] a = new FC[h][w];
		for (int i = 0; i < h; i++)
			for (int j = 0; j < w; j++)
				a[i][j] = (t & 2) != 0 ? from.cell(src.m_row1 + i, src.m_col1 + j)
					: from.m_book.getCalcEngine().value(from, src.m_row1 + i, src.m_col1 + j);
		// The shift has to run before clearRange, because that nulls the source slots the loop
		// must reach. a still holds the same cell objects, so their rewritten formulas are what
		// gets pasted.
		if (cut)
		{
			// Every formula in the book is rewritten; only those on the source sheet count as
			// local, and others move only through references naming that sheet.
			for (VH o : m_book.m_sheets)
				for (AG g : o.m_rows)
					for (FC f : g != null ? g.m_cells : new FC[0])
						if (f != null && f.m_formula != null)
							f.m_formula = from.shift(f.m_formula, row - src.m_row1, col - src.m_col1, src, o == from);
			// Names pass local false, so only their references naming the source sheet follow the
			// move.
			for (VD v : m_book.m_names)
				if (v.m_formula != null)
					v.m_formula = from.shift(v.m_formula, row - src.m_row1, col - src.m_col1, src, false);
			from.clearRange(src.m_row1, src.m_col1, src.m_row2, src.m_col2, (short)0);
		}
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++)
			{
				// The modulo repeats the block; transposing swaps which loop index picks the
				// source row. For h 2 and w 3, i 2 and j 1 give si 1 and sj 2.
				int si = (transpose ? j : i) % h, sj = (transpose ? i : j) % w, r = row + i, c = col + j;
				// x is the source cell, or a blank with the destination's format. d copies x for a
				// full paste, otherwise it copies the destination cell so the parts not pasted
				// survive. A full paste of a blank source leaves the destination empty.
				FC f = a[si][sj], x = f != null ? f : new FC(this, format(r, c)), d = (t == 7 ? x : newCell(r, c, false, true, false)).copy();
				if ((t & 3) != 0)
				{
					d.m_eType = x.m_eType;
					d.m_nNumber = x.m_nNumber;
					d.m_text = x.m_text;
					d.m_nBits = x.m_nBits;
					// A copied formula shifts by the distance from its own source cell: source row
					// 4 (src.m_row1 3, si 1) pasted to row 10 gives dr 6.
					d.m_formula = x.m_formula == null || (t & 2) == 0 ? null
						: cut ? x.m_formula : shift(x.m_formula, r - src.m_row1 - si, c - src.m_col1 - sj, null, false);
				}
				if ((t & 4) != 0)
					d.m_format = x.m_format;
				set(r, c, f == null && t == 7 ? null : d);
			}
	}

	// the formula (on this sheet if local) with its references moved by dr, dc: the relative ones, or for a cut those
	// into moved on this sheet; one moved off the sheet becomes #REF!
	UZ shift(UZ u, int dr, int dc, N_2 moved, boolean local)
	{
		// Works on a clone, with changed tokens replaced by copies, so a formula shared by several
		// cells is left untouched.
		Ptg[] p = u.m_ptgs.clone();
		TZ e = m_book.getCalcEngine();
		for (int i = 0; i < p.length; i++)
		{
			// For a token naming an extern sheet, s is its entry: s[0] indexes the supporting
			// books and s[1] is a sheet number.
			int[] s = p[i] instanceof ExternSheetReferenceToken t ? e.m_externSheets.get(t.getExternSheetIndex()) : null;
			// In a copy every relative part moves. In a cut, a token is affected only when it
			// points at this sheet, through a 3D reference into this book or as a plain local
			// token.
			boolean copy = moved == null, cut = !copy && (s != null ? e.m_supBooks.get(s[0]).self() && s[1] == getSheetNumber() : local);
			if (p[i] instanceof RefPtgBase x)
			{
				// In a cut a reference inside the moved area moves whether it is absolute or
				// relative.
				boolean in = cut && moved.contains(x.getRow(), x.getColumn());
				int r = x.getRow() + (in || copy && x.isRowRelative() ? dr : 0), c = x.getColumn() + (in || copy && x.isColRelative() ? dc : 0);
				// Rows must fit 0 to 65535 and columns 0 to 255; a negative result also fails
				// because >>> leaves high bits set. Row 2 shifted by -5 gives #REF!.
				if (r >>> 16 != 0 || c >>> 8 != 0)
					p[i] = new RefErrorPtg();
				else
				{
					p[i] = x = (RefPtgBase)x.copy();
					x.setRow(r);
					x.setColumn(c);
				}
			}
			else if (p[i] instanceof AreaPtgBase x)
			{
				// whole columns keep their rows, whole rows their columns
				boolean in = cut && moved.contains(x.getFirstRow(), x.getFirstColumn()) && moved.contains(x.getLastRow(), x.getLastColumn());
				// Copying A:A down 3 rows leaves it A:A.
				int ar = x.getFirstRow() == 0 && x.getLastRow() == 65535 ? 0 : dr, ac = x.getFirstColumn() == 0 && x.getLastColumn() == 255 ? 0 : dc,
					r1 = x.getFirstRow() + (in || copy && x.isFirstRowRelative() ? ar : 0),
					c1 = x.getFirstColumn() + (in || copy && x.isFirstColRelative() ? ac : 0),
					r2 = x.getLastRow() + (in || copy && x.isLastRowRelative() ? ar : 0),
					c2 = x.getLastColumn() + (in || copy && x.isLastColRelative() ? ac : 0);
				if ((r1 | r2) >>> 16 != 0 || (c1 | c2) >>> 8 != 0)
					p[i] = new AreaErrPtg();
				else
				{
					p[i] = x = (AreaPtgBase)x.copy();
					x.setFirstRow(r1);
					x.setFirstColumn(c1);
					x.setLastRow(r2);
					x.setLastColumn(c2);
				}
			}
		}
		// Keeps the flags; the shared tokens are not carried over.
		UZ z = new UZ(p, u.m_nFlags);
		// The array range moves in a copy, and in a cut only when it is local and its top-left
		// cell lies in the moved range.
		boolean in = moved == null || local && moved.contains(u.m_nRow1, u.m_nCol1);
		z.setArrayRange(null, u.m_nRow1 + (in ? dr : 0), u.m_nCol1 + (in ? dc : 0), u.m_nRow2 + (in ? dr : 0), u.m_nCol2 + (in ? dc : 0));
		return z;
	}

	// a number as a user types it
	static final String NUMBER = "[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?";

	// row and column of an A1 reference
	static int[] ref(String ref)
	{
		String s = ref.replace("$", "").toUpperCase();
		int i = 0, col = 0;
		while (Character.isLetter(s.charAt(i)))
			col = col * 26 + s.charAt(i++) - 'A' + 1;
		return new int[]{Integer.parseInt(s.substring(i)) - 1, col - 1};
	}

	// last column of the row with a cell (with data), or -1
	int lastCol(int row, boolean data)
	{
		AG r = row < m_rows.length ? m_rows[row] : null;
		if (r != null)
			for (int c = r.m_cells.length; c-- > 0;)
			{
				FC f = r.m_cells[c];
				if (f != null && (!data || f.m_eType != 0 || f.m_formula != null))
					return c;
			}
		return -1;
	}

	/**
	 * Scans every row from the bottom, scanning each row's cells in turn.
	 */
	int lastRow(boolean data)
	{
		for (int r = m_rows.length; r-- > 0;)
			if (lastCol(r, data) >= 0)
				return r;
		return -1;
	}

	int lastCol(boolean data)
	{
		// The result stays -1 when no row has a cell.
		int last = -1;
		for (int r = 0; r < m_rows.length; r++)
			last = Math.max(last, lastCol(r, data));
		return last;
	}

	US link(int row, int col)
	{
		// Where links overlap, the first one in list order wins.
		for (US u : m_links)
			if (u.contains(row, col))
				return u;
		return null;
	}

	static short hash(String password)
	{
		// Null and empty both give 0, which isPasswordProtected reads as having no password.
		return password == null || password.isEmpty() ? 0 : (short)CryptoFunctions.createXorVerifier1(password);
	}

	// ---- IH

	public void addColPageBreak(int co)
	{
		m_printInfo.m_colBreaks.add(co);
	}

	// a shape of the OBJ type GRObject_Id from column x1, row y1 to column x2, row y2 (fractions are offsets in the cell)
	public ES addGRObject(short GRObject_Id, double x1, double y1, double x2, double y2)
	{
		VC a = new VC();
		a.setCol1((int)x1);
		a.setRow1((int)y1);
		a.setCol2((int)x2);
		a.setRow2((int)y2);
		a.m_nC1 = (short)((x1 - (int)x1) * 1024);
		a.m_nR1 = (short)((y1 - (int)y1) * 256);
		a.m_nC2 = (short)((x2 - (int)x2) * 1024);
		a.m_nR2 = (short)((y2 - (int)y2) * 256);
		J.CB s;
		switch (GRObject_Id)
		{
			// Ids 1, 2, 3, 6 and 25 map to kinds 2, 0, 1, 3 and 4. Ids 5 and 8 get their own
			// classes, and any other id becomes a KJ recording it in m_eControl.
			case 1:
			case 2:
			case 3:
			case 6:
			case 25:
				// line, rectangle, oval, text box, note
				s = new J.C_2(getDrawingImpl(), a, (short)(GRObject_Id == 1 ? 2 : GRObject_Id == 2 ? 0 : GRObject_Id == 3 ? 1 : GRObject_Id == 6 ? 3 : 4));
				break;
			case 5:
				s = new ZJ(this, a);
				break;
			case 8:
				s = new J.FC(getDrawingImpl(), a);
				break;
			default:
				s = new KJ(this, a);
				((KJ)s).m_eControl = GRObject_Id;
		}
		s.m_cd = new YC(s);
		s.m_cd.m_nObjectType = GRObject_Id;
		// Each new shape takes one above the highest id so far.
		s.m_cd.m_nObjectId = ++m_nMaxObjectId;
		getDrawingImpl().addShape(s);
		return new ES(s);
	}

	public void addRowPageBreak(int ro)
	{
		m_printInfo.m_rowBreaks.add(ro);
	}

	public void clearRange(int row1, int col1, int row2, int col2, short mode)
	{
		// Removes whole cells, formats included, and only within the stored arrays; rows are kept
		// even once empty.
		m_book.getCalcEngine().invalidate();
		for (int r = row1; r <= row2 && r < m_rows.length; r++)
			if (m_rows[r] != null)
				for (int c = col1; c <= col2 && c < m_rows[r].m_cells.length; c++)
					m_rows[r].m_cells[c] = null;
	}

	public void copyDataFromArray(int rowStart, int colStart, int rowEnd, int colEnd, double[][] dataArray)
	{
		// dataArray is indexed from the range's corner. Every write goes through put and
		// invalidates the engine.
		for (int r = rowStart; r <= rowEnd; r++)
			for (int c = colStart; c <= colEnd; c++)
				setNumber(r, c, dataArray[r - rowStart][c - colStart]);
	}

	public void copyDataToArray(int rowStart, int colStart, int rowEnd, int colEnd, double[][] dataArray)
	{
		// Cells not holding a number read as 0.
		for (int r = rowStart; r <= rowEnd; r++)
			for (int c = colStart; c <= colEnd; c++)
				dataArray[r - rowStart][c - colStart] = getNumber(r, c);
	}

	// the source runs to (co_src2, ro_src2), the destination to (co_dest1, ro_dest1); mode as in paste
	public void copyRange(int co_dest, int ro_dest, int co_src1, int ro_src1, IH copyFrom, int co_src2, int ro_src2,
		int ro_dest1, int co_dest1, short mode) throws KF
	{
		// ro_dest1 and co_dest1 are the destination's last row and column: ro_dest 5 and ro_dest1
		// 8 give 4 rows.
		paste((VH)copyFrom, new N_2(ro_src1, co_src1, ro_src2, co_src2), ro_dest, co_dest, ro_dest1 - ro_dest + 1,
			co_dest1 - co_dest + 1, mode, false, false);
	}

	// the two cells are the corners of the cells put on the clipboard
	public void editCopy(int copyColumn, int copyRow, int pasteColumn, int pasteRow)
	{
		// Only the range is kept, not the contents, so edits made before the paste show up in it.
		m_clip = new N_2(Math.min(copyRow, pasteRow), Math.min(copyColumn, pasteColumn), Math.max(copyRow, pasteRow),
			Math.max(copyColumn, pasteColumn));
		m_nClip = 1;
	}

	public void editCut(int copyColumn, int copyRow, int pasteColumn, int pasteRow)
	{
		editCopy(copyColumn, copyRow, pasteColumn, pasteRow);
		// Marks the range as cut, which makes editPaste move the cells.
		m_nClip = 2;
	}

	// the clipboard's cells (with nothing there, if forced, the copy cell) move so the copy cell lands on the paste cell
	public void editPaste(int copyColumn, int copyRow, int pasteColumn, int pasteRow, boolean forced) throws KF
	{
		if (m_nClip == 0 && !forced)
			return;
		// Clipboard rows 2 to 4 with copyRow 3 and pasteRow 10 start the paste at row 9, so row 3
		// lands on 10.
		N_2 s = m_nClip != 0 ? m_clip : new N_2(copyRow, copyColumn, copyRow, copyColumn);
		paste(this, s, s.m_row1 + pasteRow - copyRow, s.m_col1 + pasteColumn - copyColumn, 1, 1, 0, false, m_nClip == 2);
		// A cut pastes once, while a copy can be pasted again.
		if (m_nClip == 2)
			m_nClip = 0;
	}

	// option as in paste: 1 values, 2 formulas, 4 formats
	public void editPasteSpecial(int copyColumn, int copyRow, int pasteColumn, int pasteRow, short option) throws KF
	{
		// Does nothing unless the clipboard holds a copy.
		if (canEditPasteSpecial())
			paste(this, m_clip, m_clip.m_row1 + pasteRow - copyRow, m_clip.m_col1 + pasteColumn - copyColumn, 1, 1, option,
				false, false);
	}

	public XE getActiveRange()
	{
		NG s = m_view.getSelection();
		return new XE(s.getRow1(), s.getCol1(), s.getRow2(), s.getCol2());
	}

	public XE getArrayFormulaRange(int row, int column)
	{
		// Null where the cell holds no array formula.
		if (!isArrayFormula(row, column))
			return null;
		UZ f = cell(row, column).m_formula;
		return new XE(f.m_nRow1, f.m_nCol1, f.m_nRow2, f.m_nCol2);
	}

	public WI getBook()
	{
		return m_book;
	}

	public int getColOutlineLevel(int co)
	{
		return m_colInfo.at(co).m_nLevel;
	}

	// 1 where the outline is collapsed
	public short getColOutlineType(int co)
	{
		return (short)(m_colInfo.at(co).m_bCollapsed ? 1 : 0);
	}

	public int getColWidth(int col)
	{
		return m_colInfo.at(col).m_nSize;
	}

	public String getColText(int co)
	{
		return m_colText.get(co);
	}

	// the rules of the conditional formats whose ranges meet any of clients
	public RB[] getConditionalFormats(AK[] clients)
	{
		// A format meeting several clients adds its rules once; rules keep the order of the list.
		ArrayList<RB> rules = new ArrayList<>();
		for (YB f : m_condFormats)
			if (Arrays.stream(clients).anyMatch(a -> f.m_ranges.meets(a)))
				rules.addAll(f.m_rules);
		return rules.toArray(new RB[0]);
	}

	public RB[] getConditionalFormats(int row, int col)
	{
		return getConditionalFormats(new AK[]{new AK(row, col, row, col)});
	}

	public int getDefaultColWidth()
	{
		return m_colInfo.m_nSize;
	}

	public int getDefaultRowHeight()
	{
		return m_rowInfo.m_nSize;
	}

	public J.U_2 getDrawing()
	{
		return m_drawing;
	}

	public String getEntry(int row, int col)
	{
		// A formula as text with "=", otherwise the displayed text.
		String f = getFormula(row, col);
		return f != null ? f : getText(row, col);
	}

	public String getEntry(String ref)
	{
		int[] p = ref(ref);
		return getEntry(p[0], p[1]);
	}

	public ES getFirstGRObject()
	{
		return getGRObject(0);
	}

	// a number through its cell's number format, other values as their text
	public String getFormattedText(int row, int col)
	{
		FC f = m_book.getCalcEngine().value(this, row, col);
		// The engine's value is used, so a formula that gives a number is also formatted.
		return f != null && f.m_eType == 1 ? f.m_format.m_valueFormat.format(f.m_nNumber) : getText(row, col);
	}

	public String getFormula(int row, int col)
	{
		FC f = cell(row, col);
		// Read from the stored cell rather than the engine.
		return f == null || f.m_formula == null ? null : "=" + m_book.getCalcEngine().text(f.m_formula);
	}

	public ES getGRObject(int index)
	{
		// Each call wraps the shape in a new ES.
		return m_drawing != null && index < m_drawing.m_shapes.size() ? new ES(m_drawing.m_shapes.get(index)) : null;
	}

	public ES getGRObject(String name)
	{
		// name must not be null.
		if (m_drawing != null)
			for (J.CB s : m_drawing.m_shapes)
				if (name.equals(s.getName()))
					return new ES(s);
		return null;
	}

	public int getHeaderHeight()
	{
		return m_nHeaderHeight;
	}

	public int getHeaderWidth()
	{
		return m_nHeaderWidth;
	}

	public short getHiddenState()
	{
		return m_nHiddenState;
	}

	public String getHyperlinkText(int row, int col)
	{
		US u = link(row, col);
		return u != null ? u.m_text : null;
	}

	public String getHyperlinkToolTipText(int row, int col)
	{
		US u = link(row, col);
		return u != null ? u.m_toolTip : null;
	}

	public int getHyperlinkType(int row, int col)
	{
		US u = link(row, col);
		return u != null ? u.m_type : 0;
	}

	public int getLastCol()
	{
		return lastCol(false);
	}

	public int getLastColForRow(int row)
	{
		return lastCol(row, false);
	}

	public int getLastDataCol()
	{
		return lastCol(true);
	}

	public int getLastDataColForRow(int row)
	{
		return lastCol(row, true);
	}

	public int getLastDataRow()
	{
		return lastRow(true);
	}

	public int getLastRow()
	{
		return lastRow(false);
	}

	public boolean getLogical(int row, int col)
	{
		FC f = m_book.getCalcEngine().value(this, row, col);
		// True only for a logical value other than 0.
		return f != null && f.m_eType == 3 && f.m_nNumber != 0;
	}

	public String getNextAvailableSheetName(boolean childPrefix, boolean automatic)
	{
		// Takes the smallest free "SheetN", ignoring case, so Sheet1 and sheet2 give Sheet3.
		next:
		for (int n = 1;; n++)
		{
			String name = "Sheet" + n;
			for (int i = 0; i < m_book.getSheetCount(); i++)
				if (name.equalsIgnoreCase(m_book.getSheet(i).getName()))
					continue next;
			return name;
		}
	}

	public double getNumber(int row, int col)
	{
		FC f = m_book.getCalcEngine().value(this, row, col);
		// Text that looks like a number still reads 0.
		return f != null && f.m_eType == 1 ? f.m_nNumber : 0;
	}

	public int getProtectionFlags()
	{
		return m_nAllowedActions;
	}

	public String getRowText(int row)
	{
		return m_rowText.get(row);
	}

	public String getName()
	{
		return m_name;
	}

	public String getCodeName()
	{
		return m_codeName;
	}

	public int getRowOutlineLevel(int ro)
	{
		return m_rowInfo.at(ro).m_nLevel;
	}

	// 1 where the outline is collapsed
	public short getRowOutlineType(int ro)
	{
		return (short)(m_rowInfo.at(ro).m_bCollapsed ? 1 : 0);
	}

	public int getRowHeight(int row)
	{
		return m_rowInfo.at(row).m_nSize;
	}

	public int getSheetNumber()
	{
		// -1 for a sheet not in the book's list.
		for (int i = 0; i < m_book.getSheetCount(); i++)
			if (m_book.getSheet(i) == this)
				return i;
		return -1;
	}

	public short getSheetType()
	{
		return m_eSheetType;
	}

	public boolean isAllowed(int action)
	{
		// An unprotected sheet allows every action; otherwise action is tested as a bit mask.
		return !m_bProtected || (m_nAllowedActions & action) != 0;
	}

	public boolean isArrayFormula(int row, int col)
	{
		FC f = cell(row, col);
		return f != null && f.m_formula != null && f.m_formula.isArrayFormula();
	}

	public boolean isDefaultRowHeightAutomatic()
	{
		return m_rowInfo.m_bAutoSize;
	}

	public boolean isColHidden(int col)
	{
		return m_colInfo.at(col).m_bHidden;
	}

	public boolean isRowHeightAutomatic(int row)
	{
		return m_rowInfo.at(row).m_bAutoSize;
	}

	public boolean isRowHidden(int row)
	{
		return m_rowInfo.at(row).m_bHidden;
	}

	public String getText(int row, int col)
	{
		FC f = m_book.getCalcEngine().value(this, row, col);
		if (f == null)
			return "";
		double n = f.m_nNumber;
		// Types are 1 number, 2 text, 3 logical and 4 error. Whole numbers drop ".0" (3.0 gives
		// "3"), but 1e20 overflows the long test and gives "1.0E20". An unknown error code reads
		// "#N/A".
		return switch (f.m_eType)
		{
			case 1 -> n == (long)n ? Long.toString((long)n) : Double.toString(n);
			case 2 -> f.m_text.toString();
			case 3 -> n != 0 ? "TRUE" : "FALSE";
			case 4 -> switch ((int)n)
			{
				case 0 -> "#NULL!";
				case 7 -> "#DIV/0!";
				case 15 -> "#VALUE!";
				case 23 -> "#REF!";
				case 29 -> "#NAME?";
				case 36 -> "#NUM!";
				default -> "#N/A";
			};
			default -> "";
		};
	}

	public String getTopLeftText()
	{
		return m_topLeftText;
	}

	public short getType(int row, int col)
	{
		FC f = m_book.getCalcEngine().value(this, row, col);
		return f != null ? f.m_eType : 0;
	}

	public boolean hasDrawing()
	{
		return m_drawing != null;
	}

	public boolean isChartSheet()
	{
		return m_bChartSheet;
	}

	public boolean isEnableProtection()
	{
		return m_bEnableProtection;
	}

	public boolean isProtected()
	{
		return m_bProtected;
	}

	public boolean isHyperlink(int row, int col)
	{
		return link(row, col) != null;
	}

	public boolean isLotusEvaluation()
	{
		return m_bLotusEvaluation;
	}

	public boolean isPasswordProtected()
	{
		return m_nPasswordHash != 0;
	}

	public void removeGRObject(ES objectToRemove)
	{
		if (m_drawing != null)
			m_drawing.m_shapes.remove(objectToRemove.getShapeImpl());
	}

	public void setArrayFormula(int row_sta, int col_sta, int row_end, int col_end, String formula) throws ZI.KF
	{
		// One parsed formula is shared by every cell of the range.
		UZ f = m_book.getCalcEngine().parse(formula, true, this, row_sta);
		f.setArrayRange(null, row_sta, col_sta, row_end, col_end);
		for (int r = row_sta; r <= row_end; r++)
			for (int c = col_sta; c <= col_end; c++)
				put(r, c).m_formula = f;
	}

	public void setColOutlineLevel(int col1, int col2, int level, boolean summaryInfo)
	{
		for (int c = col1; c <= col2; c++)
			m_colInfo.get(c).m_nLevel = level;
	}

	public void setColOutlineCollapsed(int col, boolean collapsed)
	{
		m_colInfo.collapse(col, collapsed);
	}

	public void setColWidthAuto(int col1, int row1, int col2, int row2, boolean auto)
	{
		for (int c = col1; c <= col2; c++)
		{
			// Ten characters give 10 * 256 + 256 = 2816. With auto false, or an empty column, the
			// width stays and only the flag changes.
			int chars = 0;	// widest text of the rows, fitted with one character to spare
			for (int r = row1; auto && r <= row2; r++)
				chars = Math.max(chars, getText(r, c).length());
			m_colInfo.get(c).setSize(chars > 0 ? chars * 256 + 256 : getColWidth(c), auto);
		}
	}

	// clients leave the ranges of the formats they were in and get rules as a format of their own
	public void setConditionalFormats(RB[] rules, AK[] clients)
	{
		// Empty rules only remove the clients, since the new format is added just when it has
		// rules.
		YB f = YB.create(this);
		f.setRanges(new DG());
		for (AK a : clients)
		{
			for (YB o : m_condFormats)
				o.m_ranges.remove(a);
			f.m_ranges.add(a.m_row1, a.m_col1, a.m_row2, a.m_col2);
		}
		// Formats left with no ranges are dropped.
		m_condFormats.removeIf(o -> o.m_ranges.m_ranges.isEmpty());
		f.m_rules.addAll(Arrays.asList(rules));
		if (rules.length > 0)
			m_condFormats.add(f);
	}

	public void setConditionalFormats(RB[] rules, int row, int col)
	{
		setConditionalFormats(rules, new AK[]{new AK(row, col, row, col)});
	}

	public void setColText(int col, String colText)
	{
		m_colText.put(col, colText);
	}

	public void setEnableProtection(boolean enableProtection)
	{
		// Sets both flags together.
		m_bEnableProtection = m_bProtected = enableProtection;
	}

	public void setEnableProtection(boolean userInterfaceOnly, String sheetPassword)
	{
		m_bEnableProtection = m_bProtected = true;
		m_bUserInterfaceOnly = userInterfaceOnly;
		m_nPasswordHash = hash(sheetPassword);
	}

	public void setProtection(boolean contents, String sheetPassword, int accessFlags)
	{
		m_bProtected = contents;
		m_nPasswordHash = hash(sheetPassword);
		m_nAllowedActions = accessFlags;
		m_bAllowedActionsSet = true;
	}

	public void setEntry(int row, int col, String entry) throws ZI.KF
	{
		// Checked in order: empty clears, "=" is a formula, TRUE or FALSE in any case is a
		// logical, NUMBER gives a number ("1e3" gives 1000) and anything else is text, " 5"
		// included.
		if (entry.isEmpty())
			clearRange(row, col, row, col, (short)0);
		else if (entry.startsWith("="))
			setFormula(row, col, entry);
		else if (entry.equalsIgnoreCase("TRUE") || entry.equalsIgnoreCase("FALSE"))
			setLogical(row, col, entry.equalsIgnoreCase("TRUE"));
		else if (entry.matches(NUMBER))
			setNumber(row, col, Double.parseDouble(entry));
		else
			setText(row, col, entry);
	}

	public void setEntry(String ref, String entry) throws ZI.KF
	{
		int[] p = ref(ref);
		setEntry(p[0], p[1], entry);
	}

	// the cell keeps its value until the formula is parsed
	public void setFormula(int row, int col, String formula) throws ZI.KF
	{
		UZ f = m_book.getCalcEngine().parse(formula, false, this, row);
		put(row, col).m_formula = f;
	}

	public void setHiddenState(short worksheetState)
	{
		m_nHiddenState = worksheetState;
	}

	public void setLogical(int row, int col, boolean logical)
	{
		put(row, col).setValue(logical);
	}

	public void setLotusEvaluation(boolean lotusMode)
	{
		m_bLotusEvaluation = lotusMode;
	}

	public void setNumber(int row, int col, double number)
	{
		put(row, col).setValue(number);
	}

	public void setRowOutlineLevel(int ro1, int ro2, int level, boolean summaryInfo)
	{
		for (int r = ro1; r <= ro2; r++)
			m_rowInfo.get(r).m_nLevel = level;
	}

	public void setRowOutlineCollapsed(int ro, boolean collapsed)
	{
		m_rowInfo.collapse(ro, collapsed);
	}

	public void setRowText(int ro, String text)
	{
		m_rowText.put(ro, text);
	}

	public void setName(String name) throws ZI.KF
	{
		// Names are unique ignoring case; the sheet's own name does not count.
		for (int i = 0; i < m_book.getSheetCount(); i++)
			if (m_book.getSheet(i) != this && name.equalsIgnoreCase(m_book.getSheet(i).getName()))
				throw new ZI.KF();
		m_name = name;
	}

	public void setCodeName(String codeName)
	{
		m_codeName = codeName;
	}

	public void setSheetType(short sheetType)
	{
		m_eSheetType = sheetType;
	}

	public void setText(int row, int col, String text)
	{
		// put has already dropped any formula.
		FC f = put(row, col);
		f.m_eType = 2;
		f.m_text = new ZI.R_2(text);
	}

	public void setTopLeftText(String text)
	{
		m_topLeftText = text;
	}

	public void setHeadlessSheetViewInfo(CK headlessSheetViewInfo)
	{
		m_view = headlessSheetViewInfo;
	}

	// each key is a sheet column (a row when not byRows) sorted ascending, or ~index (-index - 1) for descending.
	// Numbers come before text (case ignored), logicals and errors; blanks come last either way
	public void sort(int rowStart, int colStart, int rowEnd, int colEnd, boolean byRows, int[] keys) throws KF
	{
		// The number of lines being reordered.
		int n = byRows ? rowEnd - rowStart + 1 : colEnd - colStart + 1;
		Integer[] o = new Integer[n];
		for (int i = 0; i < n; i++)
			o[i] = i;
		// Arrays.sort on objects is stable, so lines that tie on every key keep their order.
		Arrays.sort(o, (p, q) ->
		{
			for (int k : keys)
			{
				// With byRows a key is a sheet column and p, q pick rows; ~2 sorts column 2
				// descending.
				int x = k < 0 ? ~k : k, r1 = byRows ? rowStart + p : x, c1 = byRows ? x : colStart + p,
					r2 = byRows ? rowStart + q : x, c2 = byRows ? x : colStart + q, a = getType(r1, c1), b = getType(r2, c2);
				// Blanks become 9, so they sort after types 1 to 4.
				a = a == 0 ? 9 : a;
				b = b == 0 ? 9 : b;
				// Logicals and errors compare their text.
				int d = a != b ? a - b : a == 1 ? Double.compare(getNumber(r1, c1), getNumber(r2, c2))
					: getText(r1, c1).compareToIgnoreCase(getText(r2, c2));
				if (d != 0)
					return k < 0 && a != 9 && b != 9 ? -d : d;
			}
			return 0;
		});
		// A scratch sheet keeps the original range, so each line is read unchanged while the range
		// is rewritten.
		VH t = new VH(m_book);
		t.paste(this, new N_2(rowStart, colStart, rowEnd, colEnd), rowStart, colStart, 1, 1, 0, false, false);
		// Line o[i] goes to position i, blanks included.
		for (int i = 0; i < n; i++)
			paste(t, byRows ? new N_2(rowStart + o[i], colStart, rowStart + o[i], colEnd)
				: new N_2(rowStart, colStart + o[i], rowEnd, colStart + o[i]), byRows ? rowStart + i : rowStart,
				byRows ? colStart : colStart + i, 1, 1, 0, false, false);
	}

	public GE getRange(int rowStart, int colStart, int rowEnd, int colEnd)
	{
		NG range = new NG(this);
		range.addArea(rowStart, colStart, rowEnd, colEnd, null);
		return range;
	}

	public T.I_2 getAutoFilter()
	{
		// Null when the filter has no entries.
		return hasAutoFilter() ? m_filter : null;
	}

	public boolean hasAutoFilter()
	{
		return m_filter != null && m_filter.getCount() > 0;
	}

	public boolean isFiltering()
	{
		return m_filter != null && m_filter.isHidingData();
	}

	// shows the data rows of the filter range
	public void showAllData()
	{
		if (m_filter == null)
			return;
		if (m_filter.getRange() != null)
			m_rowInfo.setHidden(m_filter.getRange().m_row1 + 1, m_filter.getRange().m_row2, false);
		m_filter.setHidingData(false);
	}

	public int getPivotRangeCount()
	{
		return m_pivotRanges.size();
	}

	public V.NF getPivotRange(int index)
	{
		return m_pivotRanges.get(index);
	}

	// direction 0 down, 1 right, 2 up, 3 left. In each line the leading cells with data, from the side the fill starts,
	// are copied over the rest; with fillType 0 (series) numbers go on by the seeds' mean step, or by step from one seed
	public void autoFill(int firstColumn, int firstRow, int lastColumn, int lastRow, int direction, int step, int fillType)
		throws KF
	{
		// Directions 0 and 2 fill columns; 2 and 3 start from the last row or column.
		boolean v = direction % 2 == 0, back = direction > 1;
		int len = v ? lastRow - firstRow + 1 : lastColumn - firstColumn + 1;
		for (int l = 0; l <= (v ? lastColumn - firstColumn : lastRow - firstRow); l++)
		{
			int[] r = new int[len], c = new int[len];
			// Index 0 is the cell on the side the fill starts from.
			for (int k = 0; k < len; k++)
			{
				r[k] = v ? (back ? lastRow - k : firstRow + k) : firstRow + l;
				c[k] = v ? firstColumn + l : back ? lastColumn - k : firstColumn + k;
			}
			int n = 0;
			boolean num = fillType == 0;
			// n counts the leading cells with data; num stays true only for a series whose seeds
			// are all plain numbers.
			for (FC f; n < len && (f = cell(r[n], c[n])) != null && (f.m_eType != 0 || f.m_formula != null); n++)
				num &= f.m_eType == 1 && f.m_formula == null;
			// A line with no seed is left as it is.
			if (n == 0)
				continue;
			// Seeds 2, 5 and 8 give (8 - 2) / 2 = 3, so the fill goes on 11, 14 and so on; one
			// seed uses step.
			double d = n > 1 ? (getNumber(r[n - 1], c[n - 1]) - getNumber(r[0], c[0])) / (n - 1) : step;
			for (int k = n; k < len; k++)
			{
				// Seeds are copied in turn, format included: with n 2, k 4 takes seed 0. Numbers
				// are then overwritten.
				paste(this, new N_2(r[k % n], c[k % n], r[k % n], c[k % n]), r[k], c[k], 1, 1, 0, false, false);
				if (num)
					setNumber(r[k], c[k], getNumber(r[n - 1], c[n - 1]) + d * (k - n + 1));
			}
		}
	}

	// UD where the paste runs off an Excel 97 sheet
	public void checkLocked(int pasteColumn, int pasteRow, int sourceColumns, int sourceRows, short pasteType) throws J_2, UD
	{
		// pasteRow 65535 with 2 rows gives 65537, which is too many.
		if (pasteRow + sourceRows > 65536 || pasteColumn + sourceColumns > 256)
			throw new UD();
		// Throws at the first locked cell, and only on a protected sheet.
		for (int r = 0; r < sourceRows; r++)
			for (int c = 0; c < sourceColumns; c++)
				if (isProtected() && isCellLocked(pasteRow + r, pasteColumn + c))
					throw new J_2();
	}

	public void checkAllowed(int action) throws J_2
	{
		if (!isAllowed(action))
			throw new J_2();
	}

	// types: 1 constant values, 2 formulas, 4 formats, 0 all; selectedCellsOnly spares cells outside the sheet's
	// selection. selectionItem and selectionIsRectangle only describe the selection
	public void clear(int col, int row, int right, int bottom, boolean selectedCellsOnly, short types, short selectionItem,
		boolean selectionIsRectangle)
	{
		// A formula cell is cleared by bit 2 and a constant by bit 1; clearing goes through put,
		// which also drops the formula.
		int t = types == 0 ? 7 : types;
		for (int r = row; r <= bottom; r++)
			for (int c = col; c <= right; c++)
			{
				FC f = cell(r, c);
				if (f == null || selectedCellsOnly && !m_view.getSelection().contains(r, c))
					continue;
				if ((t & (f.m_formula != null ? 2 : 1)) != 0)
					put(r, c).m_eType = 0;
				// The format returns to the row's, the column's or the default.
				if ((t & 4) != 0)
					f.m_format = format(r, c);
				// Clearing everything removes the cell itself.
				if (t == 7)
					set(r, c, null);
			}
	}

	// pasteType as in paste
	public void copyRange(AK destRange, IH destSheet, AK sourceRange, IH sourceSheet, short pasteType, boolean transpose,
		short selectionItem, boolean selectionIsRectangle) throws KF
	{
		((VH)destSheet).paste((VH)sourceSheet, sourceRange, destRange.m_row1, destRange.m_col1,
			destRange.m_row2 - destRange.m_row1 + 1, destRange.m_col2 - destRange.m_col1 + 1, pasteType, transpose, false);
	}

	public FC getCell(int column, int row)
	{
		return cell(row, column);
	}

	public CE getColInfo(int col)
	{
		return m_colInfo.at(col);
	}

	public CE getRowInfo(int row)
	{
		return m_rowInfo.at(row);
	}

	// conditional formats are not applied yet: the cell's own format
	public FS getTmpFormat(FC form, int firstColumn, int firstRow, int priority)
	{
		return form.m_format;
	}

	public FS getTmpFormat(int col, int row, int priority)
	{
		FC f = cell(row, col);
		// No cell is made; a blank position reports the format it would get.
		return f != null ? f.m_format : format(row, col);
	}

	public WA getPrintInfo()
	{
		return m_printInfo;
	}

	public int getRowCount()
	{
		// One past the last row with any cell.
		return getLastRow() + 1;
	}

	public FS getTopLeftHeaderFormat()
	{
		return m_topLeftHeaderFormat != null ? m_topLeftHeaderFormat : m_book.getDefaultFormat();
	}

	public FS getRowHeaderFormat()
	{
		return m_rowHeaderFormat != null ? m_rowHeaderFormat : m_book.getDefaultFormat();
	}

	public FS getColHeaderFormat()
	{
		return m_colHeaderFormat != null ? m_colHeaderFormat : m_book.getDefaultFormat();
	}

	public US[] getHyperlinks()
	{
		return m_links.toArray(new US[0]);
	}

	public void setSizingInfo(int index, int posAtStart, int posAtEnd)
	{
		m_sizing.put(index, new int[]{posAtStart, posAtEnd});
	}

	public SK getMergedCell(int rw, int co)
	{
		// Returns the first merged range holding the cell.
		for (Object o : m_merged)
			if (((JA)o).contains(rw, co))
				return (JA)o;
		return null;
	}

	public void setColWidth(int col1, int col2, int theWidth, boolean autoHeight)
	{
		// Also turns auto-size off.
		for (int c = col1; c <= col2; c++)
			m_colInfo.get(c).setSize(theWidth, false);
	}

	public void setColHidden(int col1, int col2, boolean hidden)
	{
		m_colInfo.setHidden(col1, col2, hidden);
	}

	// the format of the first cell
	public LC getCellFormat(int col1, int row1, int col2, int row2)
	{
		return new LC(getTmpFormat(col1, row1, 0));
	}

	public LC getCellFormat(AK bounds)
	{
		return getCellFormat(bounds.m_col1, bounds.m_row1, bounds.m_col2, bounds.m_row2);
	}

	public boolean canEditPaste()
	{
		return m_nClip != 0;
	}

	public boolean canEditPasteSpecial()
	{
		return m_nClip == 1;
	}

	public void cancelClipboard()
	{
		m_nClip = 0;
	}

	// a selection not holding the clipboard a whole number of times becomes its size; UD where that runs off the sheet
	public boolean adjustPasteRange(SK selection) throws UD
	{
		// With an empty clipboard both sizes are 1, so any selection fits.
		int h = m_nClip != 0 ? m_clip.m_row2 - m_clip.m_row1 + 1 : 1, w = m_nClip != 0 ? m_clip.m_col2 - m_clip.m_col1 + 1 : 1;
		// A 2 by 3 clipboard and a 4 by 6 selection leave the selection as it is and return false;
		// a 3 by 3 selection is cut to 2 by 3 from its top-left cell and returns true.
		if ((selection.m_row2 - selection.m_row1 + 1) % h == 0 && (selection.m_col2 - selection.m_col1 + 1) % w == 0)
			return false;
		selection.m_row2 = selection.m_row1 + h - 1;
		selection.m_col2 = selection.m_col1 + w - 1;
		if (selection.m_row2 > 65535 || selection.m_col2 > 255)
			throw new UD();
		return true;
	}

	public boolean isCellLocked(int row, int col)
	{
		// Uses the lock flag of the format a blank position would get.
		return getTmpFormat(col, row, 0).m_bLocked;
	}

	public boolean hasMergedCells()
	{
		return !m_merged.isEmpty();
	}

	public boolean isMatrixScriptInstance()
	{
		return m_bMatrixScript;
	}

	public void setIsMatrixScriptInstance(boolean isInstance)
	{
		m_bMatrixScript = isInstance;
	}

	public boolean isRowOutlineSummaryBeforeDetail()
	{
		return m_rowInfo.m_bSummaryBeforeDetail;
	}

	public boolean isColOutlineSummaryBeforeDetail()
	{
		return m_colInfo.m_bSummaryBeforeDetail;
	}
}
