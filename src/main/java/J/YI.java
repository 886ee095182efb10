package J;

/** Holder of shape kinds made while reading drawings. */
public class YI
{
	/** A shape read from drawing data whose kind its OBJ record decides. */
	public static class Stub extends CB
	{
		final GI m_reader;

		public Stub(Y_2 dg, int id, CB parent, GI reader)
		{
			m_dg = dg;
			m_nID = id;
			m_parent = parent;
			m_reader = reader;
			// Type 2 marks a shape whose kind is settled later by its OBJ record.
			m_eType = 2;
		}
	}
}
