package Q;

import G.QI;

import java.util.Arrays;

/** Reads the records of an Excel 97 (BIFF8) workbook stream. */
public class HI
{
	/** Reads the records the main reader leaves. */
	public interface SubReader
	{
		boolean read(int type, VH sheet) throws Exception;

		void onBookFinished() throws ZI.KF;
	}

	public int		N_3;						// record type
	public int		m_nRecordLength_seeJavaDoc;	// body length, CONTINUE records included
	public byte[]	m_buf_seeJavaDoc	= new byte[8228];
	public int		B;							// read position in the body
	public WI		Z;
	public QI		P;
	public EI		K_3;
	public boolean	H;							// the stream is encrypted
	public int		F	= 65535;				// last row
	public int		J_3	= 255;					// last column
	public String	M;							// password, null for the default one
	public boolean	C;							// the stream has no sheet offsets
	public byte[]	A;
	public boolean	D	= true;					// BIFF8 strings; false: 8-bit strings through E
	public ZI.BS	E;
	public ZI.R_2	L	= new ZI.R_2();			// format text
	public int		O;							// type of the last drawing record
	public N.NI		m_cb	= new N.NI();
	private int[]	m_cont	= new int[8];		// body offsets where CONTINUE data starts
	private int		m_nCont;
	private final byte[]	m_hdr	= new byte[4];

	protected HI(WI book, QI file, boolean bAdjustColumnWidth, DF domListener, Object adapter)
	{
		Z = book;
		P = file;
	}

	/** Reads the next record; CONTINUE records are joined except after drawing, text object and CONTINUE records. */
	public void readRecord() throws Exception
	{
		if (P.read(m_hdr, 0, 4) < 4)
			throwCorruptFile();
		N_3 = m_hdr[0] & 255 | (m_hdr[1] & 255) << 8;
		m_nRecordLength_seeJavaDoc = m_nCont = 0;
		append();
		if (N_3 != 60 && N_3 != 235 && N_3 != 236 && N_3 != 237 && N_3 != 438 && N_3 != 4198)
		{
			while (true)
			{
				long pos = P.getPosition();
				if (P.read(m_hdr, 0, 4) < 4 || m_hdr[0] != 60 || m_hdr[1] != 0)
				{
					P.seek(pos);
					break;
				}
				join();
			}
		}
		// future records repeat their type first
		B = N_3 > 2047 && N_3 < 2304 && N_3 != 2057 ? 2 : 0;
	}

	// the CONTINUE record whose header was read goes on at the end of the body
	private void join() throws ZI.RC
	{
		if (m_nCont == m_cont.length)
			m_cont = Arrays.copyOf(m_cont, m_nCont * 2);
		m_cont[m_nCont++] = m_nRecordLength_seeJavaDoc;
		append();
	}

	private void append() throws ZI.RC
	{
		int at = m_nRecordLength_seeJavaDoc, end = at + (m_hdr[2] & 255 | (m_hdr[3] & 255) << 8);
		if (end > m_buf_seeJavaDoc.length)
			m_buf_seeJavaDoc = Arrays.copyOf(m_buf_seeJavaDoc, end * 2);
		if (P.read(m_buf_seeJavaDoc, at, end - at) < end - at)
			throwCorruptFile();
		if (H)
		{
			K_3.cycle(4);
			// BOF and INTERFACEHDR are not encrypted, BOUNDSHEET is decrypted by its reader
			if (N_3 == 2057 || N_3 == 225)
				K_3.cycle(end - at);
			else if (N_3 != 133)
				K_3.decrypt(m_buf_seeJavaDoc, at, end);
		}
		m_nRecordLength_seeJavaDoc = end;
	}

	public int bytesLeft()
	{
		return m_nRecordLength_seeJavaDoc - B;
	}

	public void skip(int n)
	{
		B += n;
	}

	public int get()
	{
		return m_buf_seeJavaDoc[B++] & 255;
	}

	public byte getByte()
	{
		return m_buf_seeJavaDoc[B++];
	}

	public void get(byte[] b, int off, int len)
	{
		System.arraycopy(m_buf_seeJavaDoc, B, b, off, len);
		B += len;
	}

	/** The unsigned 16-bit value at the given body offset. */
	public int getWord(int at)
	{
		return m_buf_seeJavaDoc[at] & 255 | (m_buf_seeJavaDoc[at + 1] & 255) << 8;
	}

	public int getWord()
	{
		B += 2;
		return getWord(B - 2);
	}

	public short getShort()
	{
		return (short)getWord();
	}

	public int getInt()
	{
		return getWord() | getWord() << 16;
	}

	public double getDouble()
	{
		B += 8;
		return K.Z_2.bytesToDouble(m_buf_seeJavaDoc, B - 8);
	}

	/** Reads an RK number: bit 0 divides by 100, bit 1 marks a 30-bit integer, else the high bits of a double. */
	public double getRK()
	{
		int v = getInt();
		double d = (v & 2) != 0 ? v >> 2 : Double.longBitsToDouble((long)(v & -4) << 32);
		return (v & 1) != 0 ? d / 100 : d;
	}

	/** Reads red, green, blue and a spare byte as 0xRRGGBB. */
	public int getRGB()
	{
		int v = getInt();
		return (v & 255) << 16 | v & 0xff00 | v >> 16 & 255;
	}

	public boolean getShortBoolean()
	{
		return getWord() != 0;
	}

	public int readRow()
	{
		return getWord();
	}

	public int readCol()
	{
		return getWord();
	}

	/** Reads a string with a 16-bit character count. */
	public String readString() throws ZI.RC
	{
		return readString(getWord());
	}

	/** Reads a string of the given character count: option flags and characters, or 8-bit characters through E. */
	public String readString(int cch) throws ZI.RC
	{
		if (D)
			return readString(new ZI.R_2(), cch).toString();
		String s = new String(m_buf_seeJavaDoc, B, cch, E.m_charset);
		B += cch;
		return s;
	}

	/** Reads a string with a 16-bit character count into the buffer. */
	public ZI.R_2 readString(ZI.R_2 buf) throws ZI.RC
	{
		return readString(buf, getWord());
	}

	/**
	 * Reads the option flags, characters, font runs and extended data of a string into buf (a new
	 * buffer when null, rich text when it has runs); characters split by a CONTINUE record restart
	 * with new option flags.
	 */
	public ZI.R_2 readString(ZI.R_2 buf, int cch) throws ZI.RC
	{
		int flags = get();
		int runs = (flags & 8) != 0 ? getWord() : 0;
		int ext = (flags & 4) != 0 ? getInt() : 0;
		if (buf == null)
			buf = runs > 0 ? new N.NI() : new ZI.R_2();
		buf.m_nLength = 0;
		int k = Arrays.binarySearch(m_cont, 0, m_nCont, B);
		if (k < 0)
			k = -k - 1;
		while (cch-- > 0)
		{
			// the text of a text object goes on in as many CONTINUE records as it needs
			if (B == m_nRecordLength_seeJavaDoc && P.read(m_hdr, 0, 4) == 4)
				join();
			if (k < m_nCont && B == m_cont[k])
			{
				flags = get();
				k++;
			}
			buf.append((char)((flags & 1) != 0 ? getWord() : get()));
		}
		N.PI textRuns = null;
		if (runs > 0)
		{
			// a first run after the start keeps the font of the cell in slot 0
			int first = getWord(B) != 0 ? 1 : 0;
			N.T_2[] fonts = new N.T_2[runs + first];
			int[] pos = new int[runs + first];
			for (int i = first; i < fonts.length; i++)
			{
				pos[i] = getWord();
				fonts[i] = Z.makeFont(getWord());
			}
			textRuns = new N.PI(fonts, pos);
		}
		if (buf instanceof N.NI)
			((N.NI)buf).m_textRuns = textRuns;
		B += ext;
		return buf;
	}

	/** Whether a size and its automatic flag equal the defaults. */
	static boolean isDefaultSize(int defaultSize, boolean defaultAuto, boolean auto, int size)
	{
		return auto == defaultAuto && size == defaultSize;
	}

	public void throwCorruptFile() throws ZI.RC
	{
		throw new ZI.RC();
	}

	public void throwNotSupported() throws ZI.RC
	{
		throw new ZI.RC();
	}
}
