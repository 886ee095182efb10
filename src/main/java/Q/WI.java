package Q;

import N.T_2;
import N.UI;
import ZI.IC;
import ZI.LS;
import ZI.R_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/** A book: its sheets, fonts, cell and number formats, names, palette and book settings. */
public class WI implements MI
{
	boolean m_bProtectionSet;			// m_nProtection is set
	IC m_group = new IC();				// locale group
	EZ m_bookView = new EZ();			// book window
	Security m_security = new Security();
	int m_nProtection;					// protection options
	short m_nPasswordHash;
	String m_codeName;
	boolean L;					// iteration flag of CALCMODE
	boolean m_bRecalcBeforeSave;
	boolean m_bWinAny, m_bMacAny, m_bBetaAny, m_bRiscAny, T, U, V, W, X;	// file flags set by the reader
	final Items<CacheSheet> m_cacheSheets = new Items<>();
	final SS m_formats = new SS();
	final Items<LS> m_valFormats = new Items<>();
	final WI m_cache = this;
	boolean m_bDocPropParsing = true, m_bHadVbaModuleDeleted, m_bIteration, m_bPrecisionAsDisplayed;
	double m_nMaxChange = 0.001;
	int m_nMaxIterations = 100;
	final ArrayList<VH> m_sheets = new ArrayList<>();
	final ArrayList<T_2> m_fonts = new ArrayList<>();
	final ArrayList<VD> m_names = new ArrayList<>();
	final UI m_palette = new UI();
	final DocProps m_builtInProps = new DocProps(false), m_customProps = new DocProps(true);
	J.W_2 m_drawingGroup, m_hfGroup;
	TZ m_calc;
	final ReentrantLock m_lock = new ReentrantLock();	// taken by the ranges' getLock

	/** An empty book with one sheet. */
	public WI()
	{
		// The first format gets font 0 and value format 0, so getDefaultFont and getDefaultFormat
		// have an entry 0 before any file is read.
		FS f = new FS();
		f.m_font = makeFont(0);
		f.m_valueFormat = makeValueFormat(0, 0, true);
		m_formats.add(f);
		// A new book holds at least this one sheet.
		makeSheet(0, null);
	}

	/** Opens an Excel 97 workbook from the stream into this book; password is null for the default one. */
	public void read(InputStream in, String password) throws ZI.KF
	{
		try
		{
			G.ZZ root = new G.ZZ(in);
			II_2 reader = new II_2(this, root.openStream("Workbook", 0), in, false, null, root, null);
			reader.m_password = password;
			reader.B();
		}
		catch (ZI.KF e)
		{
			// The reader's own exception passes through as is; any other is wrapped with its cause
			// kept.
			throw e;
		}
		catch (Exception e)
		{
			throw (ZI.KF)new ZI.KF().initCause(e);
		}
	}

	/** Empties the fonts, formats and names; a read file's XF records then fill the formats from index 0. */
	void clearForReading()
	{
		// Until the reader adds them again, getDefaultFont and getDefaultFormat have no entry 0 to
		// return.
		m_fonts.clear();
		m_formats.clear();
		m_valFormats.clear();
		m_names.clear();
		m_cacheSheets.clear();
	}

	/** The sheet at index, made with the sheets before it where missing. */
	public VH makeSheet(int index, II_2 reader)
	{
		// Fills any gap with blank sheets: index 2 on a book of one sheet adds two.
		while (m_sheets.size() <= index)
			m_sheets.add(new VH(this));
		return m_sheets.get(index);
	}

	public IH getSheet(int index)
	{
		return m_sheets.get(index);
	}

	public VH getSheetImpl(int index)
	{
		return m_sheets.get(index);
	}

	public int getSheetCount()
	{
		return m_sheets.size();
	}

	public IC getGroup()
	{
		return m_group;
	}

	public UI getPalette()
	{
		return m_palette;
	}

	public TZ getCalcEngine()
	{
		if (m_calc == null)
			m_calc = new TZ(this);
		return m_calc;
	}

	public T_2 makeFont(int index)
	{
		while (m_fonts.size() <= index)
			m_fonts.add(new T_2());
		return m_fonts.get(index);
	}

	public T_2 getDefaultFont()
	{
		return m_fonts.get(0);
	}

	/** The number format at index, made from the built-in format text or left undefined (type 9). */
	public LS makeValueFormat(int index, int id, boolean builtIn)
	{
		// Gaps are padded with null, so a format is made only when its index is asked for; once
		// made, later calls return it whatever builtIn says.
		while (m_valFormats.size() <= index)
			m_valFormats.add(null);
		LS f = m_valFormats.get(index);
		if (f == null)
		{
			m_valFormats.set(index, f = new LS(9, builtIn));
			String[] codes = m_group.getExtendedLocaleInfo().m_valueFormats;
			// An index past the locale's list, or with no code there, keeps the undefined type 9
			// format.
			if (index < codes.length && codes[index] != null)
				f.parse(m_group, new R_2(codes[index]), null, m_group.getBasicLocaleInfo());
		}
		return f;
	}

	public LS newValueFormat(LS format)
	{
		// Appended at the end, so its index is the old count.
		m_valFormats.add(format);
		return format;
	}

	public VD makeDefinedName(int index)
	{
		while (m_names.size() <= index)
			m_names.add(new VD());
		return m_names.get(index);
	}

	/** Formats refer to validation rule 0, which is no rule. */
	public PD makeValidationRule(int index)
	{
		return null;
	}

	public FS getFormat(short index)
	{
		return m_formats.get(index);
	}

	public int getFormatCount()
	{
		return m_formats.size();
	}

	/** The format at index, or the default format when there is none. */
	public FS safeGetFormat(int index)
	{
		return index >= 0 && index < m_formats.size() ? m_formats.get(index) : getDefaultFormat();
	}

	/** The default cell format: XF 15 of a read file, else the first one. */
	public FS getDefaultFormat()
	{
		// With 16 or more formats XF 15 is the default; the constructor's single format gives
		// index 0.
		return m_formats.get(m_formats.size() > 15 ? 15 : 0);
	}

	public J.W_2 getDrawingGroupImpl()
	{
		if (m_drawingGroup == null)
			m_drawingGroup = new J.W_2();
		return m_drawingGroup;
	}

	public J.W_2 getHFGroupImpl()
	{
		if (m_hfGroup == null)
			m_hfGroup = new J.W_2();
		return m_hfGroup;
	}

	public void initCacheSheets(int count)
	{
		// Replaces any earlier cache sheets; a count of 0 or less leaves none.
		m_cacheSheets.clear();
		while (count-- > 0)
			m_cacheSheets.add(new CacheSheet(new VH(this)));
	}

	public CacheSheet getCacheSheet(int index)
	{
		return m_cacheSheets.get(index);
	}

	public DocProps getBuiltInDocumentProperties()
	{
		return m_builtInProps;
	}

	public DocProps getCustomDocumentProperties()
	{
		return m_customProps;
	}

	/** The sheets keep their own view settings: nothing of the book window is handed to them. */
	void propagateViewInfo(EZ view)
	{
	}

	/** Trims the lists after reading. */
	void shrink()
	{
		m_sheets.trimToSize();
		m_fonts.trimToSize();
		m_formats.trimToSize();
		m_valFormats.trimToSize();
		m_names.trimToSize();
	}

	/** Called when a book has been read; nothing listens yet. */
	void onNewBook()
	{
	}

	/** Marks the formulas for recalculation: each is computed again when its value is asked for. */
	public void invalidateRecalc()
	{
		// Makes the calc engine first when there is none.
		getCalcEngine().invalidate();
	}

	/** A list that tells its size by getSize(). */
	public static class Items<T> extends ArrayList<T>
	{
		public int getSize()
		{
			return size();
		}
	}

	/** A hidden sheet the reader fills from the cached-data records. */
	public static class CacheSheet
	{
		final VH m_sheet;

		CacheSheet(VH sheet)
		{
			m_sheet = sheet;
		}

		public VH getSheet()
		{
			return m_sheet;
		}
	}

	/** File sharing and encryption settings: write reservation hash and user, cipher and password. */
	public static class Security
	{
		short m_nWritePasswordHash;
		String m_userName;
		int m_nCipher;
		String m_password;
	}

	/** Document properties read from property set streams, values by name ("Title", "Author" or a custom name). */
	public static class DocProps extends java.util.LinkedHashMap<String, Object>
	{
		// built-in names by property id of the summary and the document summary information
		static final String[] SI = {null, null, "Title", "Subject", "Author", "Keywords", "Comments", "Template",
			"Last Author", "Revision Number", "Total Editing Time", "Last Print Date", "Creation Date", "Last Save Time",
			"Number of Pages", "Number of Words", "Number of Characters", null, "Application Name", "Security"};
		/**
		 * Indexed by property id like SI; null marks ids that are left out.
		 */
		static final String[] DSI = {null, null, "Category", "Format", "Number of Bytes", "Number of Lines",
			"Number of Paragraphs", "Number of Slides", "Number of Notes", "Number of Hidden Slides",
			"Number of Multimedia Clips", null, null, null, "Manager", "Company"};
		final boolean m_bCustom;

		DocProps(boolean custom)
		{
			m_bCustom = custom;
		}

		public void Parse(P.O_2 set)
		{
			// A document summary set fills the built-in map by DSI names, or the custom map with
			// its custom properties; any other set is read by SI names.
			if (!(set.m_set instanceof org.apache.poi.hpsf.DocumentSummaryInformation d))
				putProperties(set, SI);
			else if (!m_bCustom)
				putProperties(set, DSI);
			else if (d.getCustomProperties() != null)
				putAll(d.getCustomProperties());
		}

		private void putProperties(P.O_2 set, String[] names)
		{
			// Only the first section is read; ids past the table or with a null name are dropped,
			// and a repeated name keeps the last value in its first place.
			for (org.apache.poi.hpsf.Property p : set.m_set.getSections().get(0).getProperties())
				if (p.getID() < names.length && names[(int)p.getID()] != null)
					put(names[(int)p.getID()], p.getValue());
		}
	}
}
