package B;

/** The plot area of a chart: axis groups, chart groups, 3D view, walls, floor and frame. */
public class TB
{
	public II_2 m_chart;
	public MZ m_label = new MZ();
	public BF m_threed = new BF();
	public P_2 m_floor = new P_2(), m_walls = new P_2();
	public final java.util.ArrayList<C_2> m_axes = new java.util.ArrayList<>();
	public final Groups m_groups = new Groups();
	/** Every chart has its primary axis group. */
	public TB(II_2 chart)
	{
		m_chart = chart;
		// The primary group is added first, so index 0 exists from construction.
		m_axes.add(new C_2());
	}
	/** True when any chart group is 3D. */
	public boolean do3Dimensional()
	{
		// A plot with no chart groups is not 3D.
		for (RB g : m_groups)
			if (g.m_b3D)
				return true;
		return false;
	}
	public BF getThreed() { return m_threed; }
	public P_2 getFloor() { return m_floor; }
	public P_2 getWalls() { return m_walls; }
	public int getAxesCount() { return m_axes.size(); }
	public C_2 getAxesImpl(int i) { return m_axes.get(i); }
	/** The flag is not used by this model. */
	public Groups getPlotGroups(boolean b) { return m_groups; }
	/** The chart groups of the plot, in order. */
	public static class Groups extends java.util.ArrayList<RB>
	{
		public int getSize() { return size(); }
		/**
		 * The group is returned as Object, so callers cast it back to RB.
		 */
		public Object getObject(int i) { return get(i); }
	}
}
