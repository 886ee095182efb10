package Q;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.poi.poifs.crypt.CryptoFunctions;

/** A sheet: rows of cells, row and column info, view, print setup, drawing, protection and filtering. */
public class VH implements IH, J.V_2
{
	final WI m_book;
	AG[] m_rows = new AG[0];		// rows of cells by index
	int B;							// stream position of the sheet's BOF record
	boolean H;						// protected
	int K;							// actions allowed while protected
	boolean L;						// K was set
	short M;						// password hash
	short N_3;						// hidden state
	String Q_3;						// name
	String R;						// code name
	int T;							// highest drawing object id
	final WA U_3 = new WA();
	FS V_3, W, X;					// top-left, row and column header formats
	boolean m_bLotusEvaluation, m_bChartSheet, m_bEnableProtection, m_bUserInterfaceOnly, m_bMatrixScript, m_bViewFlag;
	short m_eSheetType, m_nTabColor;
	int m_nHeaderWidth, m_nHeaderHeight;
	int m_nClip;					// clipboard: 0 empty, 1 copied, 2 cut
	final CE m_rowInfo = new CE(255), m_colInfo = new CE(2048);
	CK m_view = new CK(this);
	GF m_drawing, m_hfDrawing;
	T.I_2 m_filter;
	byte[] m_layout;
	String m_topLeftText;
	final HashMap<Integer, String> m_rowText = new HashMap<>(), m_colText = new HashMap<>();
	final HashMap<Integer, int[]> m_sizing = new HashMap<>();
	final N.NZ m_merged = new N.NZ();
	final ArrayList<YB> m_condFormats = new ArrayList<>();
	final ArrayList<PD> m_validations = new ArrayList<>();
	public final ArrayList<US> m_links = new ArrayList<>();
	public final ArrayList<V.NF> m_pivotRanges = new ArrayList<>();

	public VH(WI book)
	{
		m_book = book;
		Q_3 = getNextAvailableSheetName(false, true);
	}

	static VH fromDrawingClient(J.V_2 client)
	{
		return (VH)client;
	}

	J.V_2 getDrawingClient()
	{
		return this;
	}

	GF getDrawingImpl()
	{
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

	T.I_2 getDataFilter()
	{
		if (m_filter == null)
			m_filter = new T.I_2();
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

	void addValidation(PD validation)
	{
		m_validations.add(validation);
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

	void I(String name, boolean check, boolean notify)
	{
		Q_3 = name;
	}

	// flag 0x2000 of the cached view record
	void I(boolean flag, II_2 reader)
	{
		m_bViewFlag = flag;
	}

	void C(int headerWidth, boolean notify)
	{
		m_nHeaderWidth = headerWidth;
	}

	void Z(int headerHeight, boolean notify)
	{
		m_nHeaderHeight = headerHeight;
	}

	void I(int col1, int col2, boolean auto, int width, FS format, int level, boolean collapsed, boolean hidden)
	{
		for (int c = col1; c <= col2; c++)
			m_colInfo.get(c).I(width, auto, format, level, collapsed, hidden);
	}

	void setRowInfo(int row1, int row2, boolean isDefault, boolean auto, int height, FS format, int level,
		boolean collapsed, boolean hidden)
	{
		for (int r = row1; r <= row2; r++)
			m_rowInfo.get(r).I(height, auto, format, level, collapsed, hidden);
	}

	// ---- cells

	AG initRow(int row)
	{
		if (row >= m_rows.length)
			m_rows = Arrays.copyOf(m_rows, Math.max(row + 1, m_rows.length * 2));
		return m_rows[row] != null ? m_rows[row] : (m_rows[row] = new AG());
	}

	AG getUncheckedRow(int row)
	{
		return m_rows[row];
	}

	FC cell(int row, int col)
	{
		AG r = row < m_rows.length ? m_rows[row] : null;
		return r != null && col < r.m_cells.length ? r.m_cells[col] : null;
	}

	void set(int row, int col, FC cell)
	{
		AG r = initRow(row);
		r.growCells(col);
		r.m_cells[col] = cell;
	}

	// the cell at row, col, made with the row's, column's or default format where missing
	FC newCell(int row, int col, boolean notify, boolean useFormat, boolean check)
	{
		FC f = cell(row, col);
		if (f == null)
			set(row, col, f = new FC(this, format(row, col)));
		return f;
	}

	FS format(int row, int col)
	{
		FS f = m_rowInfo.at(row).m_format;
		if (f == null)
			f = m_colInfo.at(col).m_format;
		return f != null ? f : m_book.getDefaultFormat();
	}

	// the cell to take a new value: its formula and text runs go
	FC put(int row, int col)
	{
		FC f = newCell(row, col, false, true, false);
		f.m_formula = null;
		f.m_text = null;
		f.m_nBits &= ~0x800;
		return f;
	}

	void setCellFormat(N_2 area, FS format)
	{
		for (int r = area.m_row1; r <= area.m_row2; r++)
			for (int c = area.m_col1; c <= area.m_col2; c++)
				newCell(r, c, false, true, false).m_format = format;
	}

	// copies from's cells row1..row2 by col1..col2 so that the first lands at row, col
	void copy(IH from, int row1, int col1, int row2, int col2, int row, int col)
	{
		VH s = (VH)from;
		FC[][] t = new FC[Math.max(0, Math.min(row2, s.m_rows.length - 1) - row1 + 1)][col2 - col1 + 1];
		for (int r = 0; r < t.length; r++)
			for (int c = 0; c < t[r].length; c++)
				t[r][c] = s.cell(row1 + r, col1 + c);
		clearRange(row, col, row + row2 - row1, col + col2 - col1, (short)0);
		for (int r = 0; r < t.length; r++)
			for (int c = 0; c < t[r].length; c++)
				if (t[r][c] != null)
					set(row + r, col + c, t[r][c].copy());
	}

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

	int lastRow(boolean data)
	{
		for (int r = m_rows.length; r-- > 0;)
			if (lastCol(r, data) >= 0)
				return r;
		return -1;
	}

	int lastCol(boolean data)
	{
		int last = -1;
		for (int r = 0; r < m_rows.length; r++)
			last = Math.max(last, lastCol(r, data));
		return last;
	}

	US link(int row, int col)
	{
		for (US u : m_links)
			if (u.contains(row, col))
				return u;
		return null;
	}

	static short hash(String password)
	{
		return password == null || password.isEmpty() ? 0 : (short)CryptoFunctions.createXorVerifier1(password);
	}

	// ---- IH

	public void addColPageBreak(int co)
	{
		U_3.Z.add(co);
	}

	// adding drawing objects is a later job
	public ES addGRObject(short GRObject_Id, double x1, double y1, double x2, double y2)
	{
		return null;
	}

	public void addRowPageBreak(int ro)
	{
		U_3.I.add(ro);
	}

	public void clearRange(int row1, int col1, int row2, int col2, short mode)
	{
		for (int r = row1; r <= row2 && r < m_rows.length; r++)
			if (m_rows[r] != null)
				for (int c = col1; c <= col2 && c < m_rows[r].m_cells.length; c++)
					m_rows[r].m_cells[c] = null;
	}

	public void copyDataFromArray(int rowStart, int colStart, int rowEnd, int colEnd, double[][] dataArray)
	{
		for (int r = rowStart; r <= rowEnd; r++)
			for (int c = colStart; c <= colEnd; c++)
				setNumber(r, c, dataArray[r - rowStart][c - colStart]);
	}

	public void copyDataToArray(int rowStart, int colStart, int rowEnd, int colEnd, double[][] dataArray)
	{
		for (int r = rowStart; r <= rowEnd; r++)
			for (int c = colStart; c <= colEnd; c++)
				dataArray[r - rowStart][c - colStart] = getNumber(r, c);
	}

	public void copyRange(int co_dest, int ro_dest, int co_src1, int ro_src1, IH copyFrom, int co_src2, int ro_src2,
		int ro_dest1, int co_dest1, short mode)
	{
		copy(copyFrom, ro_src1, co_src1, ro_src2, co_src2, ro_dest, co_dest);
	}

	public void editCopy(int copyColumn, int copyRow, int pasteColumn, int pasteRow)
	{
		m_nClip = 1;
	}

	public void editCut(int copyColumn, int copyRow, int pasteColumn, int pasteRow)
	{
		m_nClip = 2;
	}

	public void editPaste(int copyColumn, int copyRow, int pasteColumn, int pasteRow, boolean forced)
	{
		copy(this, copyRow, copyColumn, copyRow, copyColumn, pasteRow, pasteColumn);
		if (m_nClip == 2)
		{
			clearRange(copyRow, copyColumn, copyRow, copyColumn, (short)0);
			m_nClip = 0;
		}
	}

	public void editPasteSpecial(int copyColumn, int copyRow, int pasteColumn, int pasteRow, short option)
	{
		editPaste(copyColumn, copyRow, pasteColumn, pasteRow, false);
	}

	public XE getActiveRange()
	{
		NG s = m_view.getSelection();
		return new XE(s.getRow1(), s.getCol1(), s.getRow2(), s.getCol2());
	}

	public XE getArrayFormulaRange(int row, int column)
	{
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
		return m_colInfo.at(col).C;
	}

	public String getColText(int co)
	{
		return m_colText.get(co);
	}

	// conditional formats are kept as read; answering them is a later job
	public RB[] getConditionalFormats(AK[] clients)
	{
		return new RB[0];
	}

	public RB[] getConditionalFormats(int row, int col)
	{
		return new RB[0];
	}

	public int getDefaultColWidth()
	{
		return m_colInfo.C;
	}

	public int getDefaultRowHeight()
	{
		return m_rowInfo.C;
	}

	public J.U_2 getDrawing()
	{
		return m_drawing;
	}

	public String getEntry(int row, int col)
	{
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

	// number formats are applied in a later job
	public String getFormattedText(int row, int col)
	{
		return getText(row, col);
	}

	// formula text from the tokens is the formula job
	public String getFormula(int row, int col)
	{
		return null;
	}

	public ES getGRObject(int index)
	{
		return m_drawing != null && index < m_drawing.m_shapes.size() ? new ES(m_drawing.m_shapes.get(index)) : null;
	}

	public ES getGRObject(String name)
	{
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
		return N_3;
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
		FC f = cell(row, col);
		return f != null && f.m_eType == 3 && f.m_nNumber != 0;
	}

	public String getNextAvailableSheetName(boolean childPrefix, boolean automatic)
	{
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
		FC f = cell(row, col);
		return f != null && f.m_eType == 1 ? f.m_nNumber : 0;
	}

	public int getProtectionFlags()
	{
		return K;
	}

	public String getRowText(int row)
	{
		return m_rowText.get(row);
	}

	public String getName()
	{
		return Q_3;
	}

	public String getCodeName()
	{
		return R;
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
		return m_rowInfo.at(row).C;
	}

	public int getSheetNumber()
	{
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
		return !H || (K & action) != 0;
	}

	public boolean isArrayFormula(int row, int col)
	{
		FC f = cell(row, col);
		return f != null && f.m_formula != null && f.m_formula.isArrayFormula();
	}

	public boolean isDefaultRowHeightAutomatic()
	{
		return m_rowInfo.D;
	}

	public boolean isColHidden(int col)
	{
		return m_colInfo.at(col).m_bHidden;
	}

	public boolean isRowHeightAutomatic(int row)
	{
		return m_rowInfo.at(row).D;
	}

	public boolean isRowHidden(int row)
	{
		return m_rowInfo.at(row).m_bHidden;
	}

	public String getText(int row, int col)
	{
		FC f = cell(row, col);
		if (f == null)
			return "";
		double n = f.m_nNumber;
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
		FC f = cell(row, col);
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
		return H;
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
		return M != 0;
	}

	public void removeGRObject(ES objectToRemove)
	{
		if (m_drawing != null)
			m_drawing.m_shapes.remove(objectToRemove.getShapeImpl());
	}

	// parsing a formula is the formula job
	public void setArrayFormula(int row_sta, int col_sta, int row_end, int col_end, String formula)
	{
	}

	public void setColOutlineLevel(int col1, int col2, int level, boolean summaryInfo)
	{
		for (int c = col1; c <= col2; c++)
			m_colInfo.get(c).m_nLevel = level;
	}

	public void setColOutlineCollapsed(int col, boolean collapsed)
	{
		m_colInfo.get(col).m_bCollapsed = collapsed;
	}

	public void setColWidthAuto(int col1, int row1, int col2, int row2, boolean auto)
	{
		for (int c = col1; c <= col2; c++)
			m_colInfo.get(c).D = auto;
	}

	public void setConditionalFormats(RB[] rules, AK[] clients)
	{
	}

	public void setConditionalFormats(RB[] rules, int row, int col)
	{
	}

	public void setColText(int col, String colText)
	{
		m_colText.put(col, colText);
	}

	public void setEnableProtection(boolean enableProtection)
	{
		m_bEnableProtection = enableProtection;
	}

	public void setEnableProtection(boolean userInterfaceOnly, String sheetPassword)
	{
		m_bEnableProtection = H = true;
		m_bUserInterfaceOnly = userInterfaceOnly;
		M = hash(sheetPassword);
	}

	public void setProtection(boolean contents, String sheetPassword, int accessFlags)
	{
		H = contents;
		M = hash(sheetPassword);
		K = accessFlags;
		L = true;
	}

	public void setEntry(int row, int col, String entry)
	{
		if (entry.isEmpty())
			clearRange(row, col, row, col, (short)0);
		else if (entry.startsWith("="))
			setFormula(row, col, entry);
		else if (entry.equalsIgnoreCase("TRUE") || entry.equalsIgnoreCase("FALSE"))
			setLogical(row, col, entry.equalsIgnoreCase("TRUE"));
		else
			try
			{
				setNumber(row, col, Double.parseDouble(entry));
			}
			catch (NumberFormatException e)
			{
				setText(row, col, entry);
			}
	}

	public void setEntry(String ref, String entry)
	{
		int[] p = ref(ref);
		setEntry(p[0], p[1], entry);
	}

	// parsing a formula is the formula job
	public void setFormula(int row, int col, String formula)
	{
	}

	public void setHiddenState(short worksheetState)
	{
		N_3 = worksheetState;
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
		m_rowInfo.get(ro).m_bCollapsed = collapsed;
	}

	public void setRowText(int ro, String text)
	{
		m_rowText.put(ro, text);
	}

	public void setName(String name)
	{
		Q_3 = name;
	}

	public void setCodeName(String codeName)
	{
		R = codeName;
	}

	public void setSheetType(short sheetType)
	{
		m_eSheetType = sheetType;
	}

	public void setText(int row, int col, String text)
	{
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

	// sorting is a later job
	public void sort(int rowStart, int colStart, int rowEnd, int colEnd, boolean byRows, int[] keys)
	{
	}

	public GE getRange(int rowStart, int colStart, int rowEnd, int colEnd)
	{
		NG range = new NG(this);
		range.I(rowStart, colStart, rowEnd, colEnd, null);
		return range;
	}

	public T.I_2 getAutoFilter()
	{
		return m_filter;
	}

	public boolean hasAutoFilter()
	{
		return m_filter != null;
	}

	// the filter keeps its mode itself; hiding rows by it is a later job
	public boolean isFiltering()
	{
		return m_filter != null;
	}

	public void showAllData()
	{
	}

	public int getPivotRangeCount()
	{
		return m_pivotRanges.size();
	}

	public V.NF getPivotRange(int index)
	{
		return m_pivotRanges.get(index);
	}

	// filling series is a later job
	public void autoFill(int firstColumn, int firstRow, int lastColumn, int lastRow, int direction, int step, int fillType)
	{
	}

	public void checkLocked(int pasteColumn, int pasteRow, int sourceColumns, int sourceRows, short pasteType) throws J_2
	{
		for (int r = 0; r < sourceRows; r++)
			for (int c = 0; c < sourceColumns; c++)
				if (H && isCellLocked(pasteRow + r, pasteColumn + c))
					throw new J_2();
	}

	public void checkAllowed(int action) throws J_2
	{
		if (!isAllowed(action))
			throw new J_2();
	}

	public void clear(int col, int row, int right, int bottom, boolean selectedCellsOnly, short types, short selectionItem,
		boolean selectionIsRectangle)
	{
		clearRange(row, col, bottom, right, types);
	}

	public void copyRange(AK destRange, IH destSheet, AK sourceRange, IH sourceSheet, short pasteType, boolean transpose,
		short selectionItem, boolean selectionIsRectangle)
	{
		((VH)destSheet).copy(sourceSheet, sourceRange.m_row1, sourceRange.m_col1, sourceRange.m_row2, sourceRange.m_col2,
			destRange.m_row1, destRange.m_col1);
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
		return f != null ? f.m_format : format(row, col);
	}

	public WA getPrintInfo()
	{
		return U_3;
	}

	public int getRowCount()
	{
		return getLastRow() + 1;
	}

	public FS getTopLeftHeaderFormat()
	{
		return V_3;
	}

	public FS getRowHeaderFormat()
	{
		return W;
	}

	public FS getColHeaderFormat()
	{
		return X;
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
		for (Object o : m_merged)
			if (((JA)o).contains(rw, co))
				return (JA)o;
		return null;
	}

	public void setColWidth(int col1, int col2, int theWidth, boolean autoHeight)
	{
		for (int c = col1; c <= col2; c++)
			m_colInfo.get(c).I(theWidth, false);
	}

	public void setColHidden(int col1, int col2, boolean hidden)
	{
		m_colInfo.I(col1, col2, hidden);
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

	// fitting the paste range to the selection is a later job
	public boolean adjustPasteRange(SK selection)
	{
		return false;
	}

	public boolean isCellLocked(int row, int col)
	{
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
		return m_rowInfo.B;
	}

	public boolean isColOutlineSummaryBeforeDetail()
	{
		return m_colInfo.B;
	}
}
