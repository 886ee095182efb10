package B;

/** A chart or axis title; a formula title is written as a reference to its text. */
public class JF extends MZ
{
	/**
	 * Both flags start false, so a title starts hidden and holds plain text.
	 */
	public boolean m_bVisible, m_bFormula;
	public boolean isVisible() { return m_bVisible; }
	public boolean isFormula() { return m_bFormula; }
}
