/*
 * Holds a drawing shape's fields and a property table keyed by short id, whose values the put
 * methods box as Integer, Boolean or String. getName reads id 896 from that table, and sharedCopy
 * takes every field of another shape by reference.
 */
package J;

import java.util.HashMap;

/** A drawing shape: its properties, anchor, client data and text. */
public class CB
{
	public Y_2 m_dg;
	public int m_nID;
	public CB m_parent;
	public A_2 m_anchor;
	public int m_eType;
	public boolean m_bFlipH;
	public boolean m_bFlipV;
	public Q.YC m_cd;
	public Q.IB m_ct;
	public HashMap<Short, Object> m_props = new HashMap<>();
	public byte[] m_linkData;
	public Q.UZ m_link;

	public void putInt(short id, int value)
	{
		m_props.put(id, value);
	}

	public void putBool(short id, boolean value)
	{
		m_props.put(id, value);
	}

	public void putString(short id, String value)
	{
		m_props.put(id, value);
	}

	public String getName()
	{
		// Returns null when id 896 is absent; a non-String value there throws ClassCastException.
		return (String)m_props.get((short)896);
	}

	public int getID()
	{
		return m_nID;
	}

	public CB getParentGroupShape()
	{
		return m_parent;
	}

	public int getType()
	{
		return m_eType;
	}

	public A_2 getClientAnchor()
	{
		return m_anchor;
	}

	public void setClientAnchor(A_2 anchor)
	{
		m_anchor = anchor;
	}

	// no default properties yet
	public void initProperties()
	{
	}

	public void setLinkedFormulaBuffer(byte[] data, Q.UZ formula)
	{
		m_linkData = data;
		m_link = formula;
	}

	// takes over the shape's data, sharing its property table
	public void sharedCopy(CB s, ZI.SI_2 map)
	{
		m_dg = s.m_dg;
		m_nID = s.m_nID;
		m_parent = s.m_parent;
		m_anchor = s.m_anchor;
		m_eType = s.m_eType;
		m_bFlipH = s.m_bFlipH;
		m_bFlipV = s.m_bFlipV;
		m_cd = s.m_cd;
		m_ct = s.m_ct;
		// The map is shared, not copied, so later puts on either shape show on both.
		m_props = s.m_props;
		m_linkData = s.m_linkData;
		m_link = s.m_link;
	}
}
