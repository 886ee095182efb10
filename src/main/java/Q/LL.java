package Q;

import java.util.HashMap;

/** VML shape types by id. */
public class LL
{
	/**
	 * Final, so the map is never replaced, only its entries.
	 */
	public final HashMap<String, String> m_types = new HashMap<>();
}
