package Q;

/** A cell rectangle such as a merged cell or a paste selection. */
public class SK extends N_2
{
	/**
	 * No state of its own: the corners are N_2's, both inclusive.
	 */
	public SK(int row1, int col1, int row2, int col2)
	{
		super(row1, col1, row2, col2);
	}
}
