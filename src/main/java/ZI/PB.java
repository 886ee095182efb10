package ZI;

import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** Writes XML elements to a StringWriter; a start tag stays open for attributes until content or its end follows. */
public class PB
{
	/** The writer whose start tag is open on each StringWriter, so a new writer on it closes that tag first. */
	private static final Map<StringWriter, PB> s_open = Collections.synchronizedMap(new WeakHashMap<>());
	private final StringWriter m_w;
	private final ArrayDeque<String> m_names = new ArrayDeque<>();
	private boolean m_bOpen;

	public PB(StringWriter w)
	{
		m_w = w;
		// Closes a start tag left open by another writer on this StringWriter, so its ">" comes
		// before anything this writer adds.
		PB p = s_open.get(w);
		if (p != null)
			p.close();
	}

	public void startElement(String name)
	{
		// Ends the parent's open start tag with ">" before the child begins.
		close();
		m_w.write("<" + name);
		m_names.push(name);
		m_bOpen = true;
		// Marks this writer as the one holding an open tag on m_w.
		s_open.put(m_w, this);
	}

	public void writeAttribute(String name, String value)
	{
		// Only valid while the start tag is open. A null value is written as "null".
		m_w.write(" " + name + "=\"" + Q.TM.encodeXML(String.valueOf(value)) + "\"");
	}

	public void writeAttribute(String name, int value)
	{
		writeAttribute(name, String.valueOf(value));
	}

	public void writeAttribute(String name, boolean value)
	{
		writeAttribute(name, value ? "1" : "0");
	}

	/** Writes raw text; text that is not markup while a start tag is open goes inside the tag. */
	public void write(String s)
	{
		// While a tag is open, write("x=\"1\"") adds ` x="1"` inside it.
		if (m_bOpen && !s.startsWith("<"))
			s = " " + s;
		else
			close();
		m_w.write(s);
	}

	/** Writes already encoded element text. */
	public void writeText(String s)
	{
		close();
		m_w.write(s);
	}

	public void finishElement()
	{
		// With no element started, ArrayDeque.pop throws NoSuchElementException.
		String name = m_names.pop();
		// An element with no content is closed as "/>".
		if (m_bOpen)
		{
			m_bOpen = false;
			s_open.remove(m_w);
			m_w.write("/>");
		}
		else
			m_w.write("</" + name + ">");
	}

	public StringWriter getWriter()
	{
		// Closes any open tag, so what the caller writes follows its ">".
		close();
		return m_w;
	}

	private void close()
	{
		if (m_bOpen)
		{
			m_bOpen = false;
			s_open.remove(m_w);
			m_w.write(">");
		}
	}
}
