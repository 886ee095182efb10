/*
 * Picture shape that keeps raw image bytes and their format in a nested Image, filled by
 * initFromOldObj and read back through getImage or getImageObj.
 */
package J;

/** A picture shape. */
public class FC extends CB
{
	public Image m_image = new Image();
	public Q.ZA m_lbm;

	public FC(Y_2 dg, A_2 anchor)
	{
		m_dg = dg;
		m_anchor = anchor;
		m_eType = 3;
	}

	public void initFromOldObj(byte[] data)
	{
		// Only the bytes are replaced; m_format keeps its value.
		m_image.m_data = data;
	}

	public byte[] getImage()
	{
		return m_image.m_data;
	}

	public Image getImageObj()
	{
		return m_image;
	}

	public void setLbm(Q.ZA model)
	{
		m_lbm = model;
	}

	/** Picture data and its format. */
	public static class Image
	{
		public int m_format;
		public byte[] m_data;

		public int getFormat()
		{
			return m_format;
		}
	}
}
