package Q;

/** Print setup of a sheet: header, footer, margins, page breaks, paper, scaling and print options. */
public class WA
{
	public String F = "", J = "";			// header and footer
	public final LA Z = new LA(), I = new LA();	// column and row page breaks
	public boolean B, D, C;				// print row headers, column headers, gridlines
	public double m_dLeftMargin = 0.75, m_dRightMargin = 0.75, m_dTopMargin = 1, m_dBottomMargin = 1, m_dHeaderMargin = 0.5,
		m_dFooterMargin = 0.5;
	public boolean m_bFitToPage, m_bHCenter, m_bVCenter, m_bNew, m_bNoColor, m_bLeftToRight, m_bLandscape,
		m_bAutoPageNumbering = true;
	public int m_iPageStart = 1, m_iFitWidth = 1, m_iFitHeight = 1, m_iNumCopies = 1;
	public short m_sPaperSize, m_sScale = 100, m_sRes, m_sVRes;

	void setHeader(String header)
	{
		F = header;
	}

	void setFooter(String footer)
	{
		J = footer;
	}

	// adds the text to the left, center or right part (0, 1, 2)
	void setHeader(int part, String text)
	{
		F += "&" + "LCR".charAt(part) + text;
	}

	void setFooter(int part, String text)
	{
		J += "&" + "LCR".charAt(part) + text;
	}

	void I(boolean rowHeaders, boolean colHeaders)
	{
		B = rowHeaders;
		D = colHeaders;
	}
}
