package U;

import Q.HI;
import Q.II_2;
import Q.VH;
import Q.WI;

/** Reads the sheet records the main switch of the reader leaves, such as hyperlinks. */
public class I_2 implements HI.SubReader
{
	final WI	m_book;
	final II_2	m_reader;

	public I_2(WI book, II_2 reader)
	{
		m_book = book;
		m_reader = reader;
	}

	// hyperlink records: a later job
	public boolean read(int type, VH sheet)
	{
		return false;
	}

	public void onBookFinished()
	{
	}
}
