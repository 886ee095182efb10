package Q;

/** XML text helpers. */
public class TM
{
	/** Escapes the five XML special characters. */
	public static String encodeXML(String s)
	{
		// & is replaced first; otherwise the & of each entity made after it would be escaped
		// again, turning "<" into "&amp;lt;".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}
}
