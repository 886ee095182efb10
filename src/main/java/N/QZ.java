package N;

/** A rectangle (left, top, right, bottom). */
public class QZ
{
	public int left;
	public int top;
	public int right;
	public int bottom;

	/**
	 * Shorts widen with their sign, so 0xFFFF arrives as -1.
	 */
	public void set(short left, short top, short right, short bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
