/*
 * Writes a gradient fill as an XML fragment. Serialize wraps writeGradient in a gradFill element,
 * which writes every stop in list order inside gsLst and then either a linear angle or a path
 * element, with an optional fillToRect, before closing.
 */
package com.selnotia.enums;

import N.QZ;

import ZI.PB;
import ZI.R_2;

/**
 * generates gradient fill xml.
 */
public class J_2 {

	/**
	 * generates gradient fill xml fragment.
	 * 
	 * @param writer
	 *            the stream writer to write to
	 * 
	 * @param fill
	 *            the gradient fill
	 */

	public void Serialize(PB writer, A_2 fill) {
		writer.write("<a:gradFill>");
		writeGradient(writer, fill);
		writer.write("</a:gradFill>");
	}

	private void writeGradient(PB writer,
			A_2 fill) {
		int count, index;

		writer.write("<a:gsLst>");
		count = fill.m_stops.size();
		// Stops are written in the list's order; an empty list still yields an empty gsLst.
		for (index = 0; index < count; index++) {
			writeStop(writer, fill.m_stops.get(index));
		}
		writer.write("</a:gsLst>");
		if (fill.getGradientType() == E_2.Liniar) {
			writer.write("<a:lin ang=\"" + fill.getAngle() + "\" scaled=\"1\" />");
		} else {
			String st = fill.getGradientType().toString();
			writer.write("<a:path path=\"" + st.toLowerCase() + "\">");
			QZ r = fill.getFillToRect();
			// fillToRect appears only if some edge is nonzero; l and t are then skipped when zero
			// but r and b are always written, so edges (0,5,0,0) give t="5" r="0" b="0".
			if (r.left != 0 || r.top != 0 || r.right != 0 || r.bottom != 0) {
				writer.write("<a:fillToRect ");
				int v = r.left;
				if (v != 0) {
					writer.write("l=\"" + v + "\" ");
				}
				v = r.top;
				if (v != 0) {
					writer.write("t=\"" + v + "\" ");
				}
				writer.write("r=\"" + r.right + "\" ");
				writer.write("b=\"" + r.bottom + "\" ");
				writer.write("/>");
			}
			writer.write("</a:path>");
		}
	}

	private void writeStop(PB writer, S_2 stop) {
		writer.write("<a:gs pos=\"" + stop.getPosition() + "\">");
		writer.write("<a:srgbClr val=\"" + toHex(stop.getColor().getRGB()) + "\">");
		writer.write("</a:srgbClr>");
		writer.write("</a:gs>");
	}

	/** formats the value as six hex digits. */
	private String toHex(int value) {
		R_2 buf = new R_2();
		buf.appendHex(value, 6);
		return buf.toString();
	}

}
