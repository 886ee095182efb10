package J;

import java.util.ArrayList;

/** The drawing group of a book: its pictures by blip store index. */
public class W_2
{
	public boolean bHeaderFooter;
	/**
	 * A picture's position in this list is its blip store index.
	 */
	public final ArrayList<FC.Image> m_blips = new ArrayList<>();
}
