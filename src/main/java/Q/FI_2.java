package Q;

/** Reads a chart substream (BOF to EOF) for a chart. */
public class FI_2
{
	ZJ m_chart;
	II_2 m_reader;
	/** True when the chart's BOF has already been read (chart sheet). */
	boolean m_bBofRead;

	public FI_2(ZJ chart, II_2 reader, boolean bofRead)
	{
		m_chart = chart;
		m_reader = reader;
		m_bBofRead = bofRead;
	}

	/** Reads the substream's records up to its EOF; the chart records are skipped for now. */
	public void D()
		throws Exception
	{
		int depth = m_bBofRead ? 1 : 0;
		do
		{
			m_reader.readRecord();
			if (m_reader.N_3 == 2057)
				depth++;
			else if (m_reader.N_3 == 10)
				depth--;
		}
		while (depth > 0);
	}
}
