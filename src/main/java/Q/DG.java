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

	boolean meets(N_2 a)
	{
		// Ranges include both ends; two meet when they overlap in rows and in columns.
		return m_ranges.stream().anyMatch(r -> r[0] <= a.m_row2 && r[2] >= a.m_row1 && r[1] <= a.m_col2 && r[3] >= a.m_col1);
	}

	// cuts a out of the ranges, leaving the parts above, below, left and right of it
	void remove(N_2 a)
	{
		// Works on a copy because add appends to m_ranges while the old ranges are walked.
		ArrayList<int[]> old = new ArrayList<>(m_ranges);
		m_ranges.clear();
		for (int[] r : old)
		{
			if (r[0] > a.m_row2 || r[2] < a.m_row1 || r[1] > a.m_col2 || r[3] < a.m_col1)
			{
				m_ranges.add(r);
				continue;
			}
			// The left and right parts take only the rows inside a, so the pieces never overlap.
			// Example: removing rows 2..3, cols 2..3 from 1..4 x 1..4 leaves 1..1 x 1..4, 4..4 x
			// 1..4, 2..3 x 1..1 and 2..3 x 4..4.
			int row1 = Math.max(r[0], a.m_row1), row2 = Math.min(r[2], a.m_row2);
			if (r[0] < a.m_row1)
				add(r[0], r[1], a.m_row1 - 1, r[3]);
			if (r[2] > a.m_row2)
				add(a.m_row2 + 1, r[1], r[2], r[3]);
			if (r[1] < a.m_col1)
				add(row1, r[1], row2, a.m_col1 - 1);
			if (r[3] > a.m_col2)
				add(row1, a.m_col2 + 1, row2, r[3]);
		}
	}
}
