package Q;

/** A defined name of the book (NAME record). */
public class VD
{
	boolean Z;		// hidden
	boolean C;		// function
	boolean B;		// VB procedure
	boolean F;		// macro
	boolean J;		// complex
	boolean S;		// built-in
	int L;			// function group
	String m_name;
	UZ m_formula;
	VH m_sheet;		// sheet the name is local to, or null

	void setNameDirect(String name)
	{
		m_name = name;
	}
}
