package N;

import java.util.ArrayList;
import java.util.List;

/** A list of cell areas, such as the merged cells of a sheet. */
public class NZ extends ArrayList<Object>
{
	public Iterator getIterator()
	{
		return new Iterator(this);
	}

	/** Walks a list: next() moves on and tells whether there is an item, get() gives it. */
	public static class Iterator
	{
		final List<?> m_list;
		/**
		 * Starts before the first item, so next() must come before the first get(). get() after
		 * next() returned false throws.
		 */
		int m_nIndex = -1;

		public Iterator(List<?> list)
		{
			m_list = list;
		}

		public boolean next()
		{
			return ++m_nIndex < m_list.size();
		}

		public Object get()
		{
			return m_list.get(m_nIndex);
		}
	}
}
