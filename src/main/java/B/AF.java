/*
 * Holds a trend line's settings as public fields that its getters return unchanged; a new one is
 * linear, with order and period 2, auto intercept and no forecast.
 */
package B;

/** A series trend line; type -1 linear, 0 polynomial, 1 exponential, 2 logarithmic, 3 power, 4 moving average. */
public class AF extends FC
{
	public String m_name;
	/**
	 * m_nType starts at -1, the linear case in the type list above.
	 */
	public int m_nType = -1, m_nOrder = 2, m_nPeriod = 2;
	public double m_dForward, m_dBackward, m_dIntercept;
	public boolean m_bAutoIntercept = true, m_bRSquared, m_bEquation;
	public String getName() { return m_name; }
	public int getType() { return m_nType; }
	public int getOrder() { return m_nOrder; }
	public int getPeriod() { return m_nPeriod; }
	public double getForecastForward() { return m_dForward; }
	public double getForecastBackward() { return m_dBackward; }
	public double getIntercept() { return m_dIntercept; }
	public boolean isAutoIntercept() { return m_bAutoIntercept; }
	public boolean isDisplayRSquared() { return m_bRSquared; }
	public boolean isDisplayEquation() { return m_bEquation; }
}
