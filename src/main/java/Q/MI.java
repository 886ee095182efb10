package Q;

/** A book as its sheets see it: the sheets by index and their count. */
public interface MI
{
	/**
	 * Sheets are asked for by position in the book.
	 */
	IH getSheet(int index);

	int getSheetCount();
}
