/*
 * Holds a value axis scale whose minimum, maximum, major and minor units each pair with an auto
 * flag, all true until read; getType returns 1, the value code in KD's list.
 */
package B;

import ZI.KF;

/** A value axis scale; displayUnit 0 none, -1 custom (displayUnitValue), 1 to 9 built-in units. */
public class NF extends KD
{
	public int displayUnit;
	public double displayUnitValue, m_dMin, m_dMax, m_dMajor, m_dMinor;
	public boolean m_bAutoMin = true, m_bAutoMax = true, m_bAutoMajor = true, m_bAutoMinor = true, m_bLog;
	public short getType() { return 1; }
	public boolean isLogarithmic() { return m_bLog; }
	public boolean isAutoMinimum() { return m_bAutoMin; }
	public boolean isAutoMaximum() { return m_bAutoMax; }
	public boolean isAutoMajorUnit() { return m_bAutoMajor; }
	public boolean isAutoMinorUnit() { return m_bAutoMinor; }
	/**
	 * Declares KF but only returns the stored field.
	 */
	public double getMinimum() throws KF { return m_dMin; }
	public double getMaximum() throws KF { return m_dMax; }
	public double getMajorUnit() { return m_dMajor; }
	public double getMinorUnit() { return m_dMinor; }
}
