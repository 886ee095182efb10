/*
 * Collects a sheet's view settings as the reader hands them over: zoom, window and display
 * options, the pane split, the selection of each pane, and the settings of the cached view
 * records. The setters only store their values. getSelection makes a pane's selection on first
 * use, and the active pane decides which selection the no-argument form returns.
 */
package Q;

/** The view of a sheet: zoom, panes, display options, the selection of each pane and the cached view settings. */
public class CK
{
	final VH m_sheet;
	/**
	 * One slot per pane, indexed 0 to 3; a slot stays null until getSelection fills it.
	 */
	final NG[] m_selections = new NG[4];
	short m_nZoom = 100, m_nHeaderRows;
	boolean m_bShowFormulaResults, m_bShowGrid = true, m_bShowGridHeaders = true, m_bFrozenPanes, m_bShowZeroes = true,
		m_bAutoColor = true, m_bMirrored, m_bCustom, m_bTextRTL, m_bVisible, m_bFrozen, m_bPageMode, m_bHorz;
	/**
	 * Pane 3 is active by default, so getSelection() uses slot 3 until setPanes changes it.
	 */
	int m_nTop, m_nLeft, m_nSplitX, m_nSplitY, m_nPaneTop, m_nPaneLeft, m_nActivePane = 3;
	// settings of the cached view records
	int m_nValue1, m_nValue2, m_nColor1, m_nColor2, m_nCol, m_nRow;
	short m_nStyle1, m_nStyle2, m_nStyle3;
	boolean[] m_options, m_viewOptions;

	public CK(VH sheet)
	{
		m_sheet = sheet;
	}

	NG getSelection(int pane)
	{
		// Makes and caches an NG for the sheet on the first request, so later calls get the same
		// object; pane must be 0 to 3, or the array access throws.
		return m_selections[pane] != null ? m_selections[pane] : (m_selections[pane] = new NG(m_sheet));
	}

	NG getSelection()
	{
		return getSelection(m_nActivePane);
	}

	void setZoom(short zoom, II_2 reader)
	{
		m_nZoom = zoom;
	}

	void setWindowOptions(boolean showFormulaResults, boolean showGrid, boolean frozenPanes, boolean showZeroes, boolean autoColor,
		boolean mirrored, boolean custom, boolean textRTL, boolean visible, int top, int left, II_2 reader)
	{
		// This form keeps the current grid-header flag, which is true unless the longer form has
		// changed it.
		setWindowOptions(showFormulaResults, showGrid, m_bShowGridHeaders, frozenPanes, showZeroes, autoColor, mirrored, custom, textRTL,
			visible, top, left, reader);
	}

	void setWindowOptions(boolean showFormulaResults, boolean showGrid, boolean showGridHeaders, boolean frozenPanes, boolean showZeroes,
		boolean autoColor, boolean mirrored, boolean custom, boolean textRTL, boolean visible, int top, int left, II_2 reader)
	{
		m_bShowFormulaResults = showFormulaResults;
		m_bShowGrid = showGrid;
		m_bShowGridHeaders = showGridHeaders;
		m_bFrozenPanes = frozenPanes;
		m_bShowZeroes = showZeroes;
		m_bAutoColor = autoColor;
		m_bMirrored = mirrored;
		m_bCustom = custom;
		m_bTextRTL = textRTL;
		m_bVisible = visible;
		m_nTop = top;
		m_nLeft = left;
	}

	void setFrozenAndPageMode(boolean frozen, boolean pageMode)
	{
		m_bFrozen = frozen;
		m_bPageMode = pageMode;
	}

	void setHeaderRows(short headerRows, boolean horz)
	{
		m_nHeaderRows = headerRows;
		m_bHorz = horz;
	}

	// a sheet shown as a message keeps the default view
	void keepDefaultView(II_2 reader)
	{
	}

	void setPanes(int splitX, int splitY, int paneTop, int paneLeft, int activePane, II_2 reader)
	{
		m_nSplitX = splitX;
		m_nSplitY = splitY;
		m_nPaneTop = paneTop;
		m_nPaneLeft = paneLeft;
		m_nActivePane = activePane;
	}

	void setCachedValues(int value1, int value2, II_2 reader)
	{
		m_nValue1 = value1;
		m_nValue2 = value2;
	}

	void setCachedColors(int color1, int color2, II_2 reader)
	{
		m_nColor1 = color1;
		m_nColor2 = color2;
	}

	void setCachedOptions(boolean option1, boolean option2, boolean option3, II_2 reader)
	{
		// Keeps the three flags in order in a new array, replacing any earlier array.
		m_options = new boolean[]{option1, option2, option3};
	}

	void setCachedView(int color1, int color2, int col, int row, short style1, short style2, short style3, boolean f1, boolean f2,
		boolean f3, boolean f4, boolean f5, boolean f6, boolean f7, boolean f8, boolean f9, boolean f10, boolean f11,
		boolean f12, boolean f13, II_2 reader)
	{
		// Colors go through setCachedColors, so they land in the same fields that method sets.
		setCachedColors(color1, color2, reader);
		m_nCol = col;
		m_nRow = row;
		m_nStyle1 = style1;
		m_nStyle2 = style2;
		m_nStyle3 = style3;
		// The thirteen flags are kept in order, with f1 at index 0.
		m_viewOptions = new boolean[]{f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13};
	}
}
