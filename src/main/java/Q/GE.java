/*
 * Declares the contract for a cell range made of rectangular areas, each bounded by row1, col1,
 * row2 and col2, along with the IH sheets it is tied to. Besides keeping areas and sheets, it
 * covers filtering, cell formats, the range's text entry, header selection flags, and writing out
 * to a file or a stream.
 */
package Q;

import ZI.KF;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public interface GE {
   void getLock();

   void releaseLock();

   /**
    * Rows come before columns here, as in both contains and getContainingArea, while several IH
    * methods take the column first.
    */
   int addArea(int row1, int col1, int row2, int col2) throws XS, KF;

   void addSheet(IH sheet) throws XS, KF;

   void advancedFilter(GE criteriaRange, boolean copyToOtherLocation, boolean uniqueValuesOnly, GE copyToRange) throws KF;

   T.I_2 autoFilter() throws KF;

   boolean contains(int row, int col) throws XS, KF;

   boolean contains(IH sheet);

   GE getArea(int index) throws ZI.TC, KF;

   GE getArea(GE filterRange, int index) throws ZI.TC, KF;

   int getAreaCount();

   LC getCellFormat() throws KF;

   LC getCellFormat(int row, int col) throws KF;

   int getCol1();

   int getCol2();

   int getContainingArea(int row, int col) throws XS, KF;

   String getEntry() throws OG, KF;

   V.XJ getPivotRangeRange();

   int getRow1();

   int getRow2();

   IH getSheet(int index) throws ZI.TC, KF;

   int getSheetCount();

   boolean isColHeaderSelected();

   boolean isRowHeaderSelected();

   boolean isSheetProtected();

   boolean isTopLeftHeaderSelected();

   void removeArea(int index) throws ZI.TC, KF;

   void removeSheet(int index) throws OG, ZI.TC, KF;

   void setArea(int row1, int col1, int row2, int col2) throws XS, KF;

   void setCellFormat(LC cellFormat) throws J_2, UD, OG, KF;

   void setColHeaderSelected(boolean use);

   int setEntry(String entry) throws OG, KF;

   void setRowHeaderSelected(boolean use);

   void setSheet(IH sheet);

   void setTopLeftHeaderSelected(boolean use);

   void write(File file, SF errorHandler) throws KF, IOException;

   void write(OutputStream stream, SF errorHandler) throws KF, IOException;
}
