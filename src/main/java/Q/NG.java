package Q;

import ZI.KF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** A range or selection: areas on one or more sheets, the active cell and the header selection flags. */
public class NG implements GE
{
	final ArrayList<IH> m_sheets = new ArrayList<>();
	final ArrayList<N_2> m_areas = new ArrayList<>();
	final ArrayList<J.CB> m_drawingSelection = new ArrayList<>();	// selected shapes
	int m_row, m_col, m_active;		// active cell and the index of its area
	boolean m_bRowHeader, m_bColHeader, m_bTopLeftHeader;
	int m_nLocks;

	public NG(IH sheet)
	{
		m_sheets.add(sheet);
	}

	void I(int row1, int col1, int row2, int col2, II_2 reader)
	{
		m_areas.add(new N_2(row1, col1, row2, col2));
	}

	void I(int row, int col, int active, II_2 reader)
	{
		m_row = row;
		m_col = col;
		m_active = active;
	}

	void clear()
	{
		m_areas.clear();
	}

	Object getDrawingSelection()
	{
		return m_drawingSelection;
	}

	// the first area, or the active cell when there is none
	N_2 first()
	{
		return m_areas.isEmpty() ? new N_2(m_row, m_col, m_row, m_col) : m_areas.get(0);
	}

	VH sheet()
	{
		return (VH)m_sheets.get(0);
	}

	public void getLock()
	{
		m_nLocks++;
	}

	public void releaseLock()
	{
		m_nLocks--;
	}

	public int addArea(int row1, int col1, int row2, int col2)
	{
		I(row1, col1, row2, col2, null);
		return m_areas.size() - 1;
	}

	public void addSheet(IH sheet)
	{
		m_sheets.add(sheet);
	}

	// filtering by criteria is a later job
	public void advancedFilter(GE criteriaRange, boolean copyToOtherLocation, boolean uniqueValuesOnly, GE copyToRange)
	{
	}

	public T.I_2 autoFilter()
	{
		return sheet().getDataFilter();
	}

	public boolean contains(int row, int col)
	{
		return getContainingArea(row, col) >= 0;
	}

	public boolean contains(IH sheet)
	{
		return m_sheets.contains(sheet);
	}

	public GE getArea(int index)
	{
		NG area = new NG(null);
		area.m_sheets.clear();
		area.m_sheets.addAll(m_sheets);
		area.m_areas.add(m_areas.get(index));
		return area;
	}

	// the filter range does not narrow the area yet
	public GE getArea(GE filterRange, int index)
	{
		return getArea(index);
	}

	public int getAreaCount()
	{
		return m_areas.size();
	}

	public LC getCellFormat()
	{
		N_2 a = first();
		return sheet().getCellFormat(a.m_col1, a.m_row1, a.m_col2, a.m_row2);
	}

	public LC getCellFormat(int row, int col)
	{
		return sheet().getCellFormat(col, row, col, row);
	}

	public int getCol1()
	{
		return first().m_col1;
	}

	public int getCol2()
	{
		return first().m_col2;
	}

	public int getContainingArea(int row, int col)
	{
		for (int i = 0; i < m_areas.size(); i++)
			if (m_areas.get(i).contains(row, col))
				return i;
		return -1;
	}

	public String getEntry()
	{
		return sheet().getEntry(getRow1(), getCol1());
	}

	// pivot ranges of a range are a later job
	public V.XJ getPivotRangeRange()
	{
		return null;
	}

	public int getRow1()
	{
		return first().m_row1;
	}

	public int getRow2()
	{
		return first().m_row2;
	}

	public IH getSheet(int index)
	{
		return m_sheets.get(index);
	}

	public int getSheetCount()
	{
		return m_sheets.size();
	}

	public boolean isColHeaderSelected()
	{
		return m_bColHeader;
	}

	public boolean isRowHeaderSelected()
	{
		return m_bRowHeader;
	}

	public boolean isSheetProtected()
	{
		return sheet().isProtected();
	}

	public boolean isTopLeftHeaderSelected()
	{
		return m_bTopLeftHeader;
	}

	public void removeArea(int index)
	{
		m_areas.remove(index);
	}

	public void removeSheet(int index)
	{
		m_sheets.remove(index);
	}

	public void setArea(int row1, int col1, int row2, int col2)
	{
		m_areas.clear();
		I(row1, col1, row2, col2, null);
	}

	public void setCellFormat(LC cellFormat)
	{
		for (IH s : m_sheets)
			for (N_2 a : m_areas)
				((VH)s).setCellFormat(a, cellFormat.m_format);
	}

	/** Sets the entry into every cell of the areas and answers how many cells were set. */
	public int setEntry(String entry)
	{
		int count = 0;
		for (IH s : m_sheets)
			for (N_2 a : m_areas)
				for (int r = a.m_row1; r <= a.m_row2; r++)
					for (int c = a.m_col1; c <= a.m_col2; c++, count++)
						((VH)s).setEntry(r, c, entry);
		return count;
	}

	public void setColHeaderSelected(boolean use)
	{
		m_bColHeader = use;
	}

	public void setRowHeaderSelected(boolean use)
	{
		m_bRowHeader = use;
	}

	public void setSheet(IH sheet)
	{
		m_sheets.clear();
		m_sheets.add(sheet);
	}

	public void setTopLeftHeaderSelected(boolean use)
	{
		m_bTopLeftHeader = use;
	}

	public void write(File kitrFile, SF errorHandler) throws KF, IOException
	{
		try (OutputStream stream = new FileOutputStream(kitrFile))
		{
			write(stream, errorHandler);
		}
	}

	/** Writes the values of the areas' cells, each sheet as a sheet, with POI; formats are a later job. */
	public void write(OutputStream stream, SF errorHandler) throws KF, IOException
	{
		try (HSSFWorkbook book = new HSSFWorkbook())
		{
			for (IH s : m_sheets)
			{
				VH sheet = (VH)s;
				HSSFSheet out = book.createSheet(sheet.getName());
				for (N_2 a : m_areas)
					for (int r = a.m_row1; r <= a.m_row2 && r < sheet.m_rows.length; r++)
						for (int c = a.m_col1; c <= a.m_col2; c++)
						{
							FC f = sheet.cell(r, c);
							if (f == null)
								continue;
							HSSFRow row = out.getRow(r) != null ? out.getRow(r) : out.createRow(r);
							HSSFCell cell = row.createCell(c);
							switch (f.m_eType)
							{
								case 1 -> cell.setCellValue(f.m_nNumber);
								case 2 -> cell.setCellValue(f.m_text.toString());
								case 3 -> cell.setCellValue(f.m_nNumber != 0);
								case 4 -> cell.setCellErrorValue((byte)f.m_nNumber);
							}
						}
			}
			book.write(stream);
		}
	}
}
