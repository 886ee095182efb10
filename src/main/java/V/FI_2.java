package V;

import Q.HI;
import Q.II_2;
import Q.VH;
import Q.WI;

/** Reads the pivot table records of a sheet into its pivot ranges. */
public class FI_2 implements HI.SubReader
{
	final II_2	m_reader;

	public FI_2(WI book, II_2 reader)
	{
		m_reader = reader;
	}

	// SXVIEW gives a pivot table's area and name; its other records are not read
	public boolean read(int type, VH sheet) throws ZI.RC
	{
		if (type != 176)
			return false;
		II_2 r = m_reader;
		int row1 = r.getWord();
		int row2 = r.getWord();
		int col1 = r.getWord();
		int col2 = r.getWord();
		// Fixed fields between the area and the name length.
		r.skip(32);
		int cchName = r.getWord();
		r.skip(2);
		// XJ takes row, column, row, column, so the corners are passed in that order.
		sheet.m_pivotRanges.add(new NF(r.readString(cchName), new XJ(row1, col1, row2, col2)));
		return true;
	}

	public void onBookFinished()
	{
	}
}
