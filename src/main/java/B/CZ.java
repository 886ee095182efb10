package B;

/** One side of a series' error bars; source 1 percentage, 2 fixed value, 3 standard deviation. */
public class CZ extends FC
{
	/**
	 * The source defaults to 2, a fixed value, and the tee starts on.
	 */
	public int m_nSource = 2;
	public double m_dValue;
	public boolean m_bTeeTop = true;
	public int getSource() { return m_nSource; }
	public double getValue() { return m_dValue; }
	public boolean isTeeTop() { return m_bTeeTop; }
}
