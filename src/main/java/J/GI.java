/*
 * Callbacks through which the drawing reader asks its owner for more bytes and integer values, and
 * leaves the client anchor, client data and text box of a shape to that owner.
 */
package J;

/** Callbacks of the drawing reader into the record reader. */
public interface GI
{
	int getMoreBytes(Object owner) throws Exception;

	int getInt(byte[] data, int index, int nMaxInt);

	void initDrawingClient(V_2 client, Y_2 drawing);

	A_2 readClientAnchor(Object owner, byte[] header, int spStart, int spSize) throws Exception;

	CB readClientData(Object owner, CB parent, byte[] header, int spStart, int spSize) throws Exception;

	void readClientTextbox(Object owner, CB shape, byte[] header, int spStart, int spSize) throws Exception;
}
