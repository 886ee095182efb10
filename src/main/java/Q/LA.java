package Q;

import java.util.Arrays;

/** Page breaks: the first I positions of Z. */
public class LA
{
	public int I;
	public int[] Z = new int[0];

	void add(int pos)
	{
		Z = Arrays.copyOf(Z, I + 1);
		Z[I++] = pos;
	}
}
