package B;

/** A legend entry: hidden or with its own label. */
public class TZ
{
	/**
	 * An entry starts visible and without a label of its own.
	 */
	public boolean m_bVisible = true;
	public MZ m_label;
	public boolean isVisible() { return m_bVisible; }
	public boolean hasLabel() { return m_label != null; }
	public MZ getLabelImpl() { return m_label; }
}
