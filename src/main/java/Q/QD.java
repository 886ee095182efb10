package Q;

/** The header of a sheet's data validations (DVAL record). */
public class QD
{
	int	m_nFlags, m_nLeft, m_nTop, m_nObjID, m_nCount;

	void ParseStructure(II_2 r)
		throws Exception
	{
		m_nFlags = r.getWord();
		m_nLeft = r.getInt();
		m_nTop = r.getInt();
		m_nObjID = r.getInt();
		m_nCount = r.getInt();
	}
}
