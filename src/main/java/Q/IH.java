/*
 * Declares the contract for a single sheet: cell values, formulas, text and formats, row and
 * column sizes, hiding and outlines, protection, drawing objects, hyperlinks, conditional formats,
 * clipboard edits, sorting, filtering, fills and pivot ranges. getRange returns a GE for a
 * rectangle of this sheet. Most cell accessors take the row before the column, but a number of
 * methods take the column first, so the argument order must be checked for each method.
 */
package Q;

import ZI.KF;

public interface IH extends CD {
   void addColPageBreak(int co);

   ES addGRObject(short GRObject_Id, double x1, double y1, double x2, double y2) throws KF;

   void addRowPageBreak(int ro);

   void clearRange(int row1, int col1, int row2, int col2, short mode) throws KF;

   /**
    * Both array copies span rowStart..rowEnd and colStart..colEnd with the row first, and move
    * plain double values to or from the given two-dimensional array.
    */
   void copyDataFromArray(int rowStart, int colStart, int rowEnd, int colEnd, double[][] dataArray) throws KF;

   void copyDataToArray(int rowStart, int colStart, int rowEnd, int colEnd, double[][] dataArray) throws KF;

   /**
    * Coordinates here are column-first (co_dest, ro_dest, co_src1, ro_src1), and copyFrom names
    * the sheet that the source cells come from.
    */
   void copyRange(int co_dest, int ro_dest, int co_src1, int ro_src1, IH copyFrom, int co_src2, int ro_src2, int ro_dest1, int co_dest1, short mode) throws KF;

   /**
    * The four edit methods take the copy column and row and then the paste column and row, all
    * with the column first.
    */
   void editCopy(int copyColumn, int copyRow, int pasteColumn, int pasteRow) throws KF;

   void editCut(int copyColumn, int copyRow, int pasteColumn, int pasteRow) throws KF;

   void editPaste(int copyColumn, int copyRow, int pasteColumn, int pasteRow, boolean forced) throws KF;

   void editPasteSpecial(int copyColumn, int copyRow, int pasteColumn, int pasteRow, short option) throws KF;

   XE getActiveRange();

   XE getArrayFormulaRange(int row, int column);

   MI getBook();

   int getColOutlineLevel(int co);

   short getColOutlineType(int co);

   int getColWidth(int col);

   String getColText(int co);

   RB[] getConditionalFormats(AK[] clients);

   RB[] getConditionalFormats(int row, int col);

   int getDefaultColWidth();

   int getDefaultRowHeight();

   J.U_2 getDrawing();

   String getEntry(int row, int col);

   /**
    * This overload addresses the cell by a reference string instead of row and column numbers, as
    * setEntry(String, String) does.
    */
   String getEntry(String ref) throws KF;

   ES getFirstGRObject();

   String getFormattedText(int row, int col) throws KF;

   String getFormula(int row, int col) throws KF;

   ES getGRObject(int index);

   ES getGRObject(String name);

   int getHeaderHeight();

   int getHeaderWidth();

   short getHiddenState();

   String getHyperlinkText(int row, int col) throws KF;

   String getHyperlinkToolTipText(int row, int col) throws KF;

   int getHyperlinkType(int row, int col) throws KF;

   int getLastCol();

   int getLastColForRow(int row);

   int getLastDataCol();

   int getLastDataColForRow(int row);

   int getLastDataRow();

   int getLastRow();

   boolean getLogical(int row, int col) throws KF;

   String getNextAvailableSheetName(boolean childPrefix, boolean automatic);

   double getNumber(int row, int col);

   int getProtectionFlags();

   String getRowText(int row);

   String getName();

   String getCodeName();

   int getRowOutlineLevel(int ro);

   short getRowOutlineType(int ro);

   int getRowHeight(int row);

   int getSheetNumber();

   short getSheetType();

   boolean isAllowed(int action);

   boolean isArrayFormula(int row, int col);

   boolean isDefaultRowHeightAutomatic();

   boolean isColHidden(int col);

   boolean isRowHeightAutomatic(int row);

   boolean isRowHidden(int row);

   String getText(int row, int col);

   String getTopLeftText();

   short getType(int row, int col);

   boolean hasDrawing();

   boolean isChartSheet();

   boolean isEnableProtection();

   boolean isProtected();

   boolean isHyperlink(int row, int col);

   boolean isLotusEvaluation();

   boolean isPasswordProtected();

   void removeGRObject(ES objectToRemove) throws KF;

   void setArrayFormula(int row_sta, int col_sta, int row_end, int col_end, String formula) throws KF;

   /**
    * Applies one level to the whole column span col1..col2, and setRowOutlineLevel does the same
    * for the rows ro1..ro2.
    */
   void setColOutlineLevel(int col1, int col2, int level, boolean summaryInfo) throws KF;

   void setColOutlineCollapsed(int col, boolean collapsed) throws KF;

   void setColWidthAuto(int col1, int row1, int col2, int row2, boolean auto) throws KF;

   void setConditionalFormats(RB[] rules, AK[] clients);

   void setConditionalFormats(RB[] rules, int row, int col);

   void setColText(int col, String colText) throws KF;

   void setEnableProtection(boolean enableProtection);

   /**
    * Unlike the boolean-only overload, this one takes a sheet password and can throw KF.
    */
   void setEnableProtection(boolean userInterfaceOnly, String sheetPassword) throws KF;

   void setProtection(boolean contents, String sheetPassword, int accessFlags) throws KF;

   void setEntry(int row, int col, String entry) throws KF;

   void setEntry(String ref, String entry) throws KF;

   void setFormula(int row, int col, String formula) throws KF;

   void setHiddenState(short worksheetState) throws KF;

   void setLogical(int row, int col, boolean logical) throws KF;

   void setLotusEvaluation(boolean lotusMode);

   void setNumber(int row, int col, double number) throws KF;

   void setRowOutlineLevel(int ro1, int ro2, int level, boolean summaryInfo) throws KF;

   void setRowOutlineCollapsed(int ro, boolean collapsed) throws KF;

   void setRowText(int ro, String text) throws KF;

   void setName(String name) throws KF;

   void setCodeName(String codeName) throws KF;

   void setSheetType(short sheetType);

   void setText(int row, int col, String text) throws KF;

   void setTopLeftText(String text);

   void setHeadlessSheetViewInfo(CK headlessSheetViewInfo);

   /**
    * keys holds the sort keys as ints, and byRows chooses whether sorting runs along rows or
    * columns.
    */
   void sort(int rowStart, int colStart, int rowEnd, int colEnd, boolean byRows, int[] keys) throws KF;

   /**
    * The arguments are row-first, which is the order GE itself uses.
    */
   GE getRange(int rowStart, int colStart, int rowEnd, int colEnd);

   T.I_2 getAutoFilter();

   boolean hasAutoFilter();

   boolean isFiltering();

   void showAllData() throws KF;

   int getPivotRangeCount();

   V.NF getPivotRange(int index);

   /**
    * The bounds are column-first, unlike sort and getRange.
    */
   void autoFill(int firstColumn, int firstRow, int lastColumn, int lastRow, int direction, int step, int fillType) throws KF;

   /**
    * The two check methods report a refusal only by throwing J_2, or UD in the case of
    * checkLocked, and return nothing.
    */
   void checkLocked(int pasteColumn, int pasteRow, int sourceColumns, int sourceRows, short pasteType) throws J_2, UD;

   void checkAllowed(int action) throws J_2;

   /**
    * Column-first: col and row give the top-left cell, and right and bottom give the far corner.
    */
   void clear(int col, int row, int right, int bottom, boolean selectedCellsOnly, short types, short selectionItem, boolean selectionIsRectangle) throws KF;

   /**
    * This overload takes an AK range and a sheet for both the destination and the source instead
    * of numbers, so it can copy between sheets, with an optional transpose.
    */
   void copyRange(AK destRange, IH destSheet, AK sourceRange, IH sourceSheet, short pasteType, boolean transpose, short selectionItem, boolean selectionIsRectangle) throws KF;

   /**
    * getCell and both getTmpFormat overloads take the column before the row.
    */
   FC getCell(int column, int row);

   CE getColInfo(int col);

   CE getRowInfo(int row);

   FS getTmpFormat(FC form, int firstColumn, int firstRow, int priority);

   FS getTmpFormat(int col, int row, int priority);

   WA getPrintInfo();

   int getRowCount();

   FS getTopLeftHeaderFormat();

   FS getRowHeaderFormat();

   FS getColHeaderFormat();

   US[] getHyperlinks();

   void setSizingInfo(int index, int posAtStart, int posAtEnd);

   SK getMergedCell(int rw, int co);

   /**
    * Sets one width for the whole column span col1..col2, and setColHidden takes the same kind of
    * span.
    */
   void setColWidth(int col1, int col2, int theWidth, boolean autoHeight) throws KF;

   void setColHidden(int col1, int col2, boolean hidden) throws KF;

   /**
    * The corners here are column-first, while GE's getCellFormat(int, int) is row-first.
    */
   LC getCellFormat(int col1, int row1, int col2, int row2) throws KF;

   LC getCellFormat(AK bounds) throws KF;

   boolean canEditPaste();

   boolean canEditPasteSpecial();

   void cancelClipboard();

   boolean adjustPasteRange(SK selection) throws UD;

   boolean isCellLocked(int row, int col);

   boolean hasMergedCells();

   boolean isMatrixScriptInstance();

   void setIsMatrixScriptInstance(boolean isInstance);

   boolean isRowOutlineSummaryBeforeDetail();

   boolean isColOutlineSummaryBeforeDetail();
}
