/*
 * Reads the workbook at the first argument, passing the optional second argument to read, then
 * prints each sheet: its non-empty cells with value, formatted text, formula and link, then each
 * drawing object's kind, anchor range, name and text, writing charts as XML through OC.
 */
import Q.*;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringWriter;

/** Prints each sheet of an .xls workbook: its cells, its drawing objects and the chart XML. */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		WI book = new WI();
		try (InputStream in = new FileInputStream(args[0]))
		{
			book.read(in, args.length > 1 ? args[1] : null);
		}
		for (int i = 0; i < book.getSheetCount(); i++)
		{
			IH sheet = book.getSheet(i);
			System.out.println("Sheet " + sheet.getName() + (sheet.getHiddenState() != 0 ? " (hidden)" : ""));
			// Last row and last column are inclusive bounds, hence the <= tests.
			for (int r = 0; r <= sheet.getLastRow(); r++)
				for (int c = 0; c <= sheet.getLastColForRow(r); c++)
				{
					String formula = sheet.getFormula(r, c);
					if (sheet.getType(r, c) == 0 && formula == null)
						continue;
					// The cell name adds the column to 'A' and numbers rows from 1, so c 2 and r 0
					// print as C1.
					System.out.println("  " + (char)('A' + c) + (r + 1) + ": " + sheet.getEntry(r, c) + " | "
						+ sheet.getFormattedText(r, c) + (formula != null ? " | formula " + formula : "")
						+ (sheet.isHyperlink(r, c) ? " | link " + sheet.getHyperlinkText(r, c) : ""));
				}
			for (ES object = sheet.getFirstGRObject(); object != null; object = object.getNextObject())
			{
				J.CB shape = object.getShapeImpl();
				VC at = (VC)shape.getClientAnchor();
				// An auto shape's m_eShape indexes the names, 0 rectangle to 4 note; other shapes
				// print their class name.
				System.out.println("  object " + object.getID() + ": " + (shape instanceof J.C_2 auto
						? new String[]{"rectangle", "oval", "line", "text box", "note"}[auto.m_eShape] : shape.getClass().getSimpleName())
					+ " at " + (char)('A' + at.m_col1) + (at.m_row1 + 1) + ":" + (char)('A' + at.m_col2) + (at.m_row2 + 1)
					+ (shape.getName() != null ? " " + shape.getName() : "") + (shape.m_ct != null ? " \"" + shape.m_ct.getText().getText() + "\"" : ""));
				if (shape instanceof ZJ chart)
				{
					StringWriter xml = new StringWriter();
					new OC().SerializeChart(xml, chart);
					System.out.println(xml);
				}
			}
		}
	}
}
