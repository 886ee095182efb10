package Q;

/** A workbook file type. */
public class SF
{
	/**
	 * The single shared instance; the class holds no state.
	 */
	public static final SF EXCEL_97_WORKBOOK = new SF();
}
