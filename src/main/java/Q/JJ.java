package Q;

import B.UI;

import ZI.IC;
import ZI.KS;

import java.util.ArrayList;

/** The data source of a chart: per series its linked ranges and literal values, and the titles. */
public class JJ extends UI implements IJ
{
	public ArrayList<Series> m_series = new ArrayList<>();
	public String m_title;
	/** Axis titles by group (0 primary, 1 secondary) and axis (0 category, 1 value, 2 series). */
	public String[][] m_axisTitles = new String[2][3];
	public IC m_group;

	/** One linked range of a series. */
	public static class Link
	{
		public String m_formula;
		public boolean m_bMultiLevel;

		/** The range's formula text. */
		public String getFormula(boolean absolute)
		{
			return m_formula;
		}
	}

	/** A series: name and, by data type (0 title, 1 values, 2 categories, 3 bubble sizes), its links, literal values and SERIES data types (3 is text). */
	public static class Series
	{
		public String m_name;
		/**
		 * Every series starts with four empty links, so getLink and isMultiLevelFormula meet no
		 * null for types 0 to 3.
		 */
		public Link[] m_links = {new Link(), new Link(), new Link(), new Link()};
		public KS[] m_values = new KS[4];
		public int[] m_sdt = new int[4];

		public Link getLink(int type)
		{
			return m_links[type];
		}

		public String getName()
		{
			return m_name;
		}
	}

	/** Prepares the source before the chart is written; nothing to do yet. */
	public void prepareForFile()
	{
	}

	public Series getSeries(int series)
	{
		// A series index outside the list throws IndexOutOfBoundsException.
		return m_series.get(series);
	}

	/** The value type of a series' data: "text" or "numeric". */
	public String getValueType(int series, int type)
	{
		// Only data type 3 is text; every other value, 0 included, answers numeric.
		return getSeries(series).m_sdt[type] == 3 ? "text" : "numeric";
	}

	public boolean isMultiLevelFormula(int series, int type)
	{
		return getSeries(series).m_links[type].m_bMultiLevel;
	}

	public KS getValueArray(int series, int type)
	{
		return getSeries(series).m_values[type];
	}

	public IC getGroup()
	{
		return m_group;
	}

	public String getAxisTitle(short axis, int group)
	{
		// The array is indexed group first, although axis comes first in the arguments: axis 2 of
		// group 1 is m_axisTitles[1][2].
		return m_axisTitles[group][axis];
	}

	public String getTitle()
	{
		return m_title;
	}
}
