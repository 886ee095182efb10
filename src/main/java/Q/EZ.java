/*
 * Stores the book window's position, size, active sheet, first and selected tabs, tab ratio and
 * flags as they are given; setActiveSheet later changes only the active index that
 * getActiveSheetIndex returns.
 */
package Q;

/** Book window settings (WINDOW1 record). */
public class EZ
{
	short m_nLeft, m_nTop, m_nShowTabs;
	int m_nRight, m_nBottom, m_nActive, m_nFirstTab, m_nSelectedTabs;
	double m_dTabRatio;
	boolean m_bHidden, m_bIconic;

	void setWindow(short left, short top, int right, int bottom, int active, int firstTab, int selectedTabs, double tabRatio,
		boolean hidden, boolean iconic, short showTabs, II_2 reader)
	{
		m_nLeft = left;
		m_nTop = top;
		m_nRight = right;
		m_nBottom = bottom;
		m_nActive = active;
		m_nFirstTab = firstTab;
		m_nSelectedTabs = selectedTabs;
		m_dTabRatio = tabRatio;
		m_bHidden = hidden;
		m_bIconic = iconic;
		m_nShowTabs = showTabs;
	}

	void setActiveSheet(int active, II_2 reader)
	{
		// Every other window setting is left as it was.
		m_nActive = active;
	}

	short getShowTabs()
	{
		return m_nShowTabs;
	}

	int getActiveSheetIndex()
	{
		return m_nActive;
	}
}
