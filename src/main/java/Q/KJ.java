/*
 * Holds a form control shape on a sheet's drawing and creates its Model on first request. The
 * Model keeps the drop-down settings and creates its handler the first time one is asked for,
 * unless one was set before.
 */
package Q;

/** A form control shape and its model. */
public class KJ extends J.CB
{
	int m_eControl;
	Model m_model;

	/**
	 * The shape takes its drawing from the sheet and the given anchor.
	 */
	public KJ(VH sheet, VC anchor)
	{
		m_dg = sheet.getDrawingImpl();
		m_anchor = anchor;
	}

	public KJ(VH sheet, J.YI.Stub stub)
	{
		// Its state comes from the stub through sharedCopy, with null as the second argument.
		sharedCopy(stub, null);
	}

	public Model getModel()
	{
		// The model is made once, as a ZA over this control, and then reused.
		if (m_model == null)
			m_model = new ZA(this);
		return m_model;
	}

	/** Model of a control; drop-down settings and handler. */
	public static class Model
	{
		KJ m_control;
		int m_nType;
		boolean m_bUseSpecialColor;
		short m_nMaxLines;
		short m_nMinWidth;
		T.A_2 m_handler;

		public void setType(int type)
		{
			m_nType = type;
		}

		public void setUseSpecialColor(boolean use)
		{
			m_bUseSpecialColor = use;
		}

		public void setMaxLines(short lines)
		{
			m_nMaxLines = lines;
		}

		public void setMinWidth(short width)
		{
			m_nMinWidth = width;
		}

		public T.A_2 getHandler()
		{
			// A handler made here wraps this model; setHandler can replace it.
			if (m_handler == null)
				m_handler = new T.A_2(this);
			return m_handler;
		}

		public void setHandler(T.A_2 handler)
		{
			m_handler = handler;
		}
	}
}
