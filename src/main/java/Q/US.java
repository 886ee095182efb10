package Q;

/** A hyperlink on a cell range: its address text, tool tip and type. */
public class US extends N_2
{
	public String m_text, m_toolTip;
	public int m_type;

	/**
	 * The range goes to N_2 unchanged; text and tool tip start null.
	 */
	public US(int row1, int col1, int row2, int col2)
	{
		super(row1, col1, row2, col2);
	}
}
