/*
 * Parses drawing records from byte buffers the GI reader supplies: read fills a group's blip list
 * from the picture store, and readDrawing walks one drawing's records through readGroup and
 * readShape, passing anchors, client data and text boxes back to the reader. need pulls further
 * records into the shared buffer whenever it runs short. read must run before a shape's picture is
 * resolved, and readSelection finds nothing before readDrawing sets m_dg.
 */
package J;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ddf.DefaultEscherRecordFactory;
import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherBlipRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherRecord;

/** Reads the drawing (escher) records of a book and its sheets. */
public class EI
{
	public CB m_sp;	// last shape read
	final GI m_reader;
	W_2 m_group;
	Q.GF m_dg;
	byte[] m_data;	// escher bytes read so far, continued records appended
	int m_len, m_pos;

	public EI(GI reader)
	{
		m_reader = reader;
	}

	// drawing group: the blip store's pictures
	public void read(W_2 group, Object book, byte[] buf, int offset, int len) throws Exception
	{
		m_group = group;
		start(buf, offset, len);
		need(book, 8);
		// The record length sits in header bytes 4 to 7, so a length of 100 needs 108 bytes.
		need(book, 8 + getInt(4, 4));
		EscherContainerRecord dgg = new EscherContainerRecord();
		dgg.fillFields(m_data, 0, new DefaultEscherRecordFactory());
		EscherContainerRecord store = dgg.getChildById((short)0xF001);
		if (store != null)
			for (EscherRecord r : store)
			{
				FC.Image image = new FC.Image();
				// An entry with no blip still adds an image with null data, keeping list positions
				// equal to store order.
				EscherBlipRecord blip = ((EscherBSERecord)r).getBlipRecord();
				image.m_format = ((EscherBSERecord)r).getBlipTypeWin32();
				image.m_data = blip != null ? blip.getPicturedata() : null;
				group.m_blips.add(image);
			}
	}

	// the shape tree of one drawing, its OBJ and TXO records read through the reader
	public Y_2 readDrawing(Object owner, V_2 client, byte[] buf, int offset, int len) throws Exception
	{
		m_dg = new Q.GF(client);
		m_reader.initDrawingClient(client, m_dg);
		start(buf, offset, len);
		need(owner, 8);
		readGroup(owner, 8 + getInt(4, 4), null);
		return m_dg;
	}

	// the selected shapes by their ids
	@SuppressWarnings("unchecked")
	public void readSelection(Object selection, Object owner, byte[] buf, int offset, int len)
	{
		// The count is read at offset + 8 and ids follow from offset + 20, four bytes each; every
		// matching shape is added.
		for (int i = 0; i < m_reader.getInt(buf, offset + 8, 4) && m_dg != null; i++)
			for (CB s : m_dg.m_shapes)
				if (s.m_nID == m_reader.getInt(buf, offset + 20 + 4 * i, 4))
					((List<CB>)selection).add(s);
	}

	void start(byte[] buf, int offset, int len)
	{
		m_data = Arrays.copyOfRange(buf, offset, len);
		m_len = len - offset;
		m_pos = 0;
	}

	int getInt(int at, int n)
	{
		return m_reader.getInt(m_data, at, n);
	}

	// appends continued records until n bytes are there from the read position
	void need(Object owner, int n) throws Exception
	{
		while (m_len - m_pos < n)
		{
			int len = m_reader.getMoreBytes(owner);
			Q.HI hi = (Q.HI)m_reader;
			// For record type 0x866 the first 14 bytes of the record are left out of the appended
			// data.
			int off = hi.m_nRecordType == 0x866 ? 14 : 0;
			// Growing to twice the needed size spares a copy on most appends: 100 held plus 50
			// more past a capacity of 120 gives 300.
			if (m_len + len > m_data.length)
				m_data = Arrays.copyOf(m_data, (m_len + len) * 2);
			System.arraycopy(hi.m_buf, off, m_data, m_len, len - off);
			m_len += len - off;
		}
	}

	// the records up to end; the first shape of a group container is the parent of the rest
	void readGroup(Object owner, int end, CB parent) throws Exception
	{
		boolean first = true;
		while (m_pos < end)
		{
			need(owner, 8);
			// A header is 8 bytes: low four bits of byte 0 equal to 15 mark a container, bytes 2
			// to 3 give the type, 4 to 7 the body length.
			int type = getInt(m_pos + 2, 2), stop = m_pos + 8 + getInt(m_pos + 4, 4);
			boolean container = (getInt(m_pos, 1) & 15) == 15;
			m_pos += 8;
			// Shape containers go to readShape; other containers recurse, keeping the parent only
			// for 0xF003, and plain records are skipped once loaded.
			if (type == 0xF004)
			{
				CB s = readShape(owner, stop, parent);
				if (first)
					parent = s;
				first = false;
			}
			else if (container)
				readGroup(owner, stop, type == 0xF003 ? parent : null);
			else
			{
				need(owner, stop - m_pos);
				m_pos = stop;
			}
		}
	}

	CB readShape(Object owner, int end, CB parent) throws Exception
	{
		CB shape = null;
		while (m_pos < end)
		{
			need(owner, 8);
			// inst is the upper 12 bits of the first two bytes: the shape kind for 0xF00A, the
			// property count for 0xF00B.
			int inst = getInt(m_pos, 2) >> 4, type = getInt(m_pos + 2, 2), len = getInt(m_pos + 4, 4), at = m_pos + 8;
			need(owner, 8 + len);
			m_pos = at + len;
			switch (type)
			{
				case 0xF00A:
				{
					int flags = getInt(at + 4, 4);
					if ((flags & 4) != 0)
						break;	// the patriarch
					// Kind codes 1, 3, 20 and 202 give auto shape codes 0, 1, 2 and 3, 75 gives an
					// FC, anything else a stub.
					switch (inst)
					{
						case 20:
							shape = new C_2(m_dg, null, (short)2);
							break;
						case 1:
							shape = new C_2(m_dg, null, (short)0);
							break;
						case 3:
							shape = new C_2(m_dg, null, (short)1);
							break;
						case 202:
							shape = new C_2(m_dg, null, (short)3);
							break;
						case 75:
							shape = new FC(m_dg, null);
							break;
						default:
							shape = new YI.Stub(m_dg, 0, null, m_reader);
					}
					shape.m_nID = getInt(at, 4);
					shape.m_parent = parent;
					shape.m_bFlipH = (flags & 0x40) != 0;
					shape.m_bFlipV = (flags & 0x80) != 0;
					m_sp = shape;
					break;
				}
				case 0xF00B:
					// properties: simple values, bit groups (ids ending in 0x3F, bit i is id - i) and complex strings
					for (int i = 0, p = at, c = at + 6 * inst; i < inst && shape != null; i++, p += 6)
					{
						// Entries are 6 bytes each and string data follows the table, so with
						// three entries the first string starts at at + 18.
						int id = getInt(p, 2), v = getInt(p + 2, 4), pid = id & 0x3FFF;
						if ((id & 0x8000) != 0)
						{
							String s = new String(m_data, c, v, StandardCharsets.UTF_16LE);
							shape.putString((short)pid, s.indexOf('\0') < 0 ? s : s.substring(0, s.indexOf('\0')));
							c += v;
						}
						else if ((pid & 0x3F) == 0x3F)
						{
							// Only bits whose flag in the upper half is set are stored: v 0x10001
							// stores pid as true, and 0x20000 stores pid - 1 as false.
							for (int b = 0; b < 16; b++)
								if ((v >>> 16 + b & 1) != 0)
									shape.putBool((short)(pid - b), (v >> b & 1) != 0);
						}
						else
							shape.putInt((short)pid, v);
					}
					break;
				case 0xF010:
					if (shape != null)
						shape.m_anchor = m_reader.readClientAnchor(owner, m_data, at, len);
					break;
				case 0xF011:
					shape = m_reader.readClientData(owner, shape, m_data, at, len);
					break;
				case 0xF00D:
					if (shape != null)
						m_reader.readClientTextbox(owner, shape, m_data, at, len);
					break;
				default:
					break;
			}
		}
		// Property 260 is a one-based index into the blips, so 1 picks the first.
		if (shape instanceof FC && shape.m_props.get((short)260) != null)
			((FC)shape).m_image = m_group.m_blips.get((Integer)shape.m_props.get((short)260) - 1);
		if (shape != null)
			m_dg.addShape(shape);
		return shape;
	}
}
