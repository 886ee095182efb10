package P;

/** CRC of the cell format records (MS-OSHARED 2.4.3.2: polynomial 0xAF, most significant bit first). */
public class F_2
{
	private static final int[]	TABLE	= new int[256];

	static
	{
		for (int i = 0; i < 256; i++)
		{
			int c = i << 24;
			for (int k = 0; k < 8; k++)
				c = c < 0 ? c << 1 ^ 0xAF : c << 1;
			TABLE[i] = c;
		}
	}

	public int update_crc(int crc, byte[] data, int len)
	{
		for (int i = 0; i < len; i++)
			crc = crc << 8 ^ TABLE[(crc >>> 24 ^ data[i]) & 255];
		return crc;
	}
}
