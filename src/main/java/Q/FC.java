package Q;

/** A cell: its type and value (number, text, logical or error), format and formula. */
public class FC implements Cloneable
{
	byte m_eType;		// 0 blank, 1 number, 2 text, 3 logical, 4 error
	double m_nNumber;	// number, logical 1 or 0, or error code
	ZI.R_2 m_text;
	FS m_format;
	int m_nBits;		// 0x800: m_text has text runs
	UZ m_formula;

	public FC(VH sheet, FS format)
	{
		m_format = format;
	}

	UZ getFormula()
	{
		return m_formula;
	}

	void setValue(double number)
	{
		m_eType = 1;
		m_nNumber = number;
	}

	void setValue(boolean value)
	{
		m_eType = 3;
		m_nNumber = value ? 1 : 0;
	}

	void setExcelError(int code)
	{
		m_eType = 4;
		m_nNumber = code;
	}

	ZI.R_2 makeEmptyText(int length)
	{
		m_eType = 2;
		// Returns the buffer so the caller can fill it; the cell holds that same object as its
		// text.
		return m_text = new ZI.R_2();
	}

	void setMFCharBuffer(N.NI text)
	{
		m_eType = 2;
		// 0x800 tells readers that m_text is an N.NI with runs.
		m_nBits |= 0x800;
		m_text = text;
	}

	FC copy()
	{
		try
		{
			// Shallow copy: it shares text, format and formula objects with this cell.
			return (FC)clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new Error(e);
		}
	}
}
