package T;

import Q.II_2;

import java.util.ArrayList;

/** The auto filter of a sheet: its drop-down count, filtering state and the criteria of its columns as read. */
public class I_2
{
	/** The criteria of one column (AUTOFILTER record): options, then the two conditions and their strings unparsed. */
	public record Column(int index, int options, byte[] data) {}

	boolean						m_bHidingData;
	int							m_nCount;		// number of drop-down arrows
	final ArrayList<Column>		m_columns	= new ArrayList<>();

	public void setHidingData(boolean hiding)
	{
		m_bHidingData = hiding;
	}

	public void createAutoFilters(short count)
	{
		m_nCount = count;
	}

	public void read(II_2 r)
		throws Exception
	{
		int index = r.getWord();
		int options = r.getWord();
		byte[] data = new byte[r.bytesLeft()];
		r.get(data, 0, data.length);
		m_columns.add(new Column(index, options, data));
	}

	// the data range follows from the sheet's filter database name: a later job
	public void initDataRange()
	{
	}
}
