package Q;

/** Print setup of a sheet: header, footer, margins, page breaks, paper, scaling and print options. */
public class WA
{
	public String m_header = "", m_footer = "";
	public final LA m_colBreaks = new LA(), m_rowBreaks = new LA();
	public boolean m_bPrintRowHeaders, m_bPrintColHeaders, m_bPrintGridlines;
	public double m_dLeftMargin = 0.75, m_dRightMargin = 0.75, m_dTopMargin = 1, m_dBottomMargin = 1, m_dHeaderMargin = 0.5,
		m_dFooterMargin = 0.5;
	public boolean m_bFitToPage, m_bHCenter, m_bVCenter, m_bNew, m_bNoColor, m_bLeftToRight, m_bLandscape,
		m_bAutoPageNumbering = true;
	public int m_iPageStart = 1, m_iFitWidth = 1, m_iFitHeight = 1, m_iNumCopies = 1;
	public short m_sPaperSize, m_sScale = 100, m_sRes, m_sVRes;

	/**
	 * Replaces the whole text, including any parts added by the setHeader(int, String) form.
	 */
	void setHeader(String header)
	{
		m_header = header;
	}

	void setFooter(String footer)
	{
		m_footer = footer;
	}

	// adds the text to the left, center or right part (0, 1, 2)
	void setHeader(int part, String text)
	{
		// Appends, so parts can be added in turn: part 1 with "Page" adds "&CPage". A part outside
		// 0 to 2 throws StringIndexOutOfBoundsException.
		m_header += "&" + "LCR".charAt(part) + text;
	}

	void setFooter(int part, String text)
	{
		m_footer += "&" + "LCR".charAt(part) + text;
	}

	void setPrintHeaders(boolean rowHeaders, boolean colHeaders)
	{
		m_bPrintRowHeaders = rowHeaders;
		m_bPrintColHeaders = colHeaders;
	}
}
