/*
 * Holds the state of a form control while it is read. A reader fills each value through a package
 * setter, and the constructor links the model to its control. The update arguments of the setters
 * change nothing beyond the stored value.
 */
package Q;

/** Model of a form control: links, check state, list and scroll bar values. */
public class ZA extends KJ.Model
{
	boolean inReading;
	String m_className;
	int m_nStreamStart;
	UZ m_cellLink;
	UZ m_inputRange;
	byte m_checkState;
	boolean m_bUse3dShading;
	short m_nLines;
	short m_nSelection;
	int m_scrollbarValue;
	int m_scrollbarMinValue;
	int m_scrollbarMaxValue;
	int m_scrollbarIncrement;
	int m_scrollbarPage;
	int m_scrollbarHorizontal;
	int m_scrollbarWidth;

	public ZA(KJ control)
	{
		// m_control is inherited from KJ.Model and points back at the control shape this model
		// describes.
		m_control = control;
	}

	void setClassName(String className)
	{
		m_className = className;
	}

	void setStreamStart(int start)
	{
		m_nStreamStart = start;
	}

	// the linked cell
	void setCellLink(UZ formula, boolean update)
	{
		m_cellLink = formula;
	}

	// the input range
	void setInputRange(UZ formula, boolean update)
	{
		m_inputRange = formula;
	}

	void setLineCount(short lines)
	{
		m_nLines = lines;
	}

	void setCheckState(byte state)
	{
		m_checkState = state;
	}

	void setUse3dShading(boolean use)
	{
		m_bUse3dShading = use;
	}

	void setSelection(short selection, boolean update)
	{
		m_nSelection = selection;
	}
}
