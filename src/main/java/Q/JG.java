package Q;

import ZI.IC;

/** Resource lookup: a resource id answers as its own number in text. */
public class JG
{
	/**
	 * Every call answers a new lookup object.
	 */
	public static JG getResources(IC group)
	{
		return new JG();
	}

	public String getString(int id)
	{
		return String.valueOf(id);
	}

	public String formatString(int id, String arg)
	{
		// The text of the id, one space, then the argument: id 7 with "x" gives "7 x".
		return getString(id) + " " + arg;
	}
}
