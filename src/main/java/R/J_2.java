package R;

import ZI.LS;

/** The number format part of a differential format (DXFNum). */
public class J_2
{
	/**
	 * Null when the record has no number part or bit 0x80000 of its ninch is set.
	 */
	public LS	ifmt;
}
