package ZI;

/** String checks. */
public class YJ
{
	/** True for null or empty text; with trim, blank text counts as empty. */
	public static boolean isNullOrEmpty(String s, boolean trim)
	{
		// "  " counts as empty only when trim is true.
		return s == null || (trim ? s.trim() : s).isEmpty();
	}

	public static boolean isNotNullOrEmpty(String s, boolean trim)
	{
		return !isNullOrEmpty(s, trim);
	}
}
