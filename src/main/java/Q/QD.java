package Q;

/** The header of a sheet's data validations (DVAL record). */
public class QD
{
	/** The reader drops the header, and each DV record carries its own validation, so nothing is read. */
	void ParseStructure(II_2 r)
		throws Exception
	{
	}
}
