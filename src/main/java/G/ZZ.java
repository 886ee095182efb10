package G;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/** Root storage of an OLE2 compound file, read through POI. */
public class ZZ
{
	final POIFSFileSystem	m_fs;

	public ZZ(InputStream in) throws IOException
	{
		m_fs = new POIFSFileSystem(in);
	}

	/** Opens the named stream of the root storage; the mode is not used. */
	public QI openStream(String name, int mode) throws IOException
	{
		try (InputStream in = m_fs.createDocumentInputStream(name))
		{
			// The whole stream is read into memory and then closed, so the QI stands apart from
			// the file system.
			return new QI(in.readAllBytes());
		}
	}
}
