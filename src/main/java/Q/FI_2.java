/*
 * Turns a chart substream into a chart model and a data source by reading records in order until
 * the nesting depth returns to zero. Instead of building a tree, it keeps a stack of open objects:
 * a begin record pushes m_last, the object the previous record made, and an end record pops it, so
 * each record acts on the stack top. Format records write through m_pen, m_fill and m_mz, which
 * earlier records point at a frame, an axis line or a text. The finished model and source are
 * attached to the chart at the end.
 */
package Q;

import B.AF;
import B.BF;
import B.C_2;
import B.CZ;
import B.D_2;
import B.FC;
import B.FF;
import B.JF;
import B.MI;
import B.MZ;
import B.NF;
import B.OZ;
import B.P_2;
import B.PC;
import B.QD;
import B.QI;
import B.RB;
import B.TB;
import B.TZ;
import B.UD;
import B.X_2;
import B.ZB;
import B.ZD;

import java.util.ArrayList;

import org.apache.poi.ss.formula.FormulaRenderer;
import org.apache.poi.ss.formula.ptg.AreaPtgBase;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.util.LittleEndianByteArrayInputStream;

/** Reads a chart substream (BOF to EOF) into the chart model and its data source; links are rendered by the calc engine. */
public class FI_2
{
	// BIFF line styles as the model's dash styles (none is transparent)
	static final int[] DASH = {1, 4, 2, 5, 9, 1, 1, 1, 1};
	// BIFF tick marks (none, in, out, cross) as the model's styles
	static final int[] TICK = {2, 1, 3, 0};

	ZJ m_chart;
	II_2 m_reader;
	/** True when the chart's BOF has already been read (chart sheet). */
	boolean m_bBofRead;
	/**
	 * The model and source are built up through read and set on m_chart only when the substream
	 * ends.
	 */
	B.II_2 m_model = new B.II_2();
	JJ m_source = new JJ();
	/**
	 * Holds one open object per unclosed begin record; link looks two below the top to find the
	 * owner of the text.
	 */
	final ArrayList<Object> m_stack = new ArrayList<>();
	/**
	 * Series in the order they are read; a series' m_nIndex is its position here, in m_crt and in
	 * m_source.m_series.
	 */
	final ArrayList<QD> m_series = new ArrayList<>();
	/**
	 * For each series, the group number it is assigned to, -1 until set; a group collects the
	 * series whose entry matches its own number.
	 */
	final ArrayList<Integer> m_crt = new ArrayList<>();
	Object m_last;					// what the next BEGIN opens
	Object m_ss;					// the series (QD) or point (QI) of the last DATAFORMAT
	QD m_parent;					// the series a trend line or error bar series belongs to
	N.PZ m_pen = new N.PZ();		// where the next LINEFORMAT goes
	N.OZ m_fill = new N.OZ();		// where the next AREAFORMAT goes
	MZ m_mz = new MZ();				// the text that FONTX, IFMTRECORD and SERIESTEXT change
	String m_formula;				// the link of the current text
	int m_nTextFlags, m_nDlp, m_nIndex;	// the last TEXT's flags and label position; the data type of SIINDEX
	/**
	 * Only indexes 1 to 3 are used; the series record fills them, and link records size literal
	 * value arrays from them.
	 */
	int[] m_counts = new int[4];	// the current series' value counts by data type
	boolean m_bPlot, m_bDefText;

	public FI_2(ZJ chart, II_2 reader, boolean bofRead)
	{
		m_chart = chart;
		m_reader = reader;
		m_bBofRead = bofRead;
	}

	/** Reads the substream's records up to its EOF into the chart. */
	public void read()
		throws Exception
	{
		II_2 r = m_reader;
		TB plot = m_model.m_plot;
		// A caller that has already read the opening record starts at 1; otherwise the first
		// record read raises depth to 1.
		int depth = m_bBofRead ? 1 : 0;
		do
		{
			// Each pass reads one record, and the cases below take its fields in layout order, so
			// every get or skip must match that layout.
			r.readRecord();
			// The innermost open object, or null outside any begin and end pair; many cases cast
			// it to the type their place in the nesting implies.
			Object top = m_stack.isEmpty() ? null : m_stack.get(m_stack.size() - 1);
			switch (r.m_nRecordType)
			{
				// 2057 raises depth and 10 lowers it; the loop ends after the record that brings
				// depth back to zero.
				case 2057:
					depth++;
					break;
				case 10:
					depth--;
					break;
				// Pushes whatever the previous record set m_last to, even null, so the matching
				// pop stays balanced.
				case 0x1033:
					m_stack.add(m_last);
					break;
				case 0x1034:
					m_stack.remove(m_stack.size() - 1);
					break;
				case 0x1002:
					m_last = m_model;
					break;
				// A new series gets the next index, a -1 group entry and a data-source entry; its
				// value counts go into m_counts for the link records that follow.
				case 0x1003:
				{
					QD s = new QD();
					JJ.Series js = new JJ.Series();
					s.m_nIndex = s.m_nOrder = m_series.size();
					m_series.add(s);
					m_crt.add(-1);
					m_source.m_series.add(js);
					js.m_sdt[2] = r.getWord();
					js.m_sdt[1] = r.getWord();
					m_counts[2] = r.getWord();
					m_counts[1] = r.getWord();
					js.m_sdt[3] = r.getWord();
					m_counts[3] = r.getWord();
					m_last = s;
					break;
				}
				// Formula tokens are parsed from the record buffer and rendered to text by the
				// calc engine; when cce is 0 the formula is null.
				case 0x1051:
				{
					int id = r.get(), rt = r.get();
					r.skip(4);
					int cce = r.getWord();
					Ptg[] t = cce == 0 ? null : Ptg.readTokens(cce, new LittleEndianByteArrayInputStream(r.m_buf, r.m_nPos, cce));
					String f = t == null ? null : FormulaRenderer.toFormulaString(r.m_book.getCalcEngine(), t);
					// Inside a series, the link fills that series' entry id; otherwise the formula
					// belongs to the current text, but only when that text is a JF.
					if (top instanceof QD)
					{
						JJ.Series js = m_source.m_series.get(((QD)top).m_nIndex);
						js.m_links[id].m_formula = f;
						// categories from several rows and columns have several levels
						js.m_links[id].m_bMultiLevel = id == 2 && t != null && t[0] instanceof AreaPtgBase a
							&& a.getFirstColumn() != a.getLastColumn() && a.getFirstRow() != a.getLastRow();
						if (rt == 1 && id > 0)
						{
							// literal values: filled from the cached values that follow SIINDEX
							int n = m_counts[id];
							// For id 1 with m_counts[1] = 5, this makes one row of five empty
							// cells, which later value records fill by row number.
							ZI.KS ks = js.m_values[id] = new ZI.KS();
							ks.m_nCols = n;
							ks.m_rows = new ZI.HS[1][n];
							for (int i = 0; i < n; i++)
								ks.m_rows[0][i] = new ZI.HS();
						}
					}
					else if (f != null && m_mz instanceof JF)
					{
						((JF)m_mz).m_bFormula = true;
						m_formula = f;
					}
					break;
				}
				// Inside a series the string names the series; otherwise it becomes the current
				// text.
				case 0x100D:
				{
					r.skip(2);
					String s = r.readString(r.get());
					if (top instanceof QD)
						m_source.m_series.get(((QD)top).m_nIndex).m_name = s;
					else
						m_mz.m_text = s;
					break;
				}
				case 0x1045:
					m_crt.set(((QD)top).m_nIndex, r.getWord());
					break;
				// The number is 1-based, so 1 picks the first series.
				case 0x104A:
					m_parent = m_series.get(r.getWord() - 1);
					break;
				case 0x104B:
				{
					AF a = new AF();
					int regt = r.get();
					a.m_nOrder = a.m_nPeriod = r.get();
					// A type of 0 with order 1 is stored as -1; every other type is kept as read.
					a.m_nType = regt == 0 && a.m_nOrder == 1 ? -1 : regt;
					a.m_dIntercept = r.getDouble();
					a.m_bAutoIntercept = Double.isNaN(a.m_dIntercept);
					a.m_bEquation = r.get() != 0;
					a.m_bRSquared = r.get() != 0;
					a.m_dForward = r.getDouble();
					a.m_dBackward = r.getDouble();
					a.m_name = m_source.m_series.get(((QD)top).m_nIndex).m_name;
					m_parent.m_trendLines.add(a);
					aux(a, top);
					break;
				}
				case 0x105B:
				{
					// The first byte picks the error-bar slot of m_parent, 1-based, so 1 selects
					// index 0.
					CZ c = m_parent.m_errorBars[r.get() - 1];
					c.m_nSource = r.get();
					c.m_bTeeTop = r.get() != 0;
					r.skip(1);
					c.m_dValue = r.getDouble();
					aux(c, top);
					break;
				}
				// An index of 0xFFFF formats the whole series and any other index formats one
				// point; outside a series, a throwaway object takes the settings. Either way, the
				// target becomes m_ss and the frame for the following line and area formats.
				case 0x1006:
				{
					int xi = r.getWord();
					QD s = top instanceof QD ? (QD)top : new QD();
					if (xi == 0xFFFF)
					{
						m_ss = s;
						frame(s.m_backDrop);
					}
					else
					{
						// For point 3 of a series that has one point, point() first adds points 1
						// to 3.
						QI p = point(s, xi);
						m_ss = p;
						frame(p.m_backDrop = new P_2());
					}
					m_last = m_ss;
					break;
				}
				case 0x1007:
				{
					r.skip(4);
					int lns = r.getWord(), we = r.getShort(), f = r.getWord();
					m_pen.m_nColor = r.getWord();
					// After the pen is filled, m_pen is swapped for a fresh object, so a second
					// line record cannot overwrite this one unless another target is set first.
					// lns must be 0 to 8, or the DASH lookup throws.
					m_pen.m_nStyle = DASH[lns];
					m_pen.m_bTransparent = lns == 5;
					// A weight of -1 becomes 3175 EMUs; weights 0, 1 and 2 become 12700, 25400 and
					// 38100.
					m_pen.m_nWidthEMUs = we < 0 ? 3175 : (we + 1) * 12700;
					m_pen.m_bAuto = (f & 1) != 0;
					// colours past the palette (64 on) are the system's: automatic
					m_pen.m_bDefaultColor = lns != 5 && ((f & 8) != 0 || m_pen.m_nColor > 63);
					m_pen = new N.PZ();
					break;
				}
				case 0x100A:
				{
					r.skip(8);
					int fls = r.getWord(), f = r.getWord();
					// Fill kinds 0 and 1 map to NONE and SOLID, and anything above 1 becomes
					// PATTERN; m_fill is then replaced like m_pen.
					m_fill.m_nType = fls > 1 ? N.OZ.PATTERN : fls;
					m_fill.m_nPattern = fls;
					m_fill.m_nForeground = r.getWord();
					m_fill.m_nBackground = r.getWord();
					m_fill.m_bAuto = (f & 1) != 0 || m_fill.m_nForeground > 63;
					m_fill = new N.OZ();
					if (m_ss instanceof QD)
						((QD)m_ss).m_bInvertNegative = (f & 2) != 0;
					break;
				}
				case 0x1009:
				{
					PC pc = new PC();
					PC.RWMarkerImpl m = pc.m_rw;
					r.skip(8);
					m.m_nStyle = r.getWord();
					int f = r.getWord();
					m.m_bAuto = m.m_fill.m_bAuto = m.m_pen.m_bAuto = (f & 1) != 0;
					m.m_fill.m_nType = (f & 0x10) != 0 ? N.OZ.NONE : N.OZ.SOLID;
					m.m_pen.m_bTransparent = (f & 0x20) != 0;
					m.m_pen.m_nColor = r.getWord();
					m.m_fill.m_nForeground = r.getWord();
					m.m_nSize = r.getInt() / 20;
					m.m_pen.m_bAuto |= m.m_pen.m_nColor > 63;
					m.m_fill.m_bAuto |= m.m_fill.m_nForeground > 63;
					// The marker goes to the series or point named by m_ss, which an earlier
					// record must have set.
					if (m_ss instanceof QD)
						((QD)m_ss).m_marker = pc;
					else
						((QI)m_ss).m_marker = pc;
					break;
				}
				case 0x100B:
				{
					int e = r.getWord();
					if (m_ss instanceof QD s)
						s.m_nExplosion = e;
					else if (e != 0)
						((QI)m_ss).m_explosion = e;
					break;
				}
				case 0x100C:
				{
					int f = r.getWord();
					MI mi = m_ss instanceof QD ? ((QD)m_ss).m_dataLabel : ((QI)m_ss).m_dataLabel;
					mi.m_bStyle = f != 0;
					// Repacks the label flags into the model's type code. Example: f = 0x11 gives
					// (1 * 4) | (16 / 8) = 6.
					mi.m_style.m_sType = (short)((f & 3) * 4 | ((f & 4) != 0 ? 10 : 0) | (f & 16) / 8 | (f & 32) / 2 | (f & 64) / 64);
					break;
				}
				case 0x105D:
					if (m_ss instanceof QD s)
						s.m_bSmooth = (r.getWord() & 1) != 0;
					break;
				case 0x105F:
					if (m_ss instanceof QD s)
					{
						s.m_bCylinder = r.get() == 1;
						s.m_bPyramid = r.get() != 0;
					}
					break;
				// A nonzero first field adds a secondary axis set; otherwise the first existing
				// set is reused. All three axes start hidden until axis records show them.
				case 0x1041:
				{
					C_2 c = plot.m_axes.get(0);
					if (r.getWord() != 0)
					{
						plot.m_axes.add(c = new C_2());
						c.m_bPrimary = false;
					}
					c.m_x.m_bVisible = c.m_y.m_bVisible = c.m_z.m_bVisible = false;
					m_last = c;
					break;
				}
				// Type 0 picks x, 1 picks y and any other value picks z; the chosen axis also
				// becomes the text target for its labels.
				case 0x101D:
				{
					int type = r.getWord();
					C_2 c = (C_2)top;
					D_2 d = type == 0 ? c.m_x : type == 1 ? c.m_y : c.m_z;
					c.m_bZ |= type == 2;
					d.m_bVisible = true;
					m_last = d;
					m_mz = d.m_labels;
					break;
				}
				case 0x1020:
				{
					UD u = (UD)((D_2)top).m_scale;
					u.m_dIntersection = r.getWord();
					u.m_nTickLabelFrequency = r.getWord();
					u.m_nTickFrequency = r.getWord();
					int f = r.getWord();
					if (u instanceof X_2)
						((X_2)u).m_bCrossBetween = (f & 1) != 0;
					u.m_bCrossMax = (f & 2) != 0;
					u.m_bReverseOrder = (f & 4) != 0;
					break;
				}
				case 0x101F:
				{
					D_2 d = (D_2)top;
					// the horizontal axis of a scatter chart is a value axis too
					NF n = d.m_scale instanceof NF ? (NF)d.m_scale : new NF();
					d.m_scale = n;
					n.m_dMin = r.getDouble();
					n.m_dMax = r.getDouble();
					n.m_dMajor = r.getDouble();
					n.m_dMinor = r.getDouble();
					n.m_dIntersection = r.getDouble();
					int f = r.getWord();
					n.m_bAutoMin = (f & 1) != 0;
					n.m_bAutoMax = (f & 2) != 0;
					n.m_bAutoMajor = (f & 4) != 0;
					n.m_bAutoMinor = (f & 8) != 0;
					n.m_bAutoIntersection = (f & 16) != 0;
					n.m_bLog = (f & 32) != 0;
					n.m_bReverseOrder = (f & 64) != 0;
					n.m_bCrossMax = (f & 128) != 0;
					break;
				}
				case 0x1062:
				{
					D_2 d = (D_2)top;
					int f = r.getWord(16);
					d.m_axisAuto = (f & 0x80) != 0 ? "1" : "0";
					// a date axis that is not just detected automatically
					if ((f & 0x90) == 0x10)
					{
						FF t = new FF();
						d.m_scale = t;
						t.m_dMin = r.getWord();
						t.m_dMax = r.getWord();
						t.m_dMajor = r.getWord();
						// The unit code must be 0 to 2, giving 0, 5 or 7.
						t.m_nMajorUnitType = new int[]{0, 5, 7}[r.getWord()];
						t.m_dMinor = r.getWord();
						t.m_bAutoMin = (f & 1) != 0;
						t.m_bAutoMax = (f & 2) != 0;
						t.m_bAutoMajor = (f & 4) != 0;
						t.m_bAutoMinor = (f & 8) != 0;
					}
					break;
				}
				case 0x101E:
				{
					D_2 d = (D_2)top;
					// Through TICK, code 0 becomes 2 and code 2 becomes 3; codes above 3 throw.
					d.m_majorTick.m_nStyle = TICK[r.get()];
					d.m_minorTick.m_nStyle = TICK[r.get()];
					d.m_majorTick.m_nLabelPos = r.get();
					d.m_labels.m_nFontColor = r.getWord(26);
					break;
				}
				case 0x1021:
				{
					int id = r.getWord();
					D_2 d = (D_2)top;
					if (id == 3)
					{
						// the floor with the value axis, else the walls
						frame(d.m_nType == 1 ? plot.m_floor : plot.m_walls);
						break;
					}
					// FC here is the imported B.FC, which shadows this package's cell class; id 1
					// and id 2 also make the grid visible.
					FC f = id == 0 ? d : id == 1 ? d.m_majorGrid : d.m_minorGrid;
					f.m_bVisible |= id > 0;
					m_pen = f.m_pen;
					break;
				}
				// The next frame record then goes to the plot's label instead of the chart's.
				case 0x1035:
					m_bPlot = true;
					break;
				case 0x1032:
				{
					P_2 p = top instanceof P_2 ? (P_2)top : m_bPlot ? plot.m_label : m_model.m_label;
					m_bPlot = false;
					frame(p);
					m_last = p;
					break;
				}
				// A new group sits on the axis set at the stack top and gathers each series whose
				// group entry equals the number read here.
				case 0x1014:
				{
					RB g = new RB();
					r.skip(16);
					g.m_bVaryColors = (r.getWord() & 1) != 0;
					int icrt = r.getWord();
					g.m_axes = (C_2)top;
					for (QD s : m_series)
						if (m_crt.get(s.m_nIndex) == icrt)
							g.m_series.add(s);
					plot.m_groups.add(g);
					m_last = g;
					break;
				}
				case 0x1017:
				{
					RB g = (RB)top;
					g.m_nBarGapRatio = -r.getShort();
					g.m_nGapWidth = r.getWord();
					int f = r.getWord();
					// The overlap is stored negated; bit 0 picks type 4 over 0, and the remaining
					// bits reach type() as the stacked and percent flags.
					type(g, (f & 1) != 0 ? 4 : 0, f >> 1);
					g.m_bClustered = true;
					break;
				}
				case 0x1018:
					type((RB)top, 1, r.getWord());
					break;
				case 0x101A:
					type((RB)top, 2, r.getWord());
					break;
				case 0x1019:
				{
					RB g = (RB)top;
					g.m_nStartAngle = r.getWord();
					g.m_nDoughnutPercent = r.getWord();
					// A doughnut percent above 0 gives type 7, otherwise 6; flag bit 1 turns on
					// the leader lines of the group's series.
					type(g, g.m_nDoughnutPercent > 0 ? 7 : 6, 0);
					if ((r.getWord() & 2) != 0)
						for (QD s : g.m_series)
							s.m_dataLabel.m_leaderLines.m_bVisible = true;
					break;
				}
				case 0x101B:
				{
					RB g = (RB)top;
					g.m_nBubbleSize = r.getWord();
					r.skip(2);
					type(g, (r.getWord() & 1) != 0 ? 9 : 8, 0);
					break;
				}
				case 0x103E:
				case 0x1040:
				case 0x103F:
					type((RB)top, 5, 0);
					break;
				case 0x1061:
				{
					RB g = (RB)top;
					type(g, 10, 0);
					g.m_bTypeBar = r.get() == 2;
					g.m_bAutoSplit = r.get() != 0;
					g.m_sSplitType = r.getShort();
					g.m_nSplitPosition = r.getWord();
					g.m_nSplitPercent = r.getWord();
					g.m_nSizePercent = r.getWord();
					g.m_nGapWidth = r.getWord();
					g.m_dSplitValue = r.getDouble();
					break;
				}
				// Point i is bit i % 8 of buffer byte 2 + i / 8.
				case 0x1067:
				{
					int n = r.getWord();
					for (int i = 0; i < n; i++)
						if ((r.m_buf[2 + i / 8] >> i % 8 & 1) != 0)
							((RB)top).m_customSplit.set(i);
					break;
				}
				// The 3D view goes on the plot, while gap depth and clustering go on the group at
				// the stack top.
				case 0x103A:
				{
					BF v = plot.m_threed;
					RB g = (RB)top;
					v.m_nRotation = r.getShort();
					v.m_nElevation = r.getShort();
					v.m_nDistance = r.getWord();
					v.m_nHeightRatio = r.getWord();
					v.m_nDepthRatio = r.getWord();
					g.m_nGapDepth = r.getWord();
					int f = r.getWord();
					v.m_bUsePerspective = (f & 1) != 0;
					g.m_bClustered = (f & 2) != 0;
					g.m_b3D = true;
					break;
				}
				case 0x103D:
				{
					RB g = (RB)top;
					// The first such record in a group fills its up bars, and a second fills its
					// down bars.
					ZB z = g.m_bUpDownBars ? g.m_downBars : g.m_upBars;
					g.m_bUpDownBars = true;
					frame(z);
					m_last = z;
					break;
				}
				case 0x101C:
				{
					int id = r.getWord();
					RB g = (RB)top;
					// Ids 0 to 2 pick the drop, high-low or series lines; any other id gets a new
					// object, which id 3 hands to every series as its leader lines.
					FC f = id == 0 ? g.m_dropLines : id == 1 ? g.m_hiLowLines : id == 2 ? g.m_seriesLines : new FC();
					f.m_bVisible = true;
					m_pen = f.m_pen;
					// high-low lines on a line group make it a stock chart
					g.m_bDoPercent |= id == 1 && g.m_nType == 1;
					if (id == 3)
						for (QD s : g.m_series)
							s.m_dataLabel.m_leaderLines = f;
					break;
				}
				case 0x1015:
				{
					// Only under a group does this fill the model's legend; elsewhere a detached
					// legend is filled. Placements above 4 become 3.
					OZ l = top instanceof RB ? m_model.m_legend : new OZ();
					l.m_bVisible = true;
					r.skip(16);
					int type = r.get();
					l.m_nPlacement = type < 5 ? type : 3;
					m_last = l;
					break;
				}
				case 0x1063:
					m_last = null;
					break;
				case 0x1043:
				{
					int iss = r.getWord();
					TZ t = new TZ();
					ArrayList<TZ> items = m_model.m_legend.m_items;
					// Index 0xFFFF gives a detached entry; any other index grows the item list
					// until it can reach that entry. Flag bit 0 hides the entry.
					if (iss != 0xFFFF)
					{
						while (items.size() <= iss)
							items.add(new TZ());
						t = items.get(iss);
					}
					t.m_bVisible = (r.getWord() & 1) == 0;
					m_last = t;
					break;
				}
				case 0x1024:
					m_bDefText = r.getWord() == 2;
					break;
				case 0x1025:
				{
					// Picks the text target, resets the per-text state, and points m_mz at the
					// target, so font, format and string records apply to it.
					MZ t = top instanceof OZ ? (OZ)top : m_bDefText ? m_model.m_label : new JF();
					if (top instanceof TZ)
						((TZ)top).m_label = t;
					m_bDefText = false;
					m_formula = null;
					m_nTextFlags = r.getWord(24);
					t.m_nFontColor = r.getWord(26);
					// a manual label position (10) is kept as the default one
					m_nDlp = r.getWord(28) & 15;
					// Example: a field of 0x1A keeps 10 and becomes 0, while 0x13 keeps 3.
					m_nDlp = m_nDlp < 10 ? m_nDlp : 0;
					m_last = m_mz = t;
					break;
				}
				case 0x1027:
					link(r.getWord(), r.getWord(), r.getWord());
					break;
				case 0x1026:
					m_mz.m_font = r.m_book.makeFont(r.getWord());
					m_mz.m_bDefaultFont = false;
					break;
				case 0x104E:
					m_mz.m_valueFormat = r.m_book.makeValueFormat(r.getWord(), 0, true);
					m_mz.m_group = r.m_book.getGroup();
					break;
				case 0x1044:
					m_model.m_bPlotVisibleOnly = (r.getWord() & 2) != 0;
					m_model.m_nPlotEmpty = r.get();
					break;
				case 0x1065:
					m_nIndex = r.getWord();
					break;
				case 0x203:
				case 0x204:
				{
					int row = r.getWord(), col = r.getWord();
					r.skip(2);
					// The column picks the series and m_nIndex picks its value array; columns or
					// rows out of range, and arrays no link made, are skipped.
					ZI.KS ks = col < m_series.size() ? m_source.m_series.get(col).m_values[m_nIndex] : null;
					if (ks != null && row < ks.m_nCols)
					{
						if (r.m_nRecordType == 0x203)
							ks.m_rows[0][row].m_number = r.getDouble();
						else
							ks.m_rows[0][row].m_text = r.readString();
					}
					break;
				}
				case 0x26:
					m_model.m_printInfo.m_left = r.getDouble();
					break;
				case 0x27:
					m_model.m_printInfo.m_right = r.getDouble();
					break;
				case 0x28:
					m_model.m_printInfo.m_top = r.getDouble();
					break;
				case 0x29:
					m_model.m_printInfo.m_bottom = r.getDouble();
					break;
				case 0xA1:
				{
					ZD z = m_model.m_printInfo;
					short paper = r.getShort();
					r.skip(2);
					z.m_nStartPage = r.getShort();
					r.skip(4);
					int f = r.getWord();
					short res = r.getShort(), vres = r.getShort();
					z.m_header = r.getDouble();
					z.m_footer = r.getDouble();
					z.m_bAutoPageNumbering = (f & 0x80) == 0;
					z.m_bNoColor = (f & 8) != 0;
					// paper, orientation, resolution and copies are unset when fNoPls is on
					if ((f & 4) == 0)
					{
						z.m_sPaperSize = paper;
						z.m_bLandscape = (f & 2) == 0;
						z.m_sRes = res;
						z.m_sVRes = vres;
						z.m_nCopies = r.getWord();
					}
					break;
				}
				default:
					break;
			}
		}
		while (depth > 0);
		// The chart is changed only after the loop, so an exception part-way leaves it as it was.
		m_source.m_group = m_reader.m_book.getGroup();
		m_chart.m_chart = m_model;
		m_chart.m_dataSource = m_source;
	}

	/** Sets a chart group's type on it and its series, and its stacked (bit 0) and 100% (bit 1) flags. */
	void type(RB g, int type, int flags)
	{
		g.m_nType = type;
		g.m_bStacked = (flags & 1) != 0;
		g.m_bPercent = (flags & 2) != 0;
		// Only series already in the group at the time of the call take the type.
		for (QD s : g.m_series)
			s.m_sType = (short)type;
	}

	/** The series' data point at index, added with those before it when missing. */
	static QI point(QD s, int index)
	{
		while (s.m_points.size() <= index)
			s.m_points.add(new QI());
		return s.m_points.get(index);
	}

	/** Makes the trend line or error bar of the current series visible with the series' line. */
	void aux(FC f, Object series)
	{
		f.m_bVisible = true;
		f.m_pen = ((QD)series).m_backDrop.m_line;
	}

	/** Sends the next LINEFORMAT and AREAFORMAT to the frame. */
	void frame(P_2 p)
	{
		// Later line and area records then write into the frame's own objects.
		m_pen = p.m_line;
		m_fill = p.m_fill;
	}

	/** Attaches the current text to what OBJECTLINK names: the chart title, an axis title or a data label. */
	void link(int obj, int series, int point)
	{
		// When the current text is not a JF, a fresh empty one is attached instead.
		JF t = m_mz instanceof JF ? (JF)m_mz : new JF();
		t.m_bVisible = (m_nTextFlags & 0x40) == 0;
		// The data source gets the link formula when there is one, and the literal text otherwise.
		String title = m_formula != null ? m_formula : t.m_text;
		// The text is on top of the stack with its owner one below it, so the stack needs at least
		// two entries here.
		Object up = m_stack.get(m_stack.size() - 2);
		if (obj == 1)
		{
			m_model.m_title = t;
			m_source.m_title = title;
		}
		else if (obj == 4)
		{
			QD s = m_series.get(series);
			MI mi = point == 0xFFFF ? s.m_dataLabel : point(s, point).m_dataLabel;
			int f = m_nTextFlags;
			mi.m_label = t;
			mi.m_bStyle = true;
			mi.m_style.m_bAutoText = (f & 16) != 0;
			mi.m_style.m_sPosition = (short)m_nDlp;
			// Example: f = 0x1004 gives 4 | 0x1000 / 512 = 12.
			mi.m_style.m_sType = (short)(f & 4 | (f & 0x1000) / 512 | ((f & 0x800) != 0 ? 10 : 0) | (f & 0x2000) / 512 | (f & 0x4000) / 8192);
		}
		else if (up instanceof C_2)
		{
			// value axis 2, category axis 3, series axis 7
			C_2 c = (C_2)up;
			// obj 3 gives x, 2 gives y and anything else gives z; the title goes to slot 0 for the
			// primary set and slot 1 otherwise.
			int axis = obj == 3 ? 0 : obj == 2 ? 1 : 2;
			(axis == 0 ? c.m_x : axis == 1 ? c.m_y : c.m_z).m_title = t;
			m_source.m_axisTitles[c.m_bPrimary ? 0 : 1][axis] = title;
		}
	}
}
