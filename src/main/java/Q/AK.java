package Q;

/** A cell rectangle given to the sheet, as for copies, formats and conditional formats. */
public class AK extends N_2
{
	public AK(int row1, int col1, int row2, int col2)
	{
		// The corners go to N_2 as given; their order is not checked here.
		super(row1, col1, row2, col2);
	}
}
