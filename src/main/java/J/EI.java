package J;

/** Reads the drawing (escher) records of a book and its sheets. */
public class EI
{
	public CB m_sp;	// last shape read
	final GI m_reader;

	public EI(GI reader)
	{
		m_reader = reader;
	}

	// drawing group data: not parsed yet
	public void read(W_2 group, Object book, byte[] buf, int offset, int len)
	{
	}

	// makes the drawing of the client; its shapes are not parsed yet
	public Y_2 readDrawing(Object owner, V_2 client, byte[] buf, int offset, int len)
	{
		Q.GF drawing = new Q.GF(client);
		m_reader.initDrawingClient(client, drawing);
		return drawing;
	}

	// drawing selection: not parsed yet
	public void readSelection(Object selection, Object owner, byte[] buf, int offset, int len)
	{
	}
}
