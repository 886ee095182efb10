package N;

/** A rectangle (left, top, right, bottom). */
public class LI
{
	/**
	 * No check keeps left <= right or top <= bottom.
	 */
	public int left;
	public int top;
	public int right;
	public int bottom;
}
