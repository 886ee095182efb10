package Q;

/** Client data of a shape: the OBJ record's type, id, flags, macro and control. */
public class YC
{
	short m_nObjectType;
	int m_nObjectId;
	boolean m_bUIObject;
	boolean m_bLocked;
	boolean m_bAutoFill;
	boolean m_bAutoLine;
	KJ m_control;		// control shape
	J.CB m_shape;
	boolean m_bPrint;
	byte[] m_macroHeader;
	UZ m_macro;

	public YC()
	{
	}

	public YC(J.CB shape)
	{
		setShape(shape);
	}

	public void setShape(J.CB shape)
	{
		m_shape = shape;
		// m_control is set only for a KJ shape; any other shape leaves it as it was.
		if (shape instanceof KJ)
			m_control = (KJ)shape;
	}

	public void setPrint(boolean print)
	{
		m_bPrint = print;
	}

	void setMacro(byte[] header, UZ macro)
	{
		m_macroHeader = header;
		m_macro = macro;
	}
}
