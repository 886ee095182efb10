package B;

/** A chart: plot, title, legend, text defaults, print setup and the parts kept as XML text. */
public class II_2
{
	/**
	 * The plot is built together with this chart and is given the chart as its owner.
	 */
	public final TB m_plot = new TB(this);
	public MZ m_label = new MZ();
	public JF m_title = new JF();
	public OZ m_legend = new OZ();
	public ZD m_printInfo = new ZD();
	public V.NF m_pivotSource;
	/**
	 * These parts are kept as text and returned unchanged by their getters.
	 */
	public String m_alternateContent, m_userShapeRel, m_pivotSourceText, m_pivotFmtsText, m_dTableText;
	/**
	 * By default only visible cells are plotted, and empty cells are plotted as gaps (0).
	 */
	public boolean m_bPlotVisibleOnly = true;
	/** How empty cells are plotted: 0 gap, 1 zero, 2 span. */
	public int m_nPlotEmpty;
	/** Nothing in this model needs fixing up before it is written. */
	public void prepareForFile() {}
	public TB getPlot() { return m_plot; }
	public JF getTitle() { return m_title; }
	public OZ getLegend() { return m_legend; }
	public ZD getPrintInfo() { return m_printInfo; }
	public V.NF getPivotSource() { return m_pivotSource; }
	public String getAlternateContent() { return m_alternateContent; }
	public String getUserShapeRel() { return m_userShapeRel; }
	public String getPivotSourceText() { return m_pivotSourceText; }
	public String getPivotFmtsText() { return m_pivotFmtsText; }
	public String getDTableTextText() { return m_dTableText; }
	public boolean isPlotVisibleValuesOnly() { return m_bPlotVisibleOnly; }
	public int getPlotEmptyValuesType() { return m_nPlotEmpty; }
}
