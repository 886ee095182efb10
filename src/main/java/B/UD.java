package B;

/** A series axis scale, and the base of the category scale: label offset (-1 unset) and tick skips. */
public class UD extends KD
{
	/**
	 * An offset of -1 means unset, and frequencies of 1 skip no ticks or labels.
	 */
	public int m_nOffset = -1, m_nTickFrequency = 1, m_nTickLabelFrequency = 1;
	public short getType() { return 3; }
	public int getOffset() { return m_nOffset; }
	public int getTickFrequency() { return m_nTickFrequency; }
	public int getTickLabelFrequency() { return m_nTickLabelFrequency; }
}
