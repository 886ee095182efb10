package Q;

/** Fill pattern of drawn objects. */
public class GS
{
	// OBJ fill pattern: 0 none, 1 solid, others a pattern fill
	public static void setDrawingPattern(J.CB cb, short pattern)
	{
		// Pattern 0 gives false and 0, pattern 1 gives true and 0, and any higher pattern gives
		// true and 1.
		cb.putBool((short)443, pattern != 0);
		cb.putInt((short)384, pattern > 1 ? 1 : 0);
	}
}
