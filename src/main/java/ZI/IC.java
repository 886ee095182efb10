package ZI;

/** A group of locale settings a book reads text and formats values with. */
public class IC
{
	final E_2 m_info = new E_2();

	// reading a file changes no setting
	public void beginReadingFile()
	{
	}

	public void endReadingFile()
	{
	}

	public E_2 getBasicLocaleInfo()
	{
		return m_info;
	}

	/** The locale information for a locale resource id; one locale is served. */
	public E_2 getBasicLocaleInfo(int id)
	{
		// The id is ignored: every id gets the same object.
		return m_info;
	}

	public E_2 getExtendedLocaleInfo()
	{
		return m_info;
	}

	public int getCodePage()
	{
		// Fixed for every book.
		return 1252;
	}
}
