package J;

/** Drawing color helpers. */
public class GZ
{
	// palette color as an MSO color (0xBBGGRR)
	public static int getMsoColor(N.UI palette, int index)
	{
		int rgb = palette.getRGB(index);
		// Swaps the red and blue bytes and keeps green: 0x112233 becomes 0x332211.
		return (rgb & 0xFF) << 16 | rgb & 0xFF00 | rgb >> 16 & 0xFF;
	}
}
