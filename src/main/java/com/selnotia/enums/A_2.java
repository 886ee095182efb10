package com.selnotia.enums;

import N.QZ;

import java.util.ArrayList;
import java.util.List;

/** A gradient fill: its stops, angle, fill-to rectangle and type. */
public class A_2
{
	public List<S_2> m_stops = new ArrayList<>();
	public int m_nAngle;
	public QZ m_fillToRect;
	/**
	 * Starts as Liniar with no stops and a null fill-to rectangle.
	 */
	public E_2 m_type = E_2.Liniar;

	public int getAngle()
	{
		return m_nAngle;
	}

	public QZ getFillToRect()
	{
		return m_fillToRect;
	}

	public E_2 getGradientType()
	{
		return m_type;
	}
}
