package P;

import G.D_2;

import java.io.ByteArrayInputStream;

import org.apache.poi.hpsf.PropertySet;
import org.apache.poi.hpsf.PropertySetFactory;

/** Reader of a property set (summary information) stream, parsed by POI's HPSF. */
public class O_2
{
	public final PropertySet m_set;

	public O_2(D_2 stream) throws Exception
	{
		// Parses all the stream's bytes at once; malformed data makes create throw.
		m_set = PropertySetFactory.create(new ByteArrayInputStream(stream.m_data));
	}
}
