package Q;

import java.util.ArrayList;

/** A list of cell ranges, each first row, first column, last row, last column. */
public class DG
{
	final ArrayList<int[]>	m_ranges	= new ArrayList<>();

	void add(int row1, int col1, int row2, int col2)
	{
		m_ranges.add(new int[]{row1, col1, row2, col2});
	}
}
