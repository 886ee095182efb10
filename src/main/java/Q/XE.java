package Q;

/** A cell rectangle the sheet answers, such as the active range or an array formula's range. */
public class XE extends N_2
{
	/**
	 * Corners are passed to N_2 unchanged; no order between them is checked here.
	 */
	public XE(int row1, int col1, int row2, int col2)
	{
		super(row1, col1, row2, col2);
	}
}
