package K;

/** Number helpers. */
public class Z_2
{
	/** The little-endian IEEE double at off. */
	public static double bytesToDouble(byte[] b, int off)
	{
		long v = 0;
		// Starts at the last byte, so b[off] ends up lowest: little-endian.
		for (int i = 7; i >= 0; i--)
			v = v << 8 | b[off + i] & 255;
		return Double.longBitsToDouble(v);
	}

	public static int max(int a, int b)
	{
		return Math.max(a, b);
	}
}
