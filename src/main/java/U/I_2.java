package U;

import Q.HI;
import Q.II_2;
import Q.US;
import Q.VH;
import Q.WI;

/**
 * Reads the sheet records the main switch of the reader leaves: hyperlinks (HLINK, HLINKTOOLTIP) into the
 * sheet's links, with the type 1 for a URL, 2 for a file and 3 for a place in the book.
 */
public class I_2 implements HI.SubReader
{
	/**
	 * Set once here; read keeps no other state between records.
	 */
	final II_2	m_reader;

	public I_2(WI book, II_2 reader)
	{
		m_reader = reader;
	}

	public boolean read(int type, VH sheet)
	{
		II_2 r = m_reader;
		// A tool tip with no link before it is not taken here: it fails the check below and goes
		// to the next reader.
		if (type == 2048 && !sheet.m_links.isEmpty())
		{
			// the tool tip of the link just read: its range, then the text up to the record end
			r.skip(8);
			// Two bytes per character, so 20 bytes left give 10 characters, cut at the first zero.
			sheet.m_links.get(sheet.m_links.size() - 1).m_toolTip = chars(r.bytesLeft() / 2);
			return true;
		}
		if (type != 440)
			return false;
		int row1 = r.getWord(), row2 = r.getWord(), col1 = r.getWord(), col2 = r.getWord();
		US link = new US(row1, col1, row2, col2);
		// class id and stream version, then the hyperlink object (MS-OSHARED 2.3.7.1)
		r.skip(20);
		int flags = r.getInt();
		if ((flags & 0x10) != 0)
			chars(r.getInt());			// display name
		if ((flags & 0x80) != 0)
			chars(r.getInt());			// target frame
		String text = null;
		// With bits 1 and 0x100 both set, the target is a counted string and is kept as a URL.
		if ((flags & 0x101) == 0x101)
		{
			link.m_type = 1;
			text = chars(r.getInt());
		}
		else if ((flags & 1) != 0 && r.get() == 0xE0)
		{
			// URL moniker: its byte count, the URL and optional fields
			r.skip(15);
			link.m_type = 1;
			// A byte count: 40 gives 20 characters.
			text = chars(r.getInt() / 2);
		}
		else if ((flags & 1) != 0)
		{
			// file moniker: up-level count, 8-bit path, fixed fields, the UTF-16 path where there is one
			r.skip(15);
			int up = r.getWord();
			int n = r.getInt();
			// n includes the closing zero byte, hence n - 1. The path is read in place, so the
			// skip below moves past it.
			String path = new String(r.m_buf, r.m_nPos, n - 1, java.nio.charset.StandardCharsets.ISO_8859_1);
			r.skip(n + 24);
			// A size of zero keeps the 8-bit path.
			if (r.getInt() > 0)
			{
				n = r.getInt() / 2;
				r.skip(2);
				path = chars(n);
			}
			link.m_type = 2;
			// An up count of 2 with a.xls gives ..\..\a.xls.
			text = "..\\".repeat(up) + path;
		}
		if ((flags & 8) != 0)
		{
			String location = chars(r.getInt());
			// URL x with location Sheet1!A1 gives x#Sheet1!A1. Type 3 only when no earlier branch
			// set a type.
			text = text == null ? location : text + "#" + location;
			if (link.m_type == 0)
				link.m_type = 3;
		}
		link.m_text = text;
		sheet.m_links.add(link);
		return true;
	}

	// n UTF-16 characters, cut at the first zero
	private String chars(int n)
	{
		StringBuilder s = new StringBuilder();
		while (n-- > 0)
			s.append((char)m_reader.getWord());
		int z = s.indexOf("\0");
		return z < 0 ? s.toString() : s.substring(0, z);
	}

	public void onBookFinished()
	{
	}
}
