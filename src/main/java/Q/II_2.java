package Q;

import G.D_2;
import G.QI;
import G.ZZ;

import J.GI;
import J.Y_2;

import N.NZ;
import N.OI;
import N.PI;
import N.SZ;
import N.UI;

import ZI.KF;
import ZI.SI_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class II_2 extends HI implements G.MI, GI
{

	YZ					calcReader;
	TZ					calcEngine;
	protected JG		resources;

	final SubReaders subReaders;

	SS					formats;				// cell formats of the book
	VH					currentSheet;
	AG					currentRowData;
	int					currentRowSize;			// number of cells in the row data
	int					currentRow;				// row index of the row data
	ZZ					rootStorage;

	private final InputStream	input;
	boolean				bHeaderFooter	= false;
	short				horizontalScrollBar	= 2;	// book window option bit 0x8 (0 or 2)
	short				verticalScrollBar	= 2;	// book window option bit 0x10 (0 or 2)

	J.CB				lastShape;
	J.EI				drawingReader;
	J.EI				headerFooterDrawingReader;
	
	/**
	 *	Creates a reader for an Excel 97 workbook
	 *
	 *@param  book               the book to be filled
	 *@param  file               the workbook stream
	 *@param  input              the input stream
	 *@param  bAdjustColumnWidth flag to indicate to automatically adjust the
	 *	column width after reading the file
	 *@param  domListener        the listener
	 *@param  root               the root storage of the file
	 *@param  adapter            the adapter
	 */
	protected	II_2(WI book, QI file, InputStream input, boolean bAdjustColumnWidth, DF domListener, ZZ root, Object adapter)
	{
		super(book, file, bAdjustColumnWidth, domListener, adapter);
        resources = JG.getResources(book.getGroup());
        rootStorage = root;
		this.input = input;

		subReaders = new SubReaders(
			new SubReader[]{
				new U.I_2(book, this),
				new V.FI_2(book, this)
			});
	}

	final TZ getCalcEngine()
	{
		return calcEngine;
	}

	public final YZ getCalcReader()
	{
		if (calcReader==null){
			calcReader = getCalcEngine().getReader(m_book,(short)5,false);
		}
		return calcReader;
	}

	public ZZ getRootStorage()
	{
		return rootStorage;
	}
	
	/**
	 *	Getter for currently parsed VH
	 *@return    The sheet value
	 */
	public final VH getSheet()
	{
		return currentSheet;
	}

	/**
	 *	Parses the zoom factor
	 *@exception  Exception  represents a general data integrity error
	 */
	void readZoom(VH sheet) throws Exception
	{
		short		numerator		= getShort();
		short		denominator		= getShort();

		sheet.getHeadlessSheetViewInfo().setZoom((short)((numerator * 100L + denominator / 2) / denominator), this);
	}

	/**
	 *	Parses Sheet View Definition
	 *@param  book               the book to be read
	 *@param  sheet              sheet to be read
	 *@exception  Exception  represents a general data integrity error
	 */
	void readSheetView(WI book, VH sheet)
		throws Exception
	{
        CK viewInfo			= sheet.getHeadlessSheetViewInfo();

		int		option	= getWord();
		int		showTop	= readRow();
		int		showLeft	= getWord();
		if (showLeft > m_nLastCol)	{
			if (sheet.isChartSheet())	{
				showLeft	= 0;
			} else {
				throwCorruptFile();
			}
		}

		boolean showFormulaResults		= (option & 1) != 0;
		boolean showGrid				= (option & 2) != 0;
		boolean showGridHeaders			= (option & 4) != 0;
		boolean frozenPanes				= (option & 8) != 0;
		boolean showZeroes				= (option & 16) != 0;
		boolean autoColor				= (option & 32) != 0;
		boolean mirrored				= (option & 64) != 0;
		boolean custom					= (option & 128) != 0;
		boolean textRTL					= (option & 256) != 0;
		boolean visible					= (option & 512) != 0;
		boolean frozen					= (option & 1024) != 0;
		boolean pageMode				= (option & 2048) != 0;
		
		if ( bHeaderFooter ) {
			viewInfo.setWindowOptions(showFormulaResults, showGrid, frozenPanes, showZeroes,
								autoColor, mirrored, custom, textRTL, visible,
								showTop, showLeft, this);
		} else {
			viewInfo.setWindowOptions(showFormulaResults, showGrid, showGridHeaders, frozenPanes, showZeroes,
								autoColor, mirrored, custom, textRTL, visible,
								showTop, showLeft, this);

			viewInfo.setFrozenAndPageMode(frozen, pageMode);
		}
	}

	/**
	 *	Parses extended sheet view settings
	 *@param  book               the book to be read
	 *@param  sheet              sheet to be read
	 *@exception  Exception  represents a general data integrity error
	 */
	void readExtendedSheetView(WI book, VH sheet)
		throws Exception
	{
        CK viewInfo			= sheet.getHeadlessSheetViewInfo();

		getWord();
		getInt();
		getInt();
		short	headerRows	= getShort();
		boolean horz		= (getWord() & 1) != 0;

		viewInfo.setHeaderRows(headerRows, horz);
	}

	/**
	 *	Reads the flags byte of a cached cell; 0xff marks the end of the cells
	 *@exception  Exception  Description of Exception
	 */
	private int readCellFlags()
		throws Exception
	{
		int		flags = get();
		if (flags == 0xff)	{
			flags	= 0x400000;
		} else if ((flags & 4) != 0) {
			flags	|= 0x100;
		}
		return flags;
	}
		
	/**
	 *	Parses the excel file
	 *@exception  Exception  represents a general data integrity error
	 */
	SF B()
		throws Exception
	{
		P.F_2	crc					= new P.F_2();
		WI		book				= m_book;
		FC		formulaCell			= null;		// current formula cell
		ZI.E_2	localeInfo			= book.getGroup().getBasicLocaleInfo(1073741825);

		formats	= book.m_formats;
		VH		sheet				= currentSheet = book.makeSheet(0, this);
		CK		viewInfo			= sheet.getHeadlessSheetViewInfo();

		int		checksum			= 0;
		int		fontIndex			= 0;
		int		recordCount			= 0;
		int		sheetIndex			= -1;	// current sheet, -1 is globals
		int		cacheSheetIndex		= -1;
		int		boundSheetIndex		= 0;
		int		nameIndex			= 0;
		int		ruleCount			= 0;
		boolean	needsRecalc			= false;

		byte[]		sharedStringUsed	= null;
		ZI.R_2[]	sharedStrings		= null;
		ZI.R_2		formatText			= new ZI.R_2();
		UI			palette				= book.getPalette();

		// conditional formatting
		YB						conditionalFormat	= null;
		HashMap<Integer, YB>	conditionalFormats	= new HashMap<>();

		m_book.clearForReading();
		m_book.getGroup().beginReadingFile();
		calcEngine = m_book.m_cache.getCalcEngine();

		m_book.L			= false;
		m_book.m_security.m_nWritePasswordHash		= 0;
		m_book.m_security.m_userName		= null;
		m_book.m_bMacAny = m_book.m_bWinAny	= false;
		m_book.m_bRiscAny = m_book.m_bBetaAny	= false;
		m_book.V = m_book.U = m_book.T	= false;
		m_book.X = m_book.W	= false;

		byte[]	valueCopy	= null;		// formula value kept while the array record is read

		records:
		while (true)
		{
			readRecord();
			recordCount++;

			if (this.subReaders.readWithLastSubReader(m_nRecordType, sheet))
				continue;

			switch (m_nRecordType)
			{
			case 5:
			case 517:
			{
				FC cell = newCell(readRow(), readCol(), readFormat());
				int value = get();
				if (get() != 0)
					cell.setExcelError(value);
				else
					cell.setValue(value != 0);
				break;
			}
			case 6:
			{
				int		row				= readRow();
				int		col				= readCol();
				FS		format			= formats.getFormat(getWord());
				int		valueOffset		= m_nPos;
				byte[]	valueBuffer		= this.m_buf;
				skip(8);
				int		options			= getWord();
				skip(4);
				UZ		formula			= null;
				int		formulaSize		= getWord();
				int		bytesLeft		= bytesLeft();
				if (bytesLeft < formulaSize)
					throwCorruptFile();
				int		formulaOffset	= m_nPos;
				prepareRow(row, col);

				boolean	isArray		= false;
				int		firstRow	= 0;
				int		firstCol	= 0;
				int		lastRow		= 0;
				int		lastCol		= 0;

				if (this.m_buf[formulaOffset] == 1)
				{
					// formula refers to an array or a shared formula
					if ((options & 8) == 0)
						isArray = true;
					firstRow	= getWord(formulaOffset + 1);
					firstCol	= getWord(formulaOffset + 3);
					lastRow		= firstRow;
					lastCol		= firstCol;
					if (firstRow == row && firstCol == col)
					{
						// this cell starts the range, its formula follows in the next record
						if (valueCopy == null)
							valueCopy = new byte[8];
						System.arraycopy(valueBuffer, valueOffset, valueCopy, 0, 8);
						valueBuffer	= valueCopy;
						valueOffset	= 0;
						readRecord();
						if (m_nRecordType != 1212 && m_nRecordType != 545)
						{
							throwCorruptFile();
						}
						else
						{
							firstRow	= getWord();
							lastRow		= getWord();
							firstCol	= get();
							lastCol		= get();
							getWord();
							if (isArray)
								skip(4);
							formulaSize	= getWord();
							bytesLeft	= bytesLeft();
							if (bytesLeft < formulaSize)
								throwCorruptFile();
							formulaOffset	= m_nPos;
						}
					}
					else
					{
						formula = sheet.getUncheckedRow(firstRow).m_cells[firstCol].getFormula();
					}
				}
				if (formula == null)
				{
					UZ newFormula = readFormula(sheet, row, col, formulaOffset, formulaSize, bytesLeft, isArray ? 24576 : 8192);
					formulaCell = getCalcEngine().getFormulaCell(sheet, format, row, col, newFormula);
					if (isArray && newFormula != null && newFormula.isArrayFormula())
						newFormula.setArrayRange(getCalcEngine(), firstRow, firstCol, lastRow, lastCol);
				}
				else
				{
					formulaCell = getCalcEngine().getFormulaCell(sheet, format, row, col, formula);
				}
				currentRowData.m_cells[col] = formulaCell;
				if (valueBuffer[valueOffset + 6] == -1 && valueBuffer[valueOffset + 7] == -1)
				{
					switch (valueBuffer[valueOffset])
					{
						case 1:
							formulaCell.setValue(valueBuffer[valueOffset + 2] != 0);
							break;
						case 2:
							formulaCell.setExcelError(valueBuffer[valueOffset + 2]);
							break;
						default:
							break;
					}
				}
				else
				{
					formulaCell.m_nNumber	= K.Z_2.bytesToDouble(valueBuffer, valueOffset);
					formulaCell.m_eType		= 1;
				}
				break;
			}
			case 10:
			{
				if (m_nRecordLength != 0)
					throwCorruptFile();
				boolean continueReading = false;
				// move to the next sheet that has to be read
				while (true)
				{
					if (sheetIndex < 0)
						getCalcReader().finishGlobals();
					else
						getCalcReader().finishSheet(sheet);
					int size = book.m_cacheSheets.getSize();
					if (++cacheSheetIndex < size)
					{
						sheet		= currentSheet = book.getCacheSheet(cacheSheetIndex).getSheet();
						viewInfo	= sheet.getHeadlessSheetViewInfo();
					}
					else
					{
						if (cacheSheetIndex == size && size > 0)
						{
							sheet		= currentSheet = book.getSheetImpl(0);
							viewInfo	= sheet.getHeadlessSheetViewInfo();
							continueReading = true;
							break;
						}
						sheetIndex++;
						if (sheetIndex == book.getSheetCount())
							break;
						sheet		= currentSheet = book.getSheetImpl(sheetIndex);
						viewInfo	= sheet.getHeadlessSheetViewInfo();
					}
					currentRow = -1;
					sheet.m_printInfo.m_header = sheet.m_printInfo.m_footer = "";
					if (sheet.m_nStreamPos != 0)
					{
						if (m_bEncrypted)
							m_cipher.cycle(sheet.m_nStreamPos - (int)m_file.getPosition());
						m_file.seek(sheet.m_nStreamPos);
					}
					readRecord();
					if (m_nRecordType != 2057)
						throwCorruptFile();
					if (getWord() == 0)
					{
						getWord();
						skip(2);
					}
					int type = getWord();
					if (type == 16 || type == 64)
					{
						continueReading = true;
						break;
					}
					if (type == 32)
					{
						if (getCalcReader() == null)
							continue;
						ZJ chart = new ZJ(sheet, new VC());
						sheet.getDrawingImpl().addShape(chart);
						new FI_2(chart, this, true).read();
						chart.putString((short)896, sheet.m_name);
						continue;
					}
					// sheet type that is not supported, show a message instead
					String message = resources.getString(1073741882);
					switch (type)
					{
						case 6:
							message = resources.getString(1073741883);
							break;
						case 64:
							message = resources.getString(1073741884);
							break;
						default:
							break;
					}
					sheet.setText(0, 0, message);
					viewInfo.keepDefaultView(this);
					sheet.setColWidth(0, 0, 10240, false);
				}
				if (!continueReading)
				{
					for (int index = book.getGroup().getExtendedLocaleInfo().m_valueFormats.length;
						index < book.m_valFormats.getSize(); index++)
					{
						ZI.LS valueFormat = book.makeValueFormat(index, 0, true);
						if (valueFormat.getType() == 9)
						{
							formatText.init(resources.formatString(1073741885, Integer.toString(index)));
							valueFormat.parse(book.m_group, formatText, null, localeInfo);
						}
					}
					if (m_book.m_bDocPropParsing)
						readDocumentProperties();
					if (m_book.m_bookView.getActiveSheetIndex() >= m_book.getSheetCount())
						m_book.m_bookView.setActiveSheet(0, this);
					m_book.propagateViewInfo(m_book.m_bookView);
					int formatCount = book.getFormatCount();
					while (formatCount-- > 0)
					{
						FS fs = book.safeGetFormat(formatCount);
						if (fs.m_nParent != 4095 && fs.m_nParent >= 0 && fs.m_nParent < book.getFormatCount())
							fs.m_parent = book.safeGetFormat(fs.m_nParent);
					}
					// shorten all arrays
					m_book.shrink();
					m_book.getGroup().endReadingFile();
					m_book.onNewBook();
					if (needsRecalc)
						book.invalidateRecalc();

					// inform all additional readers
					this.subReaders.onBookFinished();

					fillMergedCells();
					for (int i = 0; i < m_book.getSheetCount(); i++)
					{
						if (m_book.getSheetImpl(i).hasDataFilter())
							m_book.getSheetImpl(i).getDataFilter().initDataRange();
					}
					return SF.EXCEL_97_WORKBOOK;
				}
				break;
			}
			case 12:
				book.m_nMaxIterations = getWord();
				break;
			case 13:
				book.L |= getShortBoolean();
				break;
			case 14:
				book.m_bPrecisionAsDisplayed = !getShortBoolean();
				break;
			case 16:
				book.m_nMaxChange = getDouble();
				break;
			case 17:
				book.m_bIteration = getShortBoolean();
				break;
			case 18:
				if (sheetIndex < 0)
				{
					if (getWord() != 0)
					{
						if (!book.m_bProtectionSet)
							book.m_nProtection = 0;
						book.m_nProtection |= 0x80000000;
						book.m_bProtectionSet = true;
					}
				}
				else
				{
					sheet.m_bProtected = getWord() != 0;
				}
				break;
			case 19:
				if (sheetIndex < 0)
					book.m_nPasswordHash = (short)getWord();
				else
					sheet.m_nPasswordHash = (short)getWord();
				break;
			case 20:
				if (m_nRecordLength > 0)
					sheet.m_printInfo.setHeader(readString());
				break;
			case 21:
				if (m_nRecordLength > 0)
					sheet.m_printInfo.setFooter(readString());
				break;
			case 23:
			{
				YZ calcReader = getCalcReader();
				if (calcReader != null)
				{
					int count = getWord();
					for (int i = 0; i < count; i++)
					{
						int supBook		= getWord();
						short first		= getShort();
						short last		= getShort();
						calcReader.readExternSheet(count, i, supBook, first, last);
					}
				}
				break;
			}
			case 24:
			{
				int options = getWord();
				get();
				int nameLength = get();
				UZ formula = null;
				int formulaSize = getWord();
				getWord();
				int sheetNumber = getWord();
				get();
				get();
				get();
				get();
				VD name = book.makeDefinedName(nameIndex++);
				name.m_bHidden = (options & 1) != 0;
				name.m_bFunction = (options & 2) != 0;
				name.m_bVBProcedure = (options & 4) != 0;
				name.m_bMacro = (options & 8) != 0;
				name.m_bComplex = (options & 0x10) != 0;
				name.m_bBuiltIn = (options & 0x20) != 0;
				name.m_nFunctionGroup = (options & 0xfc0) >> 6;
				name.setNameDirect(readString(nameLength));
				name.m_formula = formula == null ? readFormula(sheet, 0, 0, m_nPos, formulaSize, bytesLeft(), 32768) : formula;
				if (sheetNumber > 0)
					name.m_sheet = book.makeSheet(sheetNumber - 1, this);
				break;
			}
			case 25:
				if (getWord() != 0)
				{
					if (!book.m_bProtectionSet)
						book.m_nProtection = 0;
					book.m_nProtection |= 0x40000000;
					book.m_bProtectionSet = true;
				}
				break;
			case 26:
				readPageBreaks(sheet.m_printInfo.m_colBreaks, m_nLastRow);
				break;
			case 27:
				readPageBreaks(sheet.m_printInfo.m_rowBreaks, m_nLastCol);
				break;
			case 28:
				readNote();
				break;
			case 29:
			{
				int pane		= get();
				int row			= readRow();
				int col			= readCol();
				int activeRef	= getWord();
				int refCount	= getWord();
				NG selection = viewInfo.getSelection(pane);
				if (selection.getAreaCount() > 0)
					selection.clear();
				while (refCount-- > 0)
				{
					int firstRow	= getWord();
					int lastRow		= getWord();
					selection.addArea(firstRow, get(), lastRow, get(), this);
				}
				selection.setActiveCell(row, col, activeRef, this);
				break;
			}
			case 35:
			{
				YZ calcReader = getCalcReader();
				if (calcReader != null)
				{
					int options		= getWord();
					int sheetNumber	= getShort() - 1;
					getShort();
					calcReader.readExternName(readString(get()), (options & 1) != 0, sheetNumber);
				}
				break;
			}
			case 38:
				sheet.m_printInfo.m_dLeftMargin = getDouble();
				break;
			case 39:
				sheet.m_printInfo.m_dRightMargin = getDouble();
				break;
			case 40:
				sheet.m_printInfo.m_dTopMargin = getDouble();
				break;
			case 41:
				sheet.m_printInfo.m_dBottomMargin = getDouble();
				break;
			case 42:
				if (!bHeaderFooter)
					sheet.m_printInfo.m_bPrintRowHeaders = sheet.m_printInfo.m_bPrintColHeaders = getShortBoolean();
				break;
			case 43:
				sheet.m_printInfo.m_bPrintGridlines = getShortBoolean();
				break;
			case 47:
				// encrypted file
				m_cipher = new EI(m_book.getGroup(), (int)m_file.getPosition() - bytesLeft(), this.m_buf, m_nPos,
					bytesLeft(), m_password);
				m_book.m_security.m_nCipher = m_cipher.m_eCipher;
				m_book.m_security.m_password = m_cipher.m_strPassword;
				m_bEncrypted = true;
				break;
			case 49:
			{
				short height	= getShort();
				int options		= getWord();
				int color		= getWord();
				int weight		= getWord();
				int escapement	= getWord();
				int underline	= get();
				get();
				int charset		= get();
				if (get() == 165)
					m_book.V = true;
				String name = readString(get());
				if (fontIndex == 4)
					fontIndex++;
				N.T_2 font = book.makeFont(fontIndex++);
				font.setFont(height, weight >= 700, (options & 2) != 0, underline, (options & 8) != 0,
					(options & 0x10) != 0, (options & 0x20) != 0, fixClr(color, 0), name, charset);
				if ((escapement & 1) != 0)
					font.m_bSuperscript = true;
				if ((escapement & 2) != 0)
					font.m_bSubscript = true;
				break;
			}
			case 60:
			case 134:
			case 353:
			case 429:
			case 1212:
			case 61882:
			case 63429:
			case 63432:
			case 63441:
			case 63442:
			case 63443:
			case 63453:
			case 63456:
			case 63457:
			case 63462:
			case 63465:
			case 63466:
			case 63473:
			case 63476:
			case 63480:
			case 63482:
			case 63484:
			case 63485:
				// ignored
				break;
			case 61:
			{
				EZ bookView			= book.m_bookView;
				short left			= getShort();
				short top			= getShort();
				int right			= left + getWord();
				int bottom			= top + getWord();
				int options			= getWord();
				int activeSheet		= getWord();
				int firstTab		= getWord();
				int selectedTabs	= getWord();
				double tabRatio		= getWord() / 1000.0;
				boolean hidden		= (options & 1) != 0;
				boolean iconic		= (options & 2) != 0;
				verticalScrollBar			= (options & 0x10) == 0 ? (short)0 : (short)2;
				horizontalScrollBar	= (options & 8) == 0 ? (short)0 : (short)2;
				bookView.setWindow(left, top, right, bottom, activeSheet, firstTab, selectedTabs, tabRatio, hidden, iconic,
					bHeaderFooter ? bookView.getShowTabs() : (short)((options & 0x20) == 0 ? 0 : 1), this);
				break;
			}
			case 65:
				viewInfo.setPanes(getWord(), getWord(), readRow(), readCol(), getWord(), this);
				break;
			case 91:
				skip(2);
				m_book.m_security.m_nWritePasswordHash = (short)getWord();
				if (m_book.m_security.m_nWritePasswordHash != 0)
					m_book.m_security.m_userName = readString();
				break;
			case 93:
				if (m_nDrawingRecordType != 236)
					readObjRecord();
				else
					readSubRecords(getDrawingReader().m_sp);
				break;
			case 94:
				needsRecalc = true;
				break;
			case 95:
				book.m_bRecalcBeforeSave = getShortBoolean();
				break;
			case 125:
			{
				int firstCol	= getWord();
				int lastCol		= getWord();
				int width		= getWord();
				int xf			= getWord();
				int options		= getWord();
				if (lastCol == m_nLastCol + 1)
					lastCol = m_nLastCol;
				if (lastCol < firstCol)
					throwCorruptFile();
				sheet.setColInfo(firstCol, lastCol, false, width, book.safeGetFormat(xf), (options & 0x700) >> 8,
					(options & 0x1000) != 0, (options & 1) != 0);
				break;
			}
			case 127:
				if (this.lastShape != null && this.lastShape.getType() == 3)
				{
					J.FC picture = (J.FC)this.lastShape;
					short recordType = getShort();
					getShort();
					int drawingDataLen = getInt();

					byte[] drawingData = new byte[drawingDataLen];
					get(drawingData, 0, drawingDataLen);
					if ((recordType == 129) || (recordType == 130)) 
					{
						// the data holds a file name, read only inside the working folder
						try 
						{
							String fileName = new String(drawingData);
							java.nio.file.Path folder = new File("").getCanonicalFile().toPath();
							if (!new File(fileName).getCanonicalFile().toPath().startsWith(folder))
								throw new java.io.FileNotFoundException(fileName);
							try (FileInputStream stream = new FileInputStream(fileName))
							{
								int fileSize = stream.available();
								drawingData = new byte[fileSize];
								if (stream.read(drawingData) != fileSize) 
								{
									drawingData = null;
								}
							}
						} 
						catch (Exception e) 
						{
							drawingData = null;
						}
					}
					picture.initFromOldObj(drawingData);
				}
				break;
			case 129:
			{
				int options = getWord();
				sheet.m_printInfo.m_bFitToPage		= (options & 0x100) != 0;
				sheet.m_bLotusEvaluation	= (options & 0x4000) != 0;
				sheet.m_rowInfo.m_bSummaryBeforeDetail			= (options & 0x40) == 0;
				sheet.m_colInfo.m_bSummaryBeforeDetail			= (options & 0x80) == 0;
				break;
			}
			case 131:
				sheet.m_printInfo.m_bHCenter = getShortBoolean();
				break;
			case 132:
				sheet.m_printInfo.m_bVCenter = getShortBoolean();
				break;
			case 133:
			{
				int position = m_bNoSheetOffsets ? 0 : getInt();
				if (m_bEncrypted)
				{
					m_cipher.cycle(m_nPos);
					m_cipher.decrypt(this.m_buf, m_nPos, m_nRecordLength);
				}
				int visibility	= get();
				int type		= get();
				String name		= readString(get());
				VH newSheet		= book.makeSheet(boundSheetIndex, this);
				newSheet.initName(name, false, false);
				newSheet.m_nStreamPos		= position;
				newSheet.m_nHiddenState	= (short)(visibility & 3);
				switch (type)
				{
					case 1:
						newSheet.m_eSheetType = 2;
						break;
					case 2:
						if (getCalcReader() != null)
							newSheet.initChartSheet();
						break;
					default:
						break;
				}
				boundSheetIndex++;
				break;
			}
			case 146:
			{
				int count = getWord();
				for (int i = 0; i < count; i++)
				{
					int red		= get();
					int green	= get();
					int blue	= get();
					skip(1);
					palette.setRGB(i + 8, red, green, blue);
				}
				break;
			}
			case 153:
				sheet.m_colInfo.setSize(getWord(), false);
				break;
			case 155:
				sheet.getDataFilter().setHidingData(true);
				break;
			case 157:
				sheet.getDataFilter().createAutoFilters(getShort());
				break;
			case 158:
				sheet.getDataFilter().read(this);
				break;
			case 160:
				readZoom(sheet);
				break;
			case 161:
			{
				short paperSize			= getShort();
				short scale				= getShort();
				sheet.m_printInfo.m_iPageStart	= getWord();
				sheet.m_printInfo.m_iFitWidth	= getWord();
				sheet.m_printInfo.m_iFitHeight	= getWord();
				int options				= getWord();
				short resolution		= getShort();
				short verticalResolution	= getShort();
				sheet.m_printInfo.m_dHeaderMargin	= getDouble();
				sheet.m_printInfo.m_dFooterMargin	= getDouble();
				int copies				= getWord();
				sheet.m_printInfo.m_bNew		= (options & 4) != 0;
				sheet.m_printInfo.m_bNoColor	= (options & 8) != 0;
				if (!sheet.m_printInfo.m_bNew)
				{
					sheet.m_printInfo.m_sPaperSize			= paperSize;
					sheet.m_printInfo.m_sScale				= scale;
					sheet.m_printInfo.m_bLeftToRight		= (options & 1) != 0;
					sheet.m_printInfo.m_bLandscape			= (options & 2) == 0;
					sheet.m_printInfo.m_sRes				= resolution;
					sheet.m_printInfo.m_sVRes				= verticalResolution;
					sheet.m_printInfo.m_iNumCopies			= copies;
					sheet.m_printInfo.m_bAutoPageNumbering	= (options & 0x80) == 0;
				}
				break;
			}
			case 189:
			{
				int row		= readRow();
				int col		= readCol();
				int lastCol	= col + bytesLeft() / 6 - 1;
				prepareRow(row, lastCol);
				FC[] cells = currentRowData.m_cells;
				while (col <= lastCol)
				{
					FC cell = cells[col++] = new FC(sheet, readFormat());
					cell.setValue(getRK());
				}
				break;
			}
			case 190:
			{
				int row		= readRow();
				int col		= readCol();
				int lastCol	= col + (bytesLeft() - 1) / 2 - 1;
				prepareRow(row, lastCol);
				FC[] cells = currentRowData.m_cells;
				while (col <= lastCol)
				{
					cells[col++] = new FC(sheet, readFormat());
				}
				break;
			}
			case 211:
				book.m_bHadVbaModuleDeleted = false;
				break;
			case 214:
			case 253:
			case 516:
			{
				FC cell = newCell(readRow(), readCol(), readFormat());
				if (m_nRecordType != 253)
				{
					readString(this.m_cb, getWord());
					N.NI text = this.m_cb;
					PI textRuns = text.m_textRuns;
					if (textRuns == null)
					{
						cell.makeEmptyText(text.m_nLength).init(text);
					}
					else
					{
						if (textRuns.getFont(0) == null)
							textRuns.setFont(0, cell.m_format.m_font);
						cell.setMFCharBuffer(new N.NI(text, textRuns));
					}
					break;
				}
				int index = getInt();
				ZI.R_2 text = sharedStrings[index];
				PI textRuns = N.NI.getTextRuns(text);
				int byteIndex = index / 8;
				int flag = 1 << index % 8;
				if ((sharedStringUsed[byteIndex] & flag) != 0)
				{
					// shared string is already used by another cell, copy it
					if (textRuns == null)
					{
						cell.makeEmptyText(text.m_nLength).init(text);
					}
					else
					{
						if (textRuns.getFont(0) == null)
							textRuns.setFont(0, cell.m_format.m_font);
						cell.setMFCharBuffer(new N.NI(text, textRuns));
					}
					break;
				}
				sharedStringUsed[byteIndex] |= flag;
				cell.m_text = text;
				cell.m_eType = 2;
				if (textRuns != null)
				{
					if (textRuns.getFont(0) == null)
						textRuns.setFont(0, cell.m_format.m_font);
					cell.m_nBits |= 0x800;
				}
				break;
			}
			case 221:
				getShort();
				break;
			case 224:
			{
				byte[] data = new byte[m_nRecordLength];
				System.arraycopy(this.m_buf, m_nPos, data, 0, m_nRecordLength);
				checksum = crc.update_crc(checksum, data, data.length);
				int fontId			= getWord();
				int formatId		= getWord();
				int protection		= getWord();
				int alignment		= getWord();
				int alignment2		= getWord();
				int borderStyles	= getWord();
				int borderColors	= getWord();
				int border2Low		= getWord();
				FS format = new FS();
				int border2			= border2Low | getWord() << 16;
				int fill			= getWord();
				int foreColor		= fill & 0x7f;
				int backColor		= (fill & 0x3f80) >> 7;
				if (N.H_2.isPattern((border2 & 0xfc000000) >> 26))
				{
					int color	= foreColor;
					foreColor	= backColor;
					backColor	= color;
				}
				short rotation = (short)fixRotation((alignment & 0xff00) >> 8);
				format.init(book.makeFont(fontId), book.makeValueFormat(formatId, 0, true), book.makeValidationRule(0),
					(protection & 1) != 0, (protection & 2) != 0, (protection & 4) != 0, (protection & 8) != 0,
					(protection & 0xfff0) >> 4, null, (short)(alignment & 7), alignment2 & 0xf, (alignment & 8) != 0,
					(short)((alignment & 0x70) >> 4), rotation, false, (short)((alignment2 & 0xc0) >> 6),
					(alignment2 & 0x400) != 0, (alignment2 & 0x800) != 0, (alignment2 & 0x1000) != 0,
					(alignment2 & 0x2000) != 0, (alignment2 & 0x4000) != 0, (alignment2 & 0x8000) != 0,
					(border2 & 0xfc000000) >> 26, fixClr(foreColor, 1), fixClr(backColor, 0), (fill & 0x4000) != 0);
				if ((alignment2 & 0x10) != 0)
					format.m_bShrinkToFit = (alignment2 & 0x10) != 0;
				format.m_border.set(borderStyles & 0xf, (borderStyles & 0xf00) >> 8, (borderStyles & 0xf0) >> 4,
					(borderStyles & 0xf000) >> 12, (border2 & 0x1e00000) >> 21, new SZ(fixClr(borderColors & 0x7f, 0)),
					new SZ(fixClr(border2 & 0x7f, 0)), new SZ(fixClr((borderColors & 0x3f80) >> 7, 0)),
					new SZ(fixClr((border2 & 0x3f80) >> 7, 0)), new SZ(fixClr((border2 & 0x1fc000) >> 14, 0)),
					(borderColors & 0x8000) != 0, (borderColors & 0x4000) != 0);
				if ((border2 & 0x2000000) != 0)
					format.m_bExtXF = true;
				book.m_formats.add(format);
				break;
			}
			case 229:
			{
				int count = getWord();
				for (int i = 0; i < count; i++)
				{
					int firstRow	= readRow();
					int lastRow		= readRow();
					int firstCol	= readCol();
					int lastCol		= readCol();
					JA range = new JA(sheet, firstRow, firstCol, lastRow, lastCol);
					if (!(range.isWholeRows() | range.isWholeCols()))
					{
						range.insertAnchor(sheet, false);
						XI cells = new XI(sheet, firstRow, firstCol, lastRow, lastCol);
						if (cells.getFirst())
						{
							do
							{
								cells.m_cell.m_format.m_bMergeCells = true;
							} while (cells.getNext());
						}
					}
				}
				break;
			}
			case 235:
			{
				int offset = m_nPos;
				m_nPos = m_nRecordLength;
				getDrawingReader().read(book.getDrawingGroupImpl(), book, this.m_buf, offset, m_nRecordLength);
				break;
			}
			case 236:
			{
				int offset = m_nPos;
				m_nPos = m_nRecordLength;
				currentSheet.setDrawing((GF)getDrawingReader().readDrawing(currentSheet, currentSheet.getDrawingClient(),
					this.m_buf, offset, m_nRecordLength), this);
				m_nDrawingRecordType = 236;
				break;
			}
			case 237:
			{
				int offset = m_nPos;
				m_nPos = m_nRecordLength;
				getDrawingReader().readSelection(viewInfo.getSelection().getDrawingSelection(), currentSheet,
					this.m_buf, offset, m_nRecordLength);
				break;
			}
			case 252:
			{
				skip(4);
				int count = getInt();
				sharedStrings		= new ZI.R_2[count];
				sharedStringUsed	= new byte[(count + 7) / 8];
				for (int i = 0; i < count; i++)
				{
					sharedStrings[i] = readString(null, getWord());
				}
				break;
			}
			case 421:
				throwNotSupported();
				break;
			case 430:
			{
				YZ calcReader = getCalcReader();
				if (calcReader != null)
				{
					boolean		selfReference	= false;
					boolean		addIn			= false;
					int			sheetCount		= getWord();
					String		fileName		= null;
					String[]	sheetNames		= null;
					if (bytesLeft() == 2 && this.m_buf[2] == 1)
					{
						if (this.m_buf[3] == 4)
							selfReference = true;
						else if (this.m_buf[3] == 58)
							addIn = true;
					}
					if (!selfReference && !addIn)
					{
						readString(this.m_cb, getWord());
						if (this.m_cb.charAt(0) != '\u0001')
						{
							// plain file name
						}
						else if (this.m_cb.charAt(1) == '\u0005')
						{
							this.m_cb.delete(0, 3);
						}
						else
						{
							// decode the encoded file path
							this.m_cb.delete(0, 1);
							int index = this.m_cb.m_nLength;
							while (index-- > 0)
							{
								switch (this.m_cb.charAt(index))
								{
									case '\u0001':
										if (this.m_cb.charAt(index + 1) == '@')
										{
											this.m_cb.m_chars[index] = this.m_cb.m_chars[index + 1] = File.separatorChar;
											break;
										}
										this.m_cb.m_chars[index] = this.m_cb.m_chars[index + 1];
										this.m_cb.m_chars[index + 1] = ':';
										this.m_cb.insert('\\', index + 2);
										break;
									case '\u0002':
									case '\u0003':
										this.m_cb.m_chars[index] = File.separatorChar;
										break;
									case '\u0004':
										this.m_cb.m_chars[index] = this.m_cb.m_chars[index + 1] = '.';
										this.m_cb.insert(File.separatorChar, index + 2);
										break;
									case '\u0005':
									case '\u0006':
									case '\u0007':
									case '\b':
										this.m_cb.delete(index, 1);
										break;
									default:
										break;
								}
							}
						}
						fileName	= this.m_cb.toString();
						sheetNames	= new String[sheetCount];
						for (int i = 0; i < sheetCount; i++)
						{
							sheetNames[i] = readString();
						}
					}
					calcReader.readSupBook(selfReference, addIn, fileName, sheetNames);
				}
				break;
			}
			case 432:
			{
				YB format = YB.create(sheet);
				getWord();
				int options = getWord();
				format.setToughRecalc((options & 1) != 0);
				int id = options >> 1 & 0xffff;
				format.m_nID = id;
				conditionalFormats.put(id, format);
				readRow();
				readRow();
				readCol();
				readCol();
				DG ranges = new DG();
				int rangeCount = getWord();
				ruleCount = 0;
				if (rangeCount == 0)
				{
					conditionalFormat = null;
					break;
				}
				for (int i = 0; i < rangeCount; i++)
				{
					int firstRow	= readRow();
					int lastRow		= readRow();
					ranges.add(firstRow, readCol(), lastRow, readCol());
				}
				format.setRanges(ranges);
				conditionalFormat = format;
				sheet.addConditionalFormatInfo(format);
				break;
			}
			case 433:
				if (conditionalFormat != null)
				{
					ruleCount++;
					RB rule = new RB(sheet);
					rule.setType((short)get());
					rule.setOperator((short)get());
					int formula1Size = getWord();
					int formula2Size = getWord();
					readDifferentialFormat(rule);
					if (formula1Size > 0)
						rule.m_formula1.m_formula = readFormula(sheet, 0, 0, m_nPos, formula1Size, formula1Size, 0);
					if (formula2Size > 0)
						rule.m_formula2.m_formula = readFormula(sheet, 0, 0, m_nPos + formula1Size, formula2Size, formula2Size, 0);
					conditionalFormat.add(rule);
				}
				break;
			case 434:
				new QD().ParseStructure(this);
				break;
			case 442:
				if (sheetIndex < 0)
					book.m_codeName = readString();
				else
					sheet.m_codeName = readString();
				break;
			case 445:
				book.m_bHadVbaModuleDeleted = true;
				break;
			case 446:
			{
				PD validation = new PD(sheet);
				validation.ParseStructure(this);
				sheet.addValidation(validation);
				break;
			}
			case 512:
			{
				getInt();
				int lastRow = getInt();
				if (lastRow > 0)
					sheet.initRow(lastRow - 1);
				break;
			}
			case 513:
				newCell(readRow(), readCol(), readFormat());
				break;
			case 515:
				newCell(readRow(), readCol(), readFormat()).setValue(getDouble());
				break;
			case 519:
			{
				int stringLength = getWord();
				if (formulaCell == null)
					throwCorruptFile();
				readString(this.m_cb, stringLength);
				formulaCell.makeEmptyText(stringLength).init(this.m_cb);
				break;
			}
			case 520:
			{
				int row			= readRow();
				int firstCol	= getWord();
				int lastCol		= getWord();
				int height		= getWord();
				getWord();
				getWord();
				int options		= getWord();
				int xf			= getWord() & 0xfff;
				if (firstCol < 0 || firstCol > lastCol || lastCol > 16384)
					throwCorruptFile();
				if (lastCol > 0)
					sheet.initRow(row).growCells(lastCol - 1);
				boolean defaultHeight = (options & 0x40) == 0;
				int rowHeight = height & 0x7fff;
				sheet.setRowInfo(row, row, isDefaultSize(sheet.m_rowInfo.m_nSize, sheet.m_rowInfo.m_bAutoSize, defaultHeight, rowHeight),
					defaultHeight, rowHeight,
					(options & 0x80) == 0 ? book.getDefaultFormat() : book.safeGetFormat(xf), options & 7,
					(options & 0x10) != 0, (options & 0x20) != 0);
				break;
			}
			case 549:
			{
				int options	= getWord();
				int height	= getWord();
				sheet.m_rowInfo.setSize(height, (options & 1) == 0);
				if ((options & 2) != 0)
					sheet.m_rowInfo.setHidden(0, 1073741823, true);
				break;
			}
			case 574:
				readSheetView(book, sheet);
				break;
			case 638:
				newCell(readRow(), readCol(), readFormat()).setValue(getRK());
				break;
			case 1054:
			{
				int index = getWord();
				readFormatText();
				ZI.LS valueFormat = book.makeValueFormat(index, index, false);
				if (!valueFormat.parse(book.getGroup(), m_formatText, null, localeInfo))
				{
					m_formatText.restart();
					valueFormat.m_cbBadFormat = new ZI.R_2(m_formatText.toString());
				}
				break;
			}
			case 2057:
				if (recordCount <= 2)
				{
					if (!m_bNoSheetOffsets && bytesLeft() >= 12)
					{
						skip(8);
						int flags = getInt();
						m_book.m_bWinAny		= (flags & 8) != 0;
						m_book.m_bMacAny		= (flags & 0x10) != 0;
						m_book.m_bBetaAny	= (flags & 0x20) != 0;
						m_book.m_bRiscAny		= (flags & 0x100) != 0;
					}
					break;
				}
				// skip an embedded substream
				do
				{
					readRecord();
				} while (m_nRecordType != 10);
				break;
			case 2146:
			{
				byte[] data = new byte[m_nRecordLength];
				System.arraycopy(this.m_buf, m_nPos - 2, data, 0, m_nRecordLength);
				getShort();
				getInt();
				getInt();
				getInt();
				short tabColor = getShort();
				sheet.setSheetLayoutData(data);
				sheet.setSheetTabColor(tabColor);
				break;
			}
			case 2150:
			{
				int offset = 14;
				getWord();
				skip(8);
				int flags = get();
				if ((flags & 1) != 0)
				{
					try
					{
						readHeaderFooterDrawing();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				}
				if ((flags & 2) != 0)
				{
					J.W_2 hfGroup = book.getHFGroupImpl();
					hfGroup.bHeaderFooter = true;
					getHeaderFooterDrawingReader().read(hfGroup, book, this.m_buf, offset, m_nRecordLength);
				}
				break;
			}
			case 2151:
				skip(17);
				if (bytesLeft() >= 4)
				{
					sheet.m_nAllowedActions = getInt();
					sheet.m_bAllowedActionsSet = true;
				}
				break;
			case 2169:
			{
				YB format = YB.create(sheet);
				getWord();
				skip(8);
				getWord();
				int options = getWord();
				format.setToughRecalc((options & 1) != 0);
				int id = options >> 1 & 0xffff;
				format.m_nID = id;
				conditionalFormats.put(id, format);
				readRow();
				readRow();
				readCol();
				readCol();
				DG ranges = new DG();
				int rangeCount = getWord();
				ruleCount = 0;
				if (rangeCount == 0)
				{
					conditionalFormat = null;
					break;
				}
				for (int i = 0; i < rangeCount; i++)
				{
					int firstRow	= readRow();
					int lastRow		= readRow();
					ranges.add(firstRow, readCol(), lastRow, readCol());
				}
				format.setRanges(ranges);
				conditionalFormat = format;
				sheet.addConditionalFormatInfo(format);
				break;
			}
			case 2170:
				if (conditionalFormat != null)
				{
					getWord();
					skip(8);
					RB rule = new RB(sheet);
					int type		= get();
					int operator	= get();
					rule.setType((short)type);
					rule.setOperator((short)operator);
					int formula1Size	= getWord();
					int formula2Size	= getWord();
					int formatSize		= getInt();
					int formatStart		= m_nPos;
					if (formatSize > 0)
						readDifferentialFormat(rule);
					m_nPos = formatStart + formatSize;
					if (formula1Size > 0)
						rule.m_formula1.m_formula = readFormula(sheet, 0, 0, m_nPos, formula1Size, formula1Size, 0);
					if (formula2Size > 0)
						rule.m_formula2.m_formula = readFormula(sheet, 0, 0, m_nPos + formula1Size, formula2Size, formula2Size, 0);
					m_nPos = m_nPos + formula1Size + formula2Size;
					int formula3Size = getWord();
					m_nPos += formula3Size;
					get();
					rule.m_priority = getWord();
					getWord();
					int extraSize = get();
					if (extraSize != 0)
						skip(extraSize);
					conditionalFormat.add(rule);
				}
				break;
			case 2171:
			{
				getWord();
				skip(8);
				int isCF12	= getInt();
				int id		= getWord();
				if (isCF12 == 0)
				{
					RB rule = conditionalFormats.get(id).getConditionalFormat(getWord());
					get();
					get();
					rule.m_priority = getWord();
					get();
					if (get() == 1)
					{
						int formatSize	= getInt();
						int formatStart	= m_nPos;
						readDifferentialFormat(rule);
						m_nPos = formatStart + formatSize;
					}
					int extraSize = get();
					if (extraSize != 0)
						skip(extraSize);
				}
				break;
			}
			case 2172:
				getShort();
				getInt();
				getInt();
				getShort();
				getShort();
				getInt();
				break;
			case 2173:
			{
				byte[] data = new byte[m_nRecordLength];
				System.arraycopy(this.m_buf, m_nPos - 2, data, 0, m_nRecordLength);
				getShort();
				getInt();
				getInt();
				getShort();
				short xf = getShort();
				if (xf >= book.getFormatCount())
					break;
				FS format = book.getFormat(xf);
				if (format != null)
					format.m_extData = data;
				getShort();
				short count = getShort();
				for (int i = 0; i < count; i++)
				{
					getShort();
					skip(getShort() - 4);
				}
				break;
			}
			case 2187:
				readExtendedSheetView(book, sheet);
				break;
			case 63450:
			{
				short cacheSheetCount = getShort();
				if (cacheSheetCount > 0)
				{
					m_book.initCacheSheets(cacheSheetCount);
					if (++cacheSheetIndex != 0)
						throwCorruptFile();
					sheet		= currentSheet = m_book.getCacheSheet(cacheSheetIndex).getSheet();
					viewInfo	= sheet.getHeadlessSheetViewInfo();
					currentRow		= -1;
					sheet.m_printInfo.m_header = sheet.m_printInfo.m_footer = "";
					readRecord();
					if (m_nRecordType != 2057)
						throwCorruptFile();
				}
				break;
			}
			case 63467:
			{
				int value1 = getWord();
				int value2 = getWord();
				getWord();
				viewInfo.setCachedValues(value1, value2, this);
				if (bytesLeft() != 0)
				{
					getWord();
					getWord();
					getWord();
					int colors	= getWord();
					int flags	= getWord();
					if ((colors & 0x8000) != 0)
						viewInfo.setCachedColors(fixClr((colors & 0x7f00) >> 8, 1), fixClr(colors & 0x7f, 2), this);
					viewInfo.setCachedOptions((flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0, this);
				}
				break;
			}
			case 63468:
				sheet.setColText(readCol(), readString());
				break;
			case 63469:
				sheet.setRowText(readRow(), readString());
				break;
			case 63470:
				sheet.setTopLeftText(readString());
				break;
			case 63471:
				sheet.m_topLeftHeaderFormat	= book.safeGetFormat(getWord());
				sheet.m_rowHeaderFormat		= book.safeGetFormat(getWord());
				sheet.m_colHeaderFormat		= book.safeGetFormat(getWord());
				sheet.setHeaderWidth(getWord(), false);
				sheet.setHeaderHeight(getWord(), false);
				break;
			case 63472:
			{
				int options	= getWord();
				int flags	= getWord();
				int color1	= getRGB();
				int color2	= getRGB();
				int col		= readCol();
				int row		= readRow();
				short style1	= (short)(options & 7);
				short style2	= (short)(options >> 3 & 7);
				short style3	= (short)(options >> 6 & 7);
				viewInfo.setCachedView(color1, color2, col, row, style1, style2, style3, (flags & 1) != 0, (flags & 2) != 0,
					(flags & 4) != 0, (flags & 8) != 0, (flags & 0x10) != 0, (flags & 0x20) != 0, (flags & 0x40) != 0,
					(flags & 0x80) != 0, (flags & 0x400) != 0, (flags & 0x800) != 0, (flags & 0x1000) != 0,
					(flags & 0x4000) != 0, (flags & 0x8000) != 0, this);
				sheet.setViewFlag((flags & 0x2000) != 0, this);
				sheet.m_printInfo.setPrintHeaders((flags & 0x100) != 0, (flags & 0x200) != 0);
				break;
			}
			case 63474:
			{
				// cached cells, each one only stores what differs from the previous cell
				short	type	= 1;
				FS		format	= book.getDefaultFormat();
				double	number	= 0.0;
				N.NI	text	= new N.NI();
				UZ		formula	= null;
				int		row		= -1;
				int		col		= -1;
				FC[]	cells	= null;
				while (true)
				{
					int flags = readCellFlags();
					if ((flags & 0x400000) != 0)
						continue records;
					if ((flags & 1) != 0)
						type = (short)get();
					if ((flags & 2) != 0)
						number = getDouble();
					if ((flags & 0x100) != 0)
						readString(text);
					if ((flags & 8) != 0)
						format = readFormat();
					if ((flags & 0x10) != 0)
						formula = readIndexedFormula(0);
					if ((flags & 0x200) != 0)
						readString();
					int newRow = (flags & 0x20) == 0 ? (flags & 0x80) == 0 ? row : row - 1 : readRow();
					col = (flags & 0x40) == 0 ? col - 1 : readCol();
					if (newRow != row)
					{
						row = newRow;
						AG rowData = sheet.initRow(newRow);
						rowData.growCells(col, true);
						cells = rowData.m_cells;
					}
					FC cell = cells[col] = formula == null ? new FC(sheet, format)
						: getCalcEngine().getFormulaCell(sheet, format, row, col, formula);
					if ((cell.m_eType = (byte)type) == 2)
					{
						PI textRuns = text.getTextRuns();
						if (textRuns == null)
						{
							cell.m_text = new ZI.R_2(text);
							continue;
						}
						cell.m_text = new N.NI(text, textRuns);
						cell.m_nBits |= 0x800;
						continue;
					}
					if (type != 0)
						cell.m_nNumber = number;
				}
			}
			case 63475:
			{
				YZ calcReader = getCalcReader();
				if (calcReader != null)
					calcReader.readFormulas(this);
				break;
			}
			case 63486:
				readObjRecord();
				break;
			case 63487:
				if (this.lastShape != null)
					this.lastShape.putString((short)896, readString());
				break;
			default:
				// let the additional readers try the record
				this.subReaders.read(m_nRecordType, sheet);
				break;
			}
		}
	}

	private void readDocumentProperties()
	{
		try
		{
			QI f	= rootStorage.openStream("\u0005SummaryInformation", 16);
			byte[] summaryData = new byte[(int)f.length()];
			f.read(summaryData, 0, summaryData.length);

			D_2 dataStream = new D_2(summaryData);
			P.O_2 summaryELF = new P.O_2(dataStream);

			m_book.getBuiltInDocumentProperties().Parse(summaryELF);
		}
		catch (Exception e) {}

		try
		{
			QI f	= rootStorage.openStream("\u0005DocumentSummaryInformation", 16);
			byte[] summaryData = new byte[(int)f.length()];
			f.read(summaryData, 0, summaryData.length);

			D_2 dataStream = new D_2(summaryData);
			P.O_2 summaryELF = new P.O_2(dataStream);

			m_book.getBuiltInDocumentProperties().Parse(summaryELF);
			m_book.getCustomDocumentProperties().Parse(summaryELF);
		}
		catch (Exception e) {}
	}

	/**
	 *	Creates the missing cells of the merged cell ranges
	 */
	private void fillMergedCells()
	{
		int sheetsInBookCount	= m_book.getSheetCount();

		for (int i = 0; i < sheetsInBookCount; i++)
		{
			VH	sheet		= (VH)m_book.getSheet(i);

			NZ.Iterator j = sheet.getMergedCellsIterator();

			while (j.next())
			{
				N_2	cdesc	= (N_2)j.get();

				int	rowFirst	= cdesc.getRow1();
				int	colFirst	= cdesc.getCol1();
				int	rowLast		= cdesc.getRow2();
				int	colLast		= cdesc.getCol2();

				for (int r = rowFirst; r <= rowLast; r++)
					for (int c = colFirst; c <= colLast; c++)
					{
						if (sheet.getCell(c, r) == null)
						{
							FC cell = sheet.newCell(r, c, false, true, false);
							cell.m_format = m_book.m_formats.withMergeFlag(cell.m_format, true);
						}
					}
			}
		}
	}
	
	private void readPageBreaks(LA breaks, int limit)
		throws Exception
	{
		int count	= breaks.m_nCount = getWord();
		int index	= 0;
		
		int[]	tmp			= new int[count];
		boolean	wholeSheet	= (bytesLeft() == 6 * count);
		
		for (int i = 0; i < count; i++)
		{
			int row	= getWord();
			
			if (wholeSheet)
			{
				int ds	= getWord();
				int dr	= getWord();
				if (ds != 0 || dr != limit)
					continue;
			}
			tmp[index++] = row;
		}
		
		breaks.m_breaks	= tmp;
		breaks.m_nCount	= index;
	}
	
	/**
	 *	Reads a format index and returns the format
	 *
	 *@return        the cell format
	 */
	final FS readFormat()
		throws Exception
	{
		return formats.getFormat(getWord());
	}

	final void readFormatText()
		throws ZI.RC, IOException
	{
		int stringLength = getWord();
        readString(m_cb, stringLength);
        m_formatText.init(m_cb);
	}

	/** 
	 * Changes color number from original BIFF to our
	 * @param color the BIFF color index
	 * @param def   the color used for out of range values
	 * @return the color index
	 */
	public static int fixClr(int color, int def)
	{
		return color <= 63 ? color : color <= 65 ? color - 64 : def;
	}
	
	/**
	 *	Prepares data storage arrays etc. for the given cell range
	 *	with parameters (rowBegin, colBegin-colEnd)
	 *
	 *@param  row   row index
	 *@param  colend   column2 index
	 */
	final void prepareRow(int row, int colend)
	{
			if (row != currentRow){
				VH	sheet	= this.currentSheet;
				currentRow		= row;
				currentRowData			= sheet.initRow(row);
				currentRowSize			= currentRowData.getSize();
			}
	
			if (colend >= currentRowSize)
			{
				currentRowData.setSize(currentRowSize = colend+1, true);
			}
	}

     /**
	 *	Creates a cell in the current row data
	 *@param r      row index
	 *@param c      column index
	 *@param fs     cell format
	 */
	final FC newCell(int r, int c, FS fs)
		throws KF
	{
		prepareRow(r, c);
		return currentRowData.m_cells[c] = new FC(currentSheet, fs);
	}

	final UZ readIndexedFormula(int type)
		throws Exception
	{
		int sharedIndex = getInt();
		if (sharedIndex == -1)
		{
			return null;
		}
		
		YZ calcReader = getCalcReader();
		return calcReader == null ? null : calcReader.getFormulaFromIndex(sharedIndex, type);
	}

	/**
	 *	Parses a formula from the record buffer
	 *@param  sheet        the sheet of the formula
	 *@param  row          row index of the formula
	 *@param  col          column index of the formula
	 *@param  offset       data start
	 *@param  formulaSize  size of the formula tokens
	 *@param  dataSize     size of the formula data
	 *@param  flags        formula flags
	 *@return      the formula or null
	 */
	final UZ readFormula(VH sheet, int row, int col, int offset, int formulaSize, int dataSize, int flags)
		throws Exception
	{
		if (dataSize > 0){
			if (dataSize < formulaSize || offset + dataSize > m_nRecordLength){
				throwCorruptFile();
			}
		
			YZ calcReader = getCalcReader();
			if (calcReader != null){
				return calcReader.readFormula(this.m_buf, offset, formulaSize, dataSize, sheet, row, col, flags);
			}
		}
		return null;
	}

	// MS Office Drawings and Shapes records

	/**
	 *	Reads an OBJ record that is not preceded by drawing data and creates its shape
	 */
	void readObjRecord()
		throws Exception
	{
		J.CB	shape	= null;
		VC anchor = new VC();
		YC		clientData	= new YC();
		this.skip(4);
		clientData.m_nObjectType			= this.getShort();
		clientData.m_nObjectId			= this.getWord();

		int	flags			= this.getWord();
		anchor.m_bDontSize		= (flags & 2) == 0;
		anchor.m_bDontMove		= (flags & 6) == 0;
		anchor.setCol1(this.getWord());
		anchor.m_nC1		= this.getShort();
		anchor.setRow1(this.getWord());
		anchor.m_nR1		= this.getShort();
		anchor.setCol2(this.getWord());
		anchor.m_nC2		= this.getShort();
		anchor.setRow2(this.getWord());
		anchor.m_nR2		= this.getShort();
		int macroSize		= this.getWord();
		this.skip(2);
		int nameLength		= this.get();
		this.skip(3);

		switch (clientData.m_nObjectType)
		{
			case 1:
			{
				J.C_2 line = new J.C_2(currentSheet.getDrawingImpl(), anchor, (short)2);
				line.initProperties();
				shape = line;
				this.readLine(shape, clientData);
				this.readArrowHeads(shape);
				switch (this.get())
				{
					case 0:
						shape.m_bFlipV		= false;
						shape.m_bFlipH		= false;
						break;
					case 1:
						shape.m_bFlipH		= true;
						shape.m_bFlipV		= false;
						break;
					case 2:
						shape.m_bFlipV		= true;
						shape.m_bFlipH		= true;
						break;
					case 3:
						shape.m_bFlipH		= false;
						shape.m_bFlipV		= true;
						break;
					default:
						break;
				}
				this.skip(1);
				this.readShapeName(shape, macroSize, nameLength);
				break;
			}
			case 2:
			{
				J.C_2 rectangle = new J.C_2(currentSheet.getDrawingImpl(), anchor, (short)0);
				rectangle.initProperties();
				shape = rectangle;
				this.readFillAndLine(shape, clientData);
				this.readShapeName(shape, macroSize, nameLength);
				break;
			}
			case 3:
			{
				J.C_2 oval = new J.C_2(currentSheet.getDrawingImpl(), anchor, (short)1);
				oval.initProperties();
				shape = oval;
				this.readFillAndLine(shape, clientData);
				this.readShapeName(shape, macroSize, nameLength);
				break;
			}
			case 5:
			{
				ZJ chart = new ZJ(currentSheet, anchor);
				chart.initProperties();
				shape = chart;
				this.readFillAndLine(shape, clientData);
				this.skip(2);
				this.skip(16);
				this.readShapeName(shape, macroSize, nameLength);
				new FI_2(chart, this, false).read();
				break;
			}
			case 6:
			{
				J.C_2 textBox = new J.C_2(currentSheet.getDrawingImpl(), anchor, (short)3);
				textBox.initProperties();
				shape = textBox;
				this.readFillAndLine(shape, clientData);
				short textLength	= this.getShort();
				this.skip(2);
				short runsSize		= this.getShort();
				this.skip(4);
				IB textObject = shape.m_ct;
				this.readTextOptions(textObject);
				this.skip(12);
				this.readShapeName(shape, macroSize, nameLength);
				ZI.BS textconverter = this.use8BitStrings();
				String text = readString(textLength);
				this.restoreStrings(textconverter);

				// alignment
				if (m_nPos % 2 != 0)
					this.skip(1);

				this.readTextRuns(textObject.m_text, text, runsSize);
				break;
			}
			case 8:
			{
				J.FC picture = new J.FC(currentSheet.getDrawingImpl(), anchor);
				picture.initProperties();
				shape = picture;
				this.readFillAndLine(shape, clientData);
				this.skip(16);
				this.readShapeName(shape, macroSize, nameLength);
				this.skip(4);
				break;
			}
			default:
				break;
		}

		if (shape != null)
		{
			clientData.setShape(shape);
			shape.m_cd	= clientData;
			this.currentSheet.getDrawingImpl().addShape(shape);
			clientData.setPrint((flags & 0x400) != 0);
		}
		this.lastShape	= shape;
	}

	// reads the shape name and skips the macro data
	void readShapeName(J.CB shape, int macroSize, int nameLength)
		throws Exception
	{
			if (nameLength > 0)
			{
				short length = this.getShort();
				
				ZI.BS textconverter = this.use8BitStrings();
				shape.putString((short)896, this.readString(length));
				this.restoreStrings(textconverter);
				// alignment
				if (this.m_nPos % 2 != 0)
					this.skip(1);
			}
			this.skip(macroSize);
	}

	// reads fill and line properties
	void readFillAndLine(J.CB cb, YC clientData)
		throws Exception
	{
		this.readFill(cb, clientData);
		this.readLine(cb, clientData);
		this.getWord();
	}
	
	// parse fill colors (common for all drawings)
	void readFill(J.CB cb, YC clientData)
		throws Exception
	{
		byte backColor	= this.getByte();
		byte foreColor	= this.getByte();
		byte pattern	= this.getByte();
		boolean autoFill = (this.get() & 1) != 0;
		if (autoFill){
			cb.putBool((short)443, true);
			cb.putInt((short)384, 0);
			cb.putInt((short)385, J.GZ.getMsoColor(m_book.getPalette(), 1));
			cb.putInt((short)387, J.GZ.getMsoColor(m_book.getPalette(), 1));
		} else {
			cb.putInt((short)385, J.GZ.getMsoColor(m_book.getPalette(), fixClr(pattern != 1 ? (int)backColor : (int)foreColor, 0)));
			cb.putInt((short)387, J.GZ.getMsoColor(m_book.getPalette(), fixClr(pattern != 1 ? (int)foreColor : (int)backColor, 0)));
			GS.setDrawingPattern(cb, (short)pattern);
		}
		clientData.m_bAutoFill = autoFill;
	}

	// parse line color, style and weight (common for all drawings)
	void readLine(J.CB cb, YC clientData)
		throws Exception
	{
		int color	= fixClr(this.get(), 0);
		cb.putInt((short)448, J.GZ.getMsoColor(m_book.getPalette(), color));
		
		int lineStyle = this.get();
		if (lineStyle != 5 && lineStyle != 255)
		{
			int dashStyle;
			switch (lineStyle)
			{
				case 1:
					dashStyle = 6;
					break;
				case 2:
					dashStyle = 2;
					break;
				case 3:
					dashStyle = 8;
					break;
				case 4:
					dashStyle = 10;
					break;
				case 6:
				case 7:
				case 8:
					dashStyle = 2;
					break;
				default:
					dashStyle = 0;
					break;
			}
			cb.putInt((short)462, dashStyle);
		}
		else
		{
			cb.putBool((short)508, false);
		}

		int lineWidth;
		switch (this.get())
		{
			case 1:
				lineWidth = 12700;
				break;
			case 2:
				lineWidth = 25400;
				break;
			case 3:
				lineWidth = 38100;
				break;
			default:
				lineWidth = 0;
				break;
		}
		cb.putInt((short)459, lineWidth);

		clientData.m_bAutoLine = (this.get() & 1) != 0;
	}

	// parse line arrow heads
	void readArrowHeads(J.CB cb)
		throws Exception
	{
		int arrows		= this.getWord();
		int style		= arrows & 0xf;
		int width		= (arrows & 0xf0) >> 4;
		int length		= (arrows & 0xf00) >> 8;
		int startArrow	= 0;
		int endArrow	= 0;
		switch (style)
		{
			case 1:
				endArrow = 5;
				break;
			case 2:
				endArrow = 1;
				break;
			case 3:
				endArrow = 5;
				startArrow = 5;
				break;
			case 4:
				endArrow = 1;
				startArrow = 1;
				break;
			case 5:
				endArrow = 2;
				break;
			case 6:
				endArrow = 3;
				break;
			case 7:
				endArrow = 4;
				break;
			case 8:
				startArrow = 5;
				break;
			case 9:
				startArrow = 1;
				break;
			case 10:
				startArrow = 2;
				break;
			case 11:
				startArrow = 3;
				break;
			case 12:
				startArrow = 4;
				break;
			case 13:
				endArrow = 2;
				startArrow = 2;
				break;
			case 14:
				endArrow = 3;
				startArrow = 3;
				break;
			case 15:
				endArrow = 4;
				startArrow = 4;
				break;
			default:
				break;
		}
		if (startArrow != 0)
		{
			cb.putInt((short)464, startArrow);
			cb.putInt((short)466, width);
			cb.putInt((short)467, length);
		}
		if (endArrow != 0)
		{
			cb.putInt((short)465, endArrow);
			cb.putInt((short)468, width);
			cb.putInt((short)469, length);
		}
	}

	protected ZI.BS use8BitStrings()
	{
		m_bBiff8Strings	= false;
		ZI.BS textconverter	= m_textConverter;
		if (m_textConverter == null)
		{
			// alloc default text converter object
			m_textConverter		= ZI.FB.getTextConverter(this.currentSheet.getBook().getGroup().getCodePage());
		}
		if (A == null)
		{
			A	= new byte[64];
		}
		return textconverter;
	}

	protected void restoreStrings(ZI.BS textconverter)
	{
		m_bBiff8Strings		= true;
		m_textConverter		= textconverter;
	}

	// reads a note and applies it to the shape with the same id
	private void readNote()
		throws Exception
	{
		short nObjectRow	= this.getShort();
		short nObjectCol	= this.getShort();
		this.getShort();
		short nObjectID		= this.getShort();
		String sAuthor		= this.readString(this.getShort());

		for (ES object = this.currentSheet.getFirstGRObject(); object != null; object = object.getNextObject())
		{
			J.CB shape = object.getShapeImpl();
			if (object.getID() == nObjectID)
			{
				((J.C_2)shape).setRow(nObjectRow);
				((J.C_2)shape).setCol(nObjectCol);
				((J.C_2)shape).setAuthor(sAuthor);
				((J.C_2)shape).m_eShape	= 4;
				return;
			}
		}
	}

	/**
	 *	Reads the sub records of an OBJ record for the given shape
	 *@param  shape  the shape read from the drawing data
	 *@return        the shape, may be replaced by a control shape
	 */
	J.CB readSubRecords(J.CB shape)
		throws Exception
	{
		if (shape == null)
			return null;

		YC clientData		= null;
		short pictureFlags	= 0;
		subRecords:
		while (bytesLeft() >= 4)
		{
			short type	= this.getShort();
			int len		= this.getWord();
			if (len == 0)
				continue;
			if (len > bytesLeft())
				len = bytesLeft();
			int end = len + this.m_nPos;

			switch (type)
			{
				case 0:
					break subRecords;

				case 4:
					if (clientData != null)
					{
						byte[] macroHeader = new byte[4];
						System.arraycopy(this.m_buf, this.m_nPos + 2, macroHeader, 0, 4);
						short formulaSize = this.getShort();
						this.m_nPos += 4;
						this.getByte();
						this.getShort();
						this.getShort();
						this.m_nPos -= 5;
						clientData.setMacro(macroHeader, this.readFormula(this.currentSheet, 0, 0, this.m_nPos, formulaSize, formulaSize, 32768));
					}
					break;

				case 8:
					pictureFlags = this.getShort();
					break;

				case 9:
				{
					boolean isDde		= (pictureFlags & 2) != 0;
					boolean isControl	= (pictureFlags & 0x10) != 0;
					int remaining		= end - this.m_nPos;
					short formulaSize	= this.getShort();
					if (isDde)
					{
						this.skip(7);
						this.getShort();
						this.getShort();
						break;
					}
					if (formulaSize + 2 < remaining)
					{
						String className = null;
						int start = this.m_nPos;
						short embedSize = this.getShort();
						ZA model = null;
						if (clientData.m_control != null)
							model = (ZA)clientData.m_control.getModel();
						if (shape instanceof J.FC)
							((J.FC)shape).setLbm(model = new ZA(new KJ(this.currentSheet, new VC())));
						if (embedSize + 4 <= formulaSize)
						{
							this.skip(embedSize + 4);
							if (this.getByte() == 3)
							{
								short classLength = this.getShort();
								if (classLength > 0)
								{
									className = this.readString(classLength);
									model.setClassName(className);
								}
							}
						}
						this.m_nPos = start + formulaSize;
						model.setStreamStart(this.getInt());
						if (isControl)
						{
							if (className.equalsIgnoreCase("Forms.HTML:Hidden.1") || this.bytesLeft() <= 8)
								break;
							this.skip(8);
							short linkSize = this.getShort();
							if (linkSize > 0)
							{
								int linkStart = this.m_nPos;
								int size = this.getShort();
								if (size > 0)
								{
									UZ rpn = this.readFormula(this.currentSheet, 0, 0, this.m_nPos + 4, size, size, 32768);
									if (rpn != null)
										model.setCellLink(rpn, false);
								}
								this.m_nPos = linkStart;
								this.skip(linkSize);
							}
							short rangeSize = this.getShort();
							if (rangeSize > 0)
							{
								int rangeStart = this.m_nPos;
								int size = this.getShort();
								if (size > 0)
								{
									UZ rpn = this.readFormula(this.currentSheet, 0, 0, this.m_nPos + 4, size, size, 32768);
									if (rpn != null)
										model.setInputRange(rpn, false);
								}
								this.m_nPos = rangeStart;
								this.skip(rangeSize);
							}
						}
					}
					break;
				}

				case 12:
				{
					// scroll bar
					ZA model = null;
					if (clientData.m_control != null)
						model = (ZA)clientData.m_control.getModel();
					this.getInt();
					short value		= this.getShort();
					short minimum	= this.getShort();
					short maximum	= this.getShort();
					short increment	= this.getShort();
					short page		= this.getShort();
					short horizontal	= this.getShort();
					short width		= this.getShort();
					this.getShort();
					model.m_scrollbarValue		= value;
					model.m_scrollbarMinValue	= minimum;
					model.m_scrollbarMaxValue	= maximum;
					model.m_scrollbarIncrement	= increment;
					model.m_scrollbarPage		= page;
					model.m_scrollbarHorizontal	= horizontal;
					model.m_scrollbarWidth		= width;
					break;
				}

				case 14:
					if (clientData != null && clientData.m_control != null && clientData.m_control.getModel() instanceof ZA)
					{
						ZA model	= (ZA)clientData.m_control.getModel();
						int size	= this.getShort();
						if (size > 0)
						{
							UZ rpn = this.readFormula(this.currentSheet, 0, 0, this.m_nPos + 4, size, size, 32768);
							if (rpn != null)
								model.setCellLink(rpn, false);
						}
					}
					break;

				case 18:
				{
					// check box
					byte checked = this.getByte();
					this.getByte();
					this.getInt();
					short options = this.getShort();
					boolean use3dShading = options != 3;
					ZA model = null;
					if (clientData.m_control != null)
						model = (ZA)clientData.m_control.getModel();
					model.setCheckState(checked);
					model.setUse3dShading(use3dShading);
					break;
				}

				case 19:
					// list box data
					if (clientData != null && clientData.m_control != null && clientData.m_control.getModel() instanceof ZA)
					{
						ZA model	= (ZA)clientData.m_control.getModel();
						short size	= this.getShort();
						if (size > 0)
						{
							UZ rpn = this.readFormula(this.currentSheet, 0, 0, this.m_nPos + 6, size - 8, size - 8, 32768);
							if (rpn != null)
								model.setInputRange(rpn, false);
							this.m_nPos += size;
						}
						short lineCount	= this.getShort();
						short selected	= this.getShort();
						short options	= this.getShort();
						model.setUse3dShading((options & 8) == 0);
						switch (clientData.m_nObjectType)
						{
							case 20:
							{
								boolean hasHandler = (options & 1) != 0;
								KJ.Model dropDown = (KJ.Model)model;
								this.getShort();
								short style = this.getShort();
								dropDown.setType(style & 3);
								dropDown.setUseSpecialColor((style & 8) != 0);
								dropDown.setMaxLines(this.getShort());
								dropDown.setMinWidth(this.getShort());
								if (hasHandler)
								{
									switch ((short)((options & 0xf00) >> 8))
									{
										case 1:
											dropDown.getHandler().setType((short)1);
											break;
										case 3:
											dropDown.setHandler(new T.A_2(dropDown));
											break;
										default:
											return null;
									}
								}
								else
								{
									shape.m_cd = clientData;
								}
								break;
							}
							default:
								break;
						}
						model.inReading = true;
						model.setLineCount(lineCount);
						model.setSelection(selected, false);
						model.inReading = false;
					}
					break;

				case 20:
					if (clientData != null && clientData.m_control != null && clientData.m_control.getModel() instanceof ZA)
					{
						ZA model	= (ZA)clientData.m_control.getModel();
						short size	= this.getShort();
						if (size > 0)
						{
							UZ rpn = this.readFormula(this.currentSheet, 0, 0, this.m_nPos + 4, size, size, 32768);
							if (rpn != null)
								model.setCellLink(rpn, false);
							this.m_nPos += size;
						}
					}
					break;

				case 21:
				{
					// common object data
					clientData = new YC(shape);
					clientData.m_nObjectType = this.getShort();
					clientData.m_nObjectId = this.getWord();
					int options = this.getWord();
					clientData.m_bLocked = (options & 1) != 0;
					clientData.setPrint((options & 0x10) != 0);
					clientData.m_bUIObject = (options & 0x100) != 0;
					clientData.m_bAutoFill = (options & 0x2000) != 0;
					clientData.m_bAutoLine = (options & 0x4000) != 0;
					this.currentSheet.m_nMaxObjectId = K.Z_2.max(this.currentSheet.m_nMaxObjectId, clientData.m_nObjectId);
					switch (clientData.m_nObjectType)
					{
						case 5:
							if (!(shape instanceof J.YI.Stub))
							{
								if (shape instanceof J.FC)
								{
									J.YI.Stub stub = new J.YI.Stub(shape.m_dg, shape.getID(), shape.getParentGroupShape(), this);
									shape.m_eType = 2;
									stub.sharedCopy(shape, new SI_2());
									shape = stub;
								}
								else
								{
									throwCorruptFile();
								}
							}
							clientData.setShape(shape = new ZJ(this.currentSheet, (J.YI.Stub)shape));
							break;
						case 7:
							if (!(shape instanceof J.YI.Stub))
								throwCorruptFile();
							shape = new KJ(this.currentSheet, (J.YI.Stub)shape);
							((KJ)shape).m_eControl = 7;
							clientData.setShape(shape);
							break;
						case 8:
							if (shape instanceof J.FC)
								break;
							if (!(shape instanceof J.YI.Stub))
								throwCorruptFile();
							shape = new KJ(this.currentSheet, (J.YI.Stub)shape);
							((KJ)shape).m_eControl = 8;
							clientData.setShape(shape);
							break;
						case 11:
							if (!(shape instanceof J.YI.Stub))
								throwCorruptFile();
							shape = new KJ(this.currentSheet, (J.YI.Stub)shape);
							((KJ)shape).m_eControl = 11;
							clientData.setShape(shape);
							break;
						case 12:
							if (!(shape instanceof J.YI.Stub))
								throwCorruptFile();
							shape = new KJ(this.currentSheet, (J.YI.Stub)shape);
							((KJ)shape).m_eControl = 12;
							clientData.setShape(shape);
							break;
						case 16:
							if (!(shape instanceof J.YI.Stub))
								throwCorruptFile();
							shape = new KJ(this.currentSheet, (J.YI.Stub)shape);
							((KJ)shape).m_eControl = 16;
							clientData.setShape(shape);
							break;
						case 17:
							if (!(shape instanceof J.YI.Stub))
								throwCorruptFile();
							shape = new KJ(this.currentSheet, (J.YI.Stub)shape);
							((KJ)shape).m_eControl = 17;
							clientData.setShape(shape);
							break;
						case 18:
							if (!(shape instanceof J.YI.Stub))
								throwCorruptFile();
							shape = new KJ(this.currentSheet, (J.YI.Stub)shape);
							((KJ)shape).m_eControl = 18;
							clientData.setShape(shape);
							break;
						case 19:
							if (!(shape instanceof J.YI.Stub))
								throwCorruptFile();
							shape = new KJ(this.currentSheet, (J.YI.Stub)shape);
							((KJ)shape).m_eControl = 19;
							clientData.setShape(shape);
							break;
						case 20:
							if (!(shape instanceof J.YI.Stub))
								throwCorruptFile();
							clientData.setShape(shape = new KJ(this.currentSheet, (J.YI.Stub)shape));
							break;
						default:
							break;
					}
					break;
				}

				default:
					break;
			}

			if (this.m_nPos > end){
				throwCorruptFile();
			}

			this.m_nPos	= end;
		}
		shape.m_cd = clientData;
		switch (clientData.m_nObjectType)
		{
			case 5:
				new FI_2((ZJ)shape, this, false).read();
				break;
			default:
				break;
		}
		return shape;
	}

	//////////////////////////////////////////////////////////////////////////////
	// drawing reading support

	/**
	 *	Returns the reader for the sheet drawings, creating it on first use
	 *
	 *@return    the drawing reader
	 */
	J.EI getDrawingReader()
	{
		if (drawingReader == null)
		{
			drawingReader	= new J.EI(this);
		}

		return drawingReader;
	}

	/**
	 *	Returns the reader for the header/footer drawings, creating it on first use
	 *
	 *@return    the drawing reader
	 */
	J.EI getHeaderFooterDrawingReader()
	{
		if (headerFooterDrawingReader == null)
		{
			headerFooterDrawingReader	= new J.EI(this);
		}

		return headerFooterDrawingReader;
	}

	/**
	 *	Skips the records between two parts of the drawing data
	 *	and returns the length of the next drawing record.
	 *
	 *@param  owner  the drawing owner
	 *@return     the length of the record
	 */
	public int getMoreBytes(Object owner) 
		throws Exception
	{
		readRecord();

		if (m_nRecordType == 0x5D) {
			readRecord();
		}
		if (m_nRecordType == 0x1B6) 
		{
			this.skip(10);
			if (this.getWord() != 0) 
			{
				readRecord();
				if (m_nRecordType != 0x3C)
					throwCorruptFile();
				readRecord();
				if (m_nRecordType != 0x3C)
					throwCorruptFile();
			}
			readRecord();
		}
		if (m_nRecordType == 0x7F) 
		{
			this.getWord();
			this.getWord();
			int length	= this.getInt();
			this.skip(length);
			readRecord();
		}
		if (m_nRecordType == 2057) 
		{
			skipSubstream();
			readRecord();
		}
		
		if (m_nRecordType != 0x00EC && m_nRecordType != 0x00EB && m_nRecordType != 0x1066 && m_nRecordType != 0x3C && m_nRecordType!=0x866)
			throwCorruptFile();
		return (m_nPos = m_nRecordLength);
	}

	/**
	 *	Skips records up to the end of the current substream, including nested ones.
	 *
	 *@exception  Exception  represents a general data integrity error
	 */
	private void skipSubstream()
		throws Exception
	{
		while (m_nRecordType != 10)
		{
			readRecord();
			if (m_nRecordType == 2057)
			{
				skipSubstream();
				m_nRecordType = 0;	// the nested end record does not end this substream
			}
		}
	}

	public final int getInt(byte[] data, int index, int nMaxInt)
	{
		int nRet	= 0;

		for (int a = 0, i = index; a < nMaxInt; a++, i++)
		{
			nRet	|= (data[i] & 0xFF) << (a * 8);
		}
		return nRet;
	}

	public void initDrawingClient(J.V_2 client, Y_2 drawing)
	{
		VH	sheet	= VH.fromDrawingClient(client);
		sheet.setDrawing((GF)drawing, this);
	}

	public J.A_2 readClientAnchor(Object owner, byte[] header, int spStart, int spSize)
		throws Exception
	{
		if (spSize == 8)
		{
			VC anchor		= new VC();

			anchor.setCol1(this.getInt(header, spStart + 0, 2));
			anchor.m_nC1		= (short)this.getInt(header, spStart + 2, 2);
			anchor.setRow1(this.getInt(header, spStart + 4, 2));
			anchor.m_nR1		= (short)this.getInt(header, spStart + 6, 2);

			return anchor;
		}
		if (spSize < 18)
			throwCorruptFile();

		VC anchor		= new VC();

		int flags			= this.getInt(header, spStart + 0, 2);
		anchor.m_bDontMove	= (flags & 1) != 0;
		anchor.m_bDontSize	= (flags & 2) != 0;
		anchor.setCol1(this.getInt(header, spStart + 2, 2));
		anchor.m_nC1	= (short)this.getInt(header, spStart + 4, 2);
		anchor.setRow1(this.getInt(header, spStart + 6, 2));
		anchor.m_nR1	= (short)this.getInt(header, spStart + 8, 2);
		anchor.setCol2(this.getInt(header, spStart + 10, 2));
		anchor.m_nC2	= (short)this.getInt(header, spStart + 12, 2);
		anchor.setRow2(this.getInt(header, spStart + 14, 2));
		anchor.m_nR2	= (short)this.getInt(header, spStart + 16, 2);

		return anchor;
	}

	public J.CB readClientData(Object owner, J.CB parent, byte[] header, 
							 int spStart, int spSize)
		throws Exception
	{
		if (owner == this.currentSheet)
		{
			if (this.bytesLeft() != 0)
			{
				throwCorruptFile();
			}
			// the OBJ record follows the drawing data
			readRecord();

			if (m_nRecordType != 0x5D)
			{ 
				throwCorruptFile();
			}
			parent	= this.readSubRecords(parent);
			this.m_nPos = this.m_nRecordLength;
		}
		return parent;
	}

	public void readClientTextbox(Object owner, J.CB shape, byte[] header, 
								  int spStart, int spSize)
		throws Exception
	{
		if (owner == this.currentSheet)
		{	    
			if (this.bytesLeft() != 0)
				throwCorruptFile();

			readRecord();
			if (m_nRecordType != 0x1B6)
				throwCorruptFile();
			IB cd	= new IB();
			this.readTextOptions(cd);
			
			this.skip(6);

			short lenText		= this.getShort();
			short lenFormatRuns	= this.getShort();
			this.getShort();
			short lenFormulas	= this.getShort();
			if (lenFormulas != 0)	// contains cell references
			{
				byte[] formulaData		= new byte[lenFormulas];
				System.arraycopy(this.m_buf, this.m_nPos, formulaData, 0, lenFormulas);
			 
				short cbFormula	= this.getShort();
				shape.setLinkedFormulaBuffer(formulaData, this.readFormula(this.currentSheet, 0, 0, this.m_nPos+4, cbFormula, cbFormula, 32768));
			}
			if (lenText > 0)
			{
				readRecord();	// text
				if (m_nRecordType != 0x3C)
					throwCorruptFile();
				String text	= this.readString(lenText);
				
				readRecord();	// formatting runs
				if (m_nRecordType != 0x3C)
				{	
					throwCorruptFile();
				}
				this.readTextRuns(cd.m_text, text, lenFormatRuns);
			}

			shape.m_ct = cd;

			this.m_nPos		= this.m_nRecordLength;
		}
	}

	private void readTextOptions(IB textObject)
		throws Exception
	{
		OI richText	= textObject.m_text;

		short options		= this.getShort();
		short horzAlign		= (short)((options & 0x000E) >> 1);
		short verticalAlign	= (short)((options & 0x0070) >> 4);
		
		richText.setHorizontalAlignment(N.QI.fixHorzAlignment(horzAlign));
		richText.setVerticalAlignment(N.QI.fixVertAlignment(verticalAlign));

		textObject.m_bLocked			= (options & 0x0200) != 0;

		richText.setOrientationType(this.getShort());
	}

	private void readTextRuns(OI richText, String text, int fmtAttrCount)
		throws Exception
	{
		int count = fmtAttrCount <= 0 ? 0 : fmtAttrCount / 8 - 1;
		N.T_2[] fonts = new N.T_2[count];
		int[] positions = new int[count];
		for (int i = 0; i < count; i++)
		{
			positions[i] = this.getWord();
			fonts[i] = m_book.makeFont(this.getWord());
			this.skip(4);
		}
		this.skip(8);
		richText.setText(text, fonts, positions);
	}

	public void readDifferentialFormat(HD fd)
		throws ZI.RC, IOException
	{
		R.F_2 fi	= new R.F_2(this);

		R.J_2 number = fi.dxfnum;
		if (number.ifmt != null)
		{
			fd.setIsValueFormatDefined(true);
			fd.setValueFormat(number.ifmt);
		}

		R.D_2 font = fi.dxffntd;
		if (font.mustWrite())
			fd.setIsFontDefined(true);
		if (font.stxp.twpHeight != null)
		{
			fd.setFontSizeTwips(font.stxp.twpHeight);
			fd.setIsFontSizeDefined(true);
		}
		if (font.stxp.ts.ftsItalic != null)
		{
			fd.setIsFontItalic(font.stxp.ts.ftsItalic);
			fd.setIsFontItalicDefined(true);
		}
		if (font.stxp.ts.ftsStrikeout != null)
		{
			fd.setIsFontStrikeout(font.stxp.ts.ftsStrikeout);
			fd.setIsFontStrikeoutDefined(true);
		}
		if (font.stxp.bls != null)
		{
			fd.setIsFontBold(font.stxp.bls);
			fd.setIsFontBoldDefined(true);
		}
		if (font.stxp.uls != null)
		{
			fd.setFontUnderline((short)font.stxp.uls.intValue());
			fd.setIsFontUnderlineDefined(true);
		}
		if (font.icvFore != null)
		{
			fd.setFontColor(font.icvFore);
			fd.setIsFontColorDefined(true);
		}

		R.C_2 align = fi.dxfalc;
		if (align.mustWrite())
			fd.setIsAlignDefined(true);
		if (align.alc != null)
		{
			fd.setHAlignment(align.alc.shortValue());
			fd.setIsHAlignDefined(true);
		}
		if (align.fWrap != null)
		{
			fd.setIsWrap(align.fWrap);
			fd.setIsWrapDefined(true);
		}
		if (align.alcv != null)
		{
			fd.setVAlignment(align.alcv.shortValue());
			fd.setIsVAlignDefined(true);
		}
		if (align.trot != null)
		{
			fd.setRotation(align.trot.shortValue());
			fd.setIsRotateDefined(true);
		}
		if (align.cIndent != null)
		{
			fd.setIndent(align.cIndent);
			fd.setIsIndentDefined(true);
		}
		if (align.fShrinkToFit != null)
		{
			fd.setIsShrinkToFit(align.fShrinkToFit);
			fd.setIsShrinkToFitDefined(true);
		}
		if (align.iReadingOrder != null)
		{
			fd.setReadingOrder(align.iReadingOrder.shortValue());
			fd.setIsReadingOrderDefined(true);
		}

		R.B_2	border	= fi.dxfbdr;
		N.E_2	bd		= fd.getBorder();

		if (border.mustWrite())
		{
			fd.setIsBorderDefined(true);
		}
		if (border.dgLeft != null)
		{
			bd.m_nLeftStyle		= (byte)border.dgLeft.intValue();
			fd.setIsLeftBorderDefined(true);
		}
		if (border.icvLeft != null)
			bd.m_nLeftColor		= border.icvLeft;
		if (border.dgRight != null)
		{
			bd.m_nRightStyle	= (byte)border.dgRight.intValue();
			fd.setIsRightBorderDefined(true);
		}
		if (border.icvRight != null)
			bd.m_nRightColor	= border.icvRight;
		if (border.dgTop != null)
		{
			bd.m_nTopStyle		= (byte)border.dgTop.intValue();
			fd.setIsTopBorderDefined(true);
		}
		if (border.icvTop != null)
			bd.m_nTopColor		= border.icvTop;
		if (border.dgBottom != null)
		{
			bd.m_nBottomStyle	= (byte)border.dgBottom.intValue();
			fd.setIsBottomBorderDefined(true);
		}
		if (border.icvBottom != null)
			bd.m_nBottomColor	= border.icvBottom;
		if (border.dgDiag != null)
			bd.m_nDiagonalStyle	= (byte)border.dgDiag.intValue();
		if (border.icvDiag != null)
			bd.m_nDiagonalColor	= border.icvDiag;
		if (border.bitDiagDown != null)
			bd.m_bDiagonalDown	= true;
		if (border.bitDiagUp != null)
			bd.m_bDiagonalUp	= true;

		R.E_2 pat	= fi.dxfpat;

		if (pat.mustWrite())
			fd.setIsPatternDefined(true);
		if (pat.fls != null)
		{
			fd.setIsFillPatternDefined(true);
			fd.setFillPattern((byte)pat.fls.intValue());
		}
		if (pat.icvForeground != null)
		{
			fd.setFGColor(pat.icvForeground);
		}
		if (pat.icvBackground != null)
		{
			if (!fd.isFillPatternDefined())
				fd.setFillPattern((byte)1);
			fd.setBGColor(pat.icvBackground);
		}

		// if only the background color is defined, set solid pattern
		if (pat.icvForeground == null && pat.icvBackground != null)
		{
			fd.setIsPatternDefined(true);
			fd.setIsFillPatternDefined(true);
			fd.setFillPattern((byte)1);
		}

		// swap colors for solid fill
		if (fd.getFillPattern() == 1)
		{
			SZ	tmp	= fd.getFGColor().copy();
			fd.setFGColor(fd.getBGColor().copy());
			fd.setBGColor(tmp);
		}

		R.G_2 prot = fi.dxfprot;
		if (prot.mustWrite())
			fd.setIsProtectDefined(true);
		if (prot.fLocked != null)
		{
			fd.setIsLockedDefined(true);
			fd.setIsLocked(prot.fLocked);
		}
		if (prot.fHidden != null)
		{
			fd.setIsHiddenDefined(true);
			fd.setIsHidden(prot.fHidden);
		}
	}

	/**
	 *	Reads a conditional format definition
	 *
	 *@param  fd            the format to be filled
	 *@exception  ZI.RC     Description of Exception
	 *@exception  IOException  Description of Exception
	 */
	public void readCustomFormat(HD fd)
		throws ZI.RC, IOException
	{
		// read mask
		int	field1	= get();				// field 1
		fd.setIsHAlignDefined((field1 & 0x01) == 0);
		fd.setIsVAlignDefined((field1 & 0x02) == 0);
		fd.setIsWrapDefined((field1 & 0x04) == 0);
		fd.setIsRotateDefined((field1 & 0x08) == 0);
		fd.setIsJustifyDefined((field1 & 0x10) == 0);
		fd.setIsIndentDefined((field1 & 0x20) == 0);
		fd.setIsShrinkToFitDefined((field1 & 0x40) == 0);

		field1	= get();
		fd.setIsLockedDefined((field1 & 0x01) == 0);
		fd.setIsHiddenDefined((field1 & 0x02) == 0);

		fd.setIsLeftBorderDefined((field1 & 0x04) == 0);
		fd.setIsRightBorderDefined((field1 & 0x08) == 0);
		fd.setIsTopBorderDefined((field1 & 0x10) == 0);
		fd.setIsBottomBorderDefined((field1 & 0x20) == 0);
		
		field1	= get();
		fd.setIsFillPatternDefined((field1 & 0x01) == 0);
		fd.setIsPatternBGDefined((field1 & 0x02) == 0);
		fd.setIsPatternFGDefined((field1 & 0x04) == 0);

		field1	= get();
		fd.setIsValueFormatDefined((field1 & 0x02) != 0);
		fd.setIsFontDefined((field1 & 0x04) != 0);
		fd.setIsAlignDefined((field1 & 0x08) != 0);
		fd.setIsBorderDefined((field1 & 0x10) != 0);
		fd.setIsPatternDefined((field1 & 0x20) != 0);
		fd.setIsProtectDefined((field1 & 0x40) != 0);

		field1	= getShort();
		fd.setIsCustomValueFormat((field1 & 0x0001) != 0);

		if (fd.isValueFormatDefined())
		{
			ZI.LS	custom;
			if (fd.isCustomValueFormat())
			{
				this.skip(2);
				this.readFormatText();//format code
				custom = new ZI.LS(0,false);
				ZI.E_2	info = m_book.getGroup().getBasicLocaleInfo(1073741825);
				if (false == custom.parse(m_book.getGroup(), this.m_formatText, null, info))
				{
					this.m_formatText.restart();
					custom.m_cbBadFormat	= new ZI.R_2(this.m_formatText.toString());
				}
				custom	= m_book.newValueFormat(custom);
			}
			else
			{
				this.skip(1);
				int ifmt = this.get();
				custom	= m_book.makeValueFormat(ifmt, 0, true);
			}
			fd.setValueFormat(custom);
		}
		// parse font data
		if (fd.isFontDefined())
		{
			this.skip(64);
			int szFont	= this.getInt();
			if (szFont == -1)
				fd.setIsFontSizeDefined(false);
			else
			{
				fd.setIsFontSizeDefined(true);
				fd.setFontSizeTwips(szFont);
			}
			int iFace		= this.get();
			fd.setIsFontItalic((iFace & 0x02) != 0);
			fd.setIsFontStrikeout((iFace & 0x80) != 0);
			skip(3);

			szFont	= this.getWord();
			fd.setIsFontBold(szFont > 400);
			
			this.skip(2);
			int fUnderline = this.get() & 0xFF;
			fd.setFontUnderline((short) fUnderline);
			
			this.skip(3);

			szFont	= this.getInt();
			if (szFont < 0)
				fd.setIsFontColorDefined(false);
			else
			{
				fd.setIsFontColorDefined(true);
				fd.setFontColor(new SZ(fixClr((short)szFont, 0)));
			}

			this.skip(4);

			short fontMask	= this.getShort();
				fd.setIsFontItalicDefined((fontMask & 0x02) == 0);
				fd.setIsFontStrikeoutDefined((fontMask & 0x80) == 0);

			this.skip(6);
			fd.setIsFontUnderlineDefined(this.getShort() == 0);

			this.skip(2);
			fd.setIsFontBoldDefined(this.getShort() == 0);

			this.skip(16);

			// update setIsFontStyleDefined
			fd.setIsFontStyleDefined(fd.isFontBoldDefined() | fd.isFontItalicDefined());
		}
		if (fd.isAlignDefined())
		{
			field1	= this.getShort();
			fd.setHAlignment(field1 & 0x07);
			fd.setIsWrap((field1 & 0x08) != 0);
			fd.setVAlignment((field1 & 0x70) >> 4);
			fd.setRotation(this.fixRotation((field1 & 0xff00) >> 8));

			field1	= this.getShort();
			fd.setIndent(field1 & 0x0F);
			fd.setIsShrinkToFit((field1 & 0x10) != 0);

			this.skip(4);
		}
		else
		{
			fd.setIsHAlignDefined(false);
			fd.setIsVAlignDefined(false);
			fd.setIsWrapDefined(false);
			fd.setIsRotateDefined(false);
			fd.setIsJustifyDefined(false);
			fd.setIsIndentDefined(false);
			fd.setIsShrinkToFitDefined(false);
		}

		// parse border data
		if (fd.isBorderDefined())
		{
			field1	= this.getWord();
			int field3	= this.getWord();
			int field5	= this.getInt();

			fd.getBorder().set(field1 & 15, (field1 & 0xF00) >> 8, (field1 & 0xF0)>>4, (field1 & 0xf000) >> 12, 
				(field5 & 0x01E00000) >>21, new SZ(fixClr(field3 & 0x7f, 0)),
						  new SZ(fixClr(field5 & 0x7f, 0)),
						  new SZ(fixClr((field3 & 0x3F80) >>7, 0)),
						  new SZ(fixClr((field5 & 0x3F80) >>7, 0)),
						  new SZ(fixClr((field5 & 0x001FC000) >>14, 0)),
						  (field3 & 0x8000) != 0,
						  (field3 & 0x4000) != 0
						  );
		}
		else
		{
			fd.setIsTopBorderDefined(false);
			fd.setIsLeftBorderDefined(false);
			fd.setIsBottomBorderDefined(false);
			fd.setIsRightBorderDefined(false);
		}

		// fill pattern
		if (fd.isPatternDefined())
		{
			field1	= this.getWord();
			fd.setFillPattern((byte)((field1 & 0xFC00) >> 10));

			// color index
			field1	= this.getWord();
			fd.setFGColor(new SZ((byte)fixClr((field1 & 0x3F80) >>7, 0)));
			fd.setBGColor(new SZ((byte)fixClr(field1 & 0x007F, 1)));

			if (fd.isPatternFGDefined() && !fd.isFillPatternDefined())
				fd.setFillPattern((byte)1);
			fd.setIsFillPatternDefined(true);
		}
		else
		{
			fd.setIsFillPatternDefined(false);
			fd.setIsPatternFGDefined(false);
			fd.setIsPatternBGDefined(false);
		}

		// protection flags
		if (fd.isProtectDefined())
		{
			field1	= this.getShort();
			fd.setIsLocked((field1 & 0x0001) != 0);
			fd.setIsHidden((field1 & 0x0002) != 0);
		}
		else
		{
			fd.setIsLocked(false);
			fd.setIsHidden(false);
		}
	}
	
	/**
	 * Converts the rotation read from the file to the value used by the formats
	 * @param rot rotation parsed from data
	 * @return	correct rotation
	 */
	private int fixRotation(int rot){
		if (rot > 90)
		{
			if (rot > 180)
				return rot == 255 ? 91 : 0;
			return 90 - rot;
		}
		return rot;
	}

	//--------------------------------------------------------------------------
	//						HEADER & FOOTER DRAWINGS
	//--------------------------------------------------------------------------
	private void readHeaderFooterDrawing() throws Exception
	{
		int offset = 14;
		this.m_nPos = this.m_nRecordLength;

		GF prevDrawing		= this.currentSheet.getDrawingImpl();

		if (prevDrawing != null && prevDrawing.getShapeCount() == 0)
			prevDrawing	= null;

		GF hfDrawing	= (GF)getHeaderFooterDrawingReader().readDrawing(this.currentSheet, this.currentSheet.getDrawingClient(),
			this.m_buf, offset, this.m_nRecordLength);
		this.currentSheet.setHFDrawing(hfDrawing, this);

		// pictures are assigned to header/footer parts by their names
		for (int i = hfDrawing.getShapeCount() - 1; i >= 0; i--)
		{
			J.CB shape	= hfDrawing.getShapeImpl(i);
			if (shape instanceof J.FC)
			{
				J.FC picture	= (J.FC)shape;
				picture.m_cd	= null;
				String name		= picture.getName();
				picture.getImage();
				picture.getImageObj().getFormat();
				
				if (name.equalsIgnoreCase("LH"))// left header
				{
					this.currentSheet.getPrintInfo().setHeader(0, "&G");
				}
				if (name.equalsIgnoreCase("CH"))// center header
				{
					this.currentSheet.getPrintInfo().setHeader(1, "&G");
				}
				if (name.equalsIgnoreCase("RH"))// right header
				{
					this.currentSheet.getPrintInfo().setHeader(2, "&G");
				}
				if (name.equalsIgnoreCase("LF"))// left footer
				{
					this.currentSheet.getPrintInfo().setFooter(0, "&G");
				}
				if (name.equalsIgnoreCase("CF"))// center footer
				{
					this.currentSheet.getPrintInfo().setFooter(1, "&G");
				}
				if (name.equalsIgnoreCase("RF"))// right footer
				{
					this.currentSheet.getPrintInfo().setFooter(2, "&G");
				}
			}
		}

		// restore previous drawing container as current sheet (if any)
		if (prevDrawing != null)
		{
			this.currentSheet.setDrawing(prevDrawing, this);
		}
		this.m_nDrawingRecordType		= 236; 
	}

	private static class SubReaders
	{
		final HI.SubReader[]	readers;
		private HI.SubReader    		lastReader	= null;
		private HI.SubReader    		triedReader	= null;

		public boolean readWithLastSubReader(int type, VH sheet)
			throws Exception
		{
			boolean	ret	= false;
				
			// first try last successfull reader
			if ((triedReader = lastReader) != null)
			{
				if (!(ret = lastReader.read(type, sheet)))
				{
					lastReader	= null;
				}
			}

			return ret;
		}

		public boolean read(int type, VH sheet)
			throws Exception
		{
			boolean	hasFound	= false;
				
			// try to find successfull reader
			for (int i = 0; !hasFound && i < readers.length; i++)
			{
				HI.SubReader reader	= readers[i];
			
				if (triedReader != reader && (hasFound = reader.read(type, sheet)))
				{
					lastReader	= reader;
				}
			}

			return hasFound;
		}
		
		public void onBookFinished()
			throws KF
		{
			for (int i = 0; i < readers.length; i++)
			{
				readers[i].onBookFinished();
			}
		}

		protected SubReaders(HI.SubReader[] readers)
		{
			this.readers	= readers;
		}
	}
}
