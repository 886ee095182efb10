package Q;

import java.util.TreeMap;

/** Size, visibility, format and outline of a row or column; a sheet's m_rowInfo and m_colInfo hold the defaults and the entries by index. */
public class CE
{
	boolean m_bSummaryBeforeDetail;	// outline summary before detail (defaults only)
	int m_nSize;					// row height in twips, column width in 1/256 characters
	boolean m_bAutoSize = true;
	boolean m_bHidden, m_bCollapsed;
	int m_nLevel;
	FS m_format;
	final TreeMap<Integer, CE> m_map = new TreeMap<>();	// entries by index (defaults only)

	CE(int size)
	{
		m_nSize = size;
	}

	/** The entry at index, or these defaults where it has none. */
	CE at(int index)
	{
		// Adds no entry, so reading never grows the map.
		return m_map.getOrDefault(index, this);
	}

	/** The entry at index, made from the defaults where missing. */
	CE get(int index)
	{
		// A new entry copies size, auto size and hidden from the defaults, but not format, level
		// or collapsed.
		return m_map.computeIfAbsent(index, i ->
		{
			CE e = new CE(m_nSize);
			e.m_bAutoSize = m_bAutoSize;
			e.m_bHidden = m_bHidden;
			return e;
		});
	}

	public int getSize()
	{
		return m_nSize;
	}

	// collapses or expands the outline group beside the summary entry i (defaults only)
	void collapse(int i, boolean collapsed)
	{
		get(i).m_bCollapsed = collapsed;
		// d steps toward the detail entries: down when the summary comes first, else up. The walk
		// stops at the first entry no deeper than the summary, or before index 0.
		int level = at(i).m_nLevel, d = m_bSummaryBeforeDetail ? 1 : -1;
		for (int j = i + d; j >= 0 && at(j).m_nLevel > level; j += d)
			get(j).m_bHidden = collapsed;
	}

	void setSize(int size, boolean auto)
	{
		m_nSize = size;
		m_bAutoSize = auto;
	}

	void set(int size, boolean auto, FS format, int level, boolean collapsed, boolean hidden)
	{
		setSize(size, auto);
		m_format = format;
		m_nLevel = level;
		m_bCollapsed = collapsed;
		m_bHidden = hidden;
	}

	// hides or shows first..last; 0..1073741823 sets the default
	void setHidden(int first, int last, boolean hidden)
	{
		// The full range changes only the default here; the loop below still updates the stored
		// entries.
		if (first == 0 && last == 1073741823)
			m_bHidden = hidden;
		else
			for (int i = first; i <= last; i++)
				get(i);
		for (CE e : m_map.subMap(first, true, last, true).values())
			e.m_bHidden = hidden;
	}
}
