/*
 * Checks the exact a:gradFill text that J_2.Serialize writes for an A_2 gradient fill through a PB
 * around a StringWriter. Stops are written as a:gs with a:srgbClr colours, followed by either an
 * a:lin or an a:path element.
 */
package com.selnotia.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;

import N.QZ;
import ZI.PB;

import java.awt.Color;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class J_2Test
{
	/**
	 * Builds a stop from a packed RGB int. Positions use DrawingML's thousandths of a percent, so
	 * 100000 is the end of the gradient.
	 */
	private static S_2 stop(int rgb, int pos)
	{
		S_2 s = new S_2();
		s.m_color = new Color(rgb);
		s.m_nPosition = pos;
		return s;
	}

	private static String serialize(A_2 fill)
	{
		StringWriter w = new StringWriter();
		new J_2().Serialize(new PB(w), fill);
		return w.toString();
	}

	@Test
	void linearTwoStops()
	{
		A_2 fill = new A_2();
		fill.m_stops.add(stop(0xFF0000, 0));
		fill.m_stops.add(stop(0x0000FF, 100000));
		// DrawingML angles count 60000ths of a degree, so 5400000 is 90 degrees.
		fill.m_nAngle = 5400000;
		assertEquals("<a:gradFill><a:gsLst><a:gs pos=\"0\"><a:srgbClr val=\"FF0000\"></a:srgbClr></a:gs>"
			+ "<a:gs pos=\"100000\"><a:srgbClr val=\"0000FF\"></a:srgbClr></a:gs></a:gsLst>"
			+ "<a:lin ang=\"5400000\" scaled=\"1\" /></a:gradFill>", serialize(fill));
	}

	@Test
	void pathWithFillToRect()
	{
		A_2 fill = new A_2();
		fill.m_stops.add(stop(0x00FF00, 50000));
		// The Circle type is written as path="circle". Its fillToRect carries the set top and
		// right, and the unset bottom is written as b="0".
		fill.m_type = E_2.Circle;
		fill.m_fillToRect = new QZ();
		fill.m_fillToRect.top = 50000;
		fill.m_fillToRect.right = 50000;
		assertEquals("<a:gradFill><a:gsLst><a:gs pos=\"50000\"><a:srgbClr val=\"00FF00\"></a:srgbClr></a:gs></a:gsLst>"
			+ "<a:path path=\"circle\"><a:fillToRect t=\"50000\" r=\"50000\" b=\"0\" /></a:path></a:gradFill>", serialize(fill));
	}
}
