package B;

/** An axis (type 0 category, 1 value, 2 series): scale, title, labels, ticks, gridlines and its line. */
public class D_2 extends FC
{
	public int m_nType;
	public KD m_scale;
	public boolean m_bVertical;
	public JF m_title = new JF();
	public MZ m_labels = new MZ();
	public FC m_majorGrid = new FC(), m_minorGrid = new FC();
	public Tick m_majorTick = new Tick(3), m_minorTick = new Tick(2);
	public String m_axisAuto, m_noMultiLvlLbl;
	/** The scale follows the type; the value axis is the vertical one by default. */
	public D_2(int type)
	{
		m_nType = type;
		// Type 1 gets a value scale, type 2 a series scale and any other type a category scale.
		m_scale = type == 1 ? new NF() : type == 2 ? new UD() : new X_2();
		m_bVertical = type == 1;
		m_bVisible = true;
	}
	public int getType() { return m_nType; }
	public KD getScale() { return m_scale; }
	/**
	 * These getters cast m_scale, so the wrong one throws ClassCastException; getTimeScaleImpl
	 * needs an FF in m_scale.
	 */
	public NF getValueScaleImpl() { return (NF) m_scale; }
	public FF getTimeScaleImpl() { return (FF) m_scale; }
	public X_2 getCategoryScaleImpl() { return (X_2) m_scale; }
	public UD getSeriesScale() { return (UD) m_scale; }
	public boolean isVertical() { return m_bVertical; }
	public JF getTitle() { return m_title; }
	public MZ getLabels() { return m_labels; }
	public FC getMajorGrid() { return m_majorGrid; }
	public FC getMinorGrid() { return m_minorGrid; }
	public Tick getMajorTick() { return m_majorTick; }
	public Tick getMinorTick() { return m_minorTick; }
	public String getAxisAuto() { return m_axisAuto; }
	public String getNoMultiLvlLbl() { return m_noMultiLvlLbl; }
	/** Tick marks: style 0 cross, 1 in, 2 none, 3 out; label position 0 none, 1 low, 2 high, 3 next to. */
	public static class Tick
	{
		final int m_nDefault;
		public int m_nStyle, m_nLabelPos = 3;
		Tick(int style)
		{
			// The starting style is kept as the default, so isDefaultStyle stays true until the
			// style changes. Major ticks start at 3 (out) and minor ticks at 2 (none).
			m_nDefault = m_nStyle = style;
		}
		public boolean isDefaultStyle() { return m_nStyle == m_nDefault; }
		public int getStyle() { return m_nStyle; }
		public int getLabelPosition() { return m_nLabelPos; }
	}
}
