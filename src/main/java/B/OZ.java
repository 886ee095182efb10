package B;

/** A chart legend: placement (0 bottom, 1 top right, 2 top, 3 right, 4 left) and its entries. */
public class OZ extends MZ
{
	public boolean m_bVisible;
	/**
	 * Placement starts at 3 (right), and the legend starts hidden.
	 */
	public int m_nPlacement = 3;
	public final java.util.ArrayList<TZ> m_items = new java.util.ArrayList<>();
	public boolean isVisible() { return m_bVisible; }
	public int getPlacement() { return m_nPlacement; }
	public int getItemCount() { return m_items.size(); }
	/**
	 * An index outside 0 to getItemCount() - 1 throws IndexOutOfBoundsException.
	 */
	public TZ getItemImpl(int i) { return m_items.get(i); }
}
