package Q;

/** Client data of a shape: the OBJ record's type, id, flags, macro and control. */
public class YC
{
	short I;	// object type
	int Z;		// object id
	boolean B;
	boolean C;	// locked
	boolean D;	// auto fill
	boolean F;	// auto line
	KJ S;		// control shape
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
		if (shape instanceof KJ)
			S = (KJ)shape;
	}

	public void setPrint(boolean print)
	{
		m_bPrint = print;
	}

	void I(byte[] header, UZ macro)
	{
		m_macroHeader = header;
		m_macro = macro;
	}
}
