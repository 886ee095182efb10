package Q;

/** The cell format of a cell or range as the sheet and range interfaces hand it over. */
public class LC
{
	public FS m_format;

	public LC(FS format)
	{
		m_format = format;
	}
}
