package com.selnotia.enums;

import java.awt.Color;

/** A gradient stop: colour and position (0 to 100000). */
public class S_2
{
	public Color m_color;
	/**
	 * Not checked against the 0 to 100000 range.
	 */
	public int m_nPosition;

	public Color getColor()
	{
		return m_color;
	}

	public int getPosition()
	{
		return m_nPosition;
	}
}
