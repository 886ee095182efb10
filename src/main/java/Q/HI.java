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

	public int		m_nRecordType;
	public int		m_nRecordLength;			// body length, CONTINUE records included
	public byte[]	m_buf	= new byte[8228];
	public int		m_nPos;						// read position in the body
	public WI		m_book;
	public QI		m_file;
	public EI		m_cipher;
	public boolean	m_bEncrypted;
	/**
	 * Largest 0-based row and column of an Excel 97 sheet: 65536 rows and 256 columns.
	 */
	public int		m_nLastRow	= 65535;
	public int		m_nLastCol	= 255;
	public String	m_password;					// null for the default one
	public boolean	m_bNoSheetOffsets;
	public byte[]	A;
	public boolean	m_bBiff8Strings	= true;		// false: 8-bit strings through m_textConverter
	public ZI.BS	m_textConverter;
	public ZI.R_2	m_formatText	= new ZI.R_2();
	public int		m_nDrawingRecordType;		// type of the last drawing record
	public N.NI		m_cb	= new N.NI();
	private int[]	m_cont	= new int[8];		// body offsets where CONTINUE data starts
	/**
	 * Entries in m_cont in use; they ascend, since bodies only grow, which lets readString search
	 * them by bisection.
	 */
	private int		m_nCont;
	private final byte[]	m_hdr	= new byte[4];

	protected HI(WI book, QI file, boolean bAdjustColumnWidth, DF domListener, Object adapter)
	{
		m_book = book;
		m_file = file;
	}

	/** Reads the next record; CONTINUE records are joined except after drawing, text object and CONTINUE records. */
	public void readRecord() throws Exception
	{
		if (m_file.read(m_hdr, 0, 4) < 4)
			throwCorruptFile();
		// The type is the little-endian first word of the header.
		m_nRecordType = m_hdr[0] & 255 | (m_hdr[1] & 255) << 8;
		// Cleared first because append writes the body at m_nRecordLength.
		m_nRecordLength = m_nCont = 0;
		append();
		// After the listed types, a following CONTINUE record is read as a record of its own.
		if (m_nRecordType != 60 && m_nRecordType != 235 && m_nRecordType != 236 && m_nRecordType != 237 && m_nRecordType != 438 && m_nRecordType != 4198)
		{
			while (true)
			{
				long pos = m_file.getPosition();
				// A short read, or a header whose type is not 60, ends the record.
				if (m_file.read(m_hdr, 0, 4) < 4 || m_hdr[0] != 60 || m_hdr[1] != 0)
				{
					// Going back lets the next readRecord read this header again as a new record.
					m_file.seek(pos);
					break;
				}
				join();
			}
		}
		// future records repeat their type first
		m_nPos = m_nRecordType > 2047 && m_nRecordType < 2304 && m_nRecordType != 2057 ? 2 : 0;
	}

	// the CONTINUE record whose header was read goes on at the end of the body
	private void join() throws ZI.RC
	{
		// Doubling keeps the copies few when a record has many CONTINUE parts.
		if (m_nCont == m_cont.length)
			m_cont = Arrays.copyOf(m_cont, m_nCont * 2);
		m_cont[m_nCont++] = m_nRecordLength;
		append();
	}

	private void append() throws ZI.RC
	{
		// The body length is the little-endian word in header bytes 2 and 3, so at most 65535
		// bytes are added.
		int at = m_nRecordLength, end = at + (m_hdr[2] & 255 | (m_hdr[3] & 255) << 8);
		if (end > m_buf.length)
			m_buf = Arrays.copyOf(m_buf, end * 2);
		if (m_file.read(m_buf, at, end - at) < end - at)
			throwCorruptFile();
		if (m_bEncrypted)
		{
			// The 4 header bytes are never encrypted but still advance the cipher, keeping it in
			// step with the file position.
			m_cipher.cycle(4);
			// BOF and INTERFACEHDR are not encrypted, BOUNDSHEET is decrypted by its reader
			if (m_nRecordType == 2057 || m_nRecordType == 225)
				m_cipher.cycle(end - at);
			else if (m_nRecordType != 133)
				m_cipher.decrypt(m_buf, at, end);
		}
		m_nRecordLength = end;
	}

	public int bytesLeft()
	{
		return m_nRecordLength - m_nPos;
	}

	public void skip(int n)
	{
		m_nPos += n;
	}

	public int get()
	{
		return m_buf[m_nPos++] & 255;
	}

	public byte getByte()
	{
		return m_buf[m_nPos++];
	}

	public void get(byte[] b, int off, int len)
	{
		System.arraycopy(m_buf, m_nPos, b, off, len);
		m_nPos += len;
	}

	/** The unsigned 16-bit value at the given body offset. */
	public int getWord(int at)
	{
		// For example, bytes 0x34 then 0x12 give 0x1234.
		return m_buf[at] & 255 | (m_buf[at + 1] & 255) << 8;
	}

	public int getWord()
	{
		m_nPos += 2;
		return getWord(m_nPos - 2);
	}

	public short getShort()
	{
		return (short)getWord();
	}

	public int getInt()
	{
		// Low word first; bit 31 of the result is the sign.
		return getWord() | getWord() << 16;
	}

	public double getDouble()
	{
		m_nPos += 8;
		return K.Z_2.bytesToDouble(m_buf, m_nPos - 8);
	}

	/** Reads an RK number: bit 0 divides by 100, bit 1 marks a 30-bit integer, else the high bits of a double. */
	public double getRK()
	{
		int v = getInt();
		// For example, v = 503: bit 1 is set, so d = 503 >> 2 = 125, and bit 0 then gives 1.25.
		// With bit 1 clear, the top 30 bits become the high half of the double's bits, with the
		// low half zero.
		double d = (v & 2) != 0 ? v >> 2 : Double.longBitsToDouble((long)(v & -4) << 32);
		return (v & 1) != 0 ? d / 100 : d;
	}

	/** Reads red, green, blue and a spare byte as 0xRRGGBB. */
	public int getRGB()
	{
		int v = getInt();
		// For example, bytes FF 80 00 00 give v = 0x80FF and the result 0xFF8000.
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

	/** Reads a string of the given character count: option flags and characters, or 8-bit characters through m_textConverter. */
	public String readString(int cch) throws ZI.RC
	{
		if (m_bBiff8Strings)
			return readString(new ZI.R_2(), cch).toString();
		// In this form, one byte is one character, and there is no option byte.
		String s = new String(m_buf, m_nPos, cch, m_textConverter.m_charset);
		m_nPos += cch;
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
		// Bit 0 marks 16-bit characters, bit 2 extended data and bit 3 font runs.
		int flags = get();
		int runs = (flags & 8) != 0 ? getWord() : 0;
		int ext = (flags & 4) != 0 ? getInt() : 0;
		if (buf == null)
			buf = runs > 0 ? new N.NI() : new ZI.R_2();
		buf.m_nLength = 0;
		// Finds the first CONTINUE start at or after the current position, whether or not it
		// matches exactly.
		int k = Arrays.binarySearch(m_cont, 0, m_nCont, m_nPos);
		if (k < 0)
			k = -k - 1;
		while (cch-- > 0)
		{
			// the text of a text object goes on in as many CONTINUE records as it needs
			if (m_nPos == m_nRecordLength && m_file.read(m_hdr, 0, 4) == 4)
				join();
			// At a CONTINUE start, characters resume after a fresh option byte, so one string can
			// switch between 8-bit and 16-bit characters.
			if (k < m_nCont && m_nPos == m_cont[k])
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
			int first = getWord(m_nPos) != 0 ? 1 : 0;
			// For example, 2 runs with the first at character 3 give arrays of 3, with slot 0 left
			// as a null font at position 0.
			N.T_2[] fonts = new N.T_2[runs + first];
			int[] pos = new int[runs + first];
			for (int i = first; i < fonts.length; i++)
			{
				pos[i] = getWord();
				fonts[i] = m_book.makeFont(getWord());
			}
			textRuns = new N.PI(fonts, pos);
		}
		// A plain buffer drops the runs, but they have still been read past.
		if (buf instanceof N.NI)
			((N.NI)buf).m_textRuns = textRuns;
		// Extended data is skipped unread.
		m_nPos += ext;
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
