package ZI;

import java.util.Locale;

import org.apache.poi.ss.usermodel.DataFormatter;

/** A number format, kept as its format text; type 9 marks a format not defined yet. */
public class LS
{
	int m_nType;
	String m_text = "";
	public R_2 m_cbBadFormat;	// format text that could not be parsed

	public LS(int type, boolean builtIn)
	{
		m_nType = type;
	}

	public int getType()
	{
		return m_nType;
	}

	public boolean parse(IC group, R_2 text, Object context, E_2 info)
	{
		m_text = text.toString();
		// Parsing always succeeds and sets type 0, so a type 9 format stops counting as undefined.
		m_nType = 0;
		return true;
	}

	/** The number as this format shows it, formatted by POI's DataFormatter. */
	public String format(double value)
	{
		// Locale.US fixes the separators: 1234.5 with #,##0.00 gives 1,234.50.
		return new DataFormatter(Locale.US).formatRawCellContents(value, -1, m_nType == 9 ? "General" : m_text);
	}

	public void unparse(IC group, E_2 info, R_2 text)
	{
		text.init(m_text);
	}
}
