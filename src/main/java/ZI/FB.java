package ZI;

import java.nio.charset.Charset;

/** Gives the text converter of a Windows code page. */
public class FB
{
	public static BS getTextConverter(int codePage)
	{
		// 1252 gives "Cp1252". Charset.forName throws for a name the runtime does not support.
		return new BS(Charset.forName("Cp" + codePage));
	}
}
