package T;

import Q.AK;
import Q.II_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.util.LittleEndian;

/** The filter of a sheet: its range with the header row, drop-down count, filtering state and the criteria of its columns as read. */
public class I_2
{
	/** The criteria of one column (AUTOFILTER record): options, then the two conditions and their strings unparsed. */
	public record Column(int index, int options, byte[] data)
	{
		/** Condition n (0 or 1) as text such as ">10" or "=x", null where unused. */
		public String criteria(int n)
		{
			// Each condition takes 10 bytes from o: its value type is the first byte, the operator
			// the second.
			int o = n * 10, vt = data[o];
			String op = new String[]{"", "<", "=", "<=", ">", "<>", ">="}[data[o + 1] % 7];
			double d;
			switch (vt)
			{
				case 2:
					int rk = LittleEndian.getInt(data, o + 2);
					// With flag 2 the upper 30 bits are an integer, else the upper 30 bits of a
					// double; flag 1 divides by 100. 0x1F6 gives 125, 0x1F7 gives 1.25.
					d = (rk & 2) != 0 ? rk >> 2 : Double.longBitsToDouble((long)(rk & ~3) << 32);
					if ((rk & 1) != 0)
						d /= 100;
					break;
				case 4:
					d = LittleEndian.getDouble(data, o + 2);
					break;
				case 6:
					// Strings follow both conditions at 20; the second skips the first string when
					// condition 0 is also a string: 3 one-byte characters move it to 24.
					int at = n == 1 && data[0] == 6 ? 20 + 1 + (data[6] & 0xff) * (data[20] + 1) : 20;
					int cch = data[o + 6] & 0xff;
					// A zero flag byte means one byte per character, else two.
					return op + (data[at] == 0 ? new String(data, at + 1, cch, java.nio.charset.StandardCharsets.ISO_8859_1)
						: new String(data, at + 1, cch * 2, java.nio.charset.StandardCharsets.UTF_16LE));
				case 8:
					// A nonzero second byte marks an error code, shown as "#" and the code.
					return op + (data[o + 3] != 0 ? "#" + data[o + 2] : data[o + 2] != 0 ? "TRUE" : "FALSE");
				case 12:
					return "=";
				case 14:
					return "<>";
				default:
					return null;
			}
			// Whole values print without a fraction: 125.0 gives "125", 1.25 stays "1.25".
			return op + (d == (long)d ? Long.toString((long)d) : Double.toString(d));
		}
	}

	AK							m_range;
	boolean						m_bHidingData;
	int							m_nCount;		// number of drop-down arrows, 0 for an advanced filter
	final ArrayList<Column>		m_columns	= new ArrayList<>();

	public AK getRange()
	{
		return m_range;
	}

	public void setRange(AK range)
	{
		m_range = range;
	}

	public int getCount()
	{
		return m_nCount;
	}

	public List<Column> getColumns()
	{
		return m_columns;
	}

	public boolean isHidingData()
	{
		return m_bHidingData;
	}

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
		// The criteria bytes are the rest of the record after the index and options words.
		byte[] data = new byte[r.bytesLeft()];
		r.get(data, 0, data.length);
		m_columns.add(new Column(index, options, data));
	}

	// the range is set from the sheet's filter database name when the sheet makes the filter
	public void initDataRange()
	{
	}
}
