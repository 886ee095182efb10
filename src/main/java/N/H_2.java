package N;

/** Cell fill patterns. */
public class H_2
{
	/** True for the hatched patterns, false for none (0) and solid (1). */
	public static boolean isPattern(int pattern)
	{
		// Any value above 1 counts, including codes past the known patterns.
		return pattern > 1;
	}
}
