package Q;

import ZI.R_2;

import java.io.StringWriter;

/** Colour target for KK: writes each colour as a DrawingML solid fill. */
public class LK
{
	public void writeColor(int rgb, StringWriter writer)
	{
		R_2 hex = new R_2();
		// The colour goes out as six hex digits, the form srgbClr takes.
		hex.appendHex(rgb, 6);
		writer.write("<a:solidFill><a:srgbClr val=\"" + hex + "\"/></a:solidFill>");
	}
}
