package Q;

import java.util.ArrayList;

/** The cell formats of a book, by XF index. */
public class SS extends ArrayList<FS>
{
	public FS getFormat(int index)
	{
		return get(index);
	}

	/** The format like fmt whose merge flag is bMerge, made and added once. */
	public FS withMergeFlag(FS fmt, boolean bMerge)
	{
		// Formats are paired through m_other: the first call makes the twin with the other flag
		// and links both ways, so later calls for either format answer that twin and the list
		// grows once.
		if (fmt.m_bMergeCells != bMerge)
		{
			if (fmt.m_other == null)
			{
				FS f = fmt.copy();
				f.m_bMergeCells = bMerge;
				f.m_other = fmt;
				fmt.m_other = f;
				add(f);
			}
			fmt = fmt.m_other;
		}
		return fmt;
	}
}
