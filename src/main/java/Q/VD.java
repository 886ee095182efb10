package Q;

/** A defined name of the book (NAME record). */
public class VD
{
	boolean m_bHidden, m_bFunction, m_bVBProcedure, m_bMacro, m_bComplex, m_bBuiltIn;
	int m_nFunctionGroup;
	String m_name;
	UZ m_formula;
	VH m_sheet;		// sheet the name is local to, or null

	/**
	 * Only assigns; there is no check against the book's other names.
	 */
	void setNameDirect(String name)
	{
		m_name = name;
	}
}
