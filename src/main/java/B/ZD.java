/*
 * Holds a chart's print setup as public fields with defaults, each read back unchanged by its
 * getter.
 */
package B;

/** The print setup of a chart; margins in inches. */
public class ZD
{
	/**
	 * Paper size code 1 is the default for m_sPaperSize.
	 */
	public static final short kPaperLetter = 1;
	/**
	 * Defaults in inches: 0.7 left and right, 0.75 top and bottom, 0.3 header and footer.
	 */
	public double m_left = 0.7, m_right = 0.7, m_top = 0.75, m_bottom = 0.75, m_header = 0.3, m_footer = 0.3;
	public short m_sPaperSize = kPaperLetter, m_sRes, m_sVRes;
	public int m_nStartPage = 1, m_nCopies = 1;
	/**
	 * Landscape and automatic page numbering start true, no-color false.
	 */
	public boolean m_bLandscape = true, m_bNoColor, m_bAutoPageNumbering = true;
	public double getLeftMargin() { return m_left; }
	public double getRightMargin() { return m_right; }
	public double getTopMargin() { return m_top; }
	public double getBottomMargin() { return m_bottom; }
	public double getHeaderMargin() { return m_header; }
	public double getFooterMargin() { return m_footer; }
	public short getPaperSize() { return m_sPaperSize; }
	public int getStartPageNumber() { return m_nStartPage; }
	public int getNumCopies() { return m_nCopies; }
	public boolean isLandscape() { return m_bLandscape; }
	public boolean isNoColor() { return m_bNoColor; }
	public boolean isAutoPageNumbering() { return m_bAutoPageNumbering; }
}
