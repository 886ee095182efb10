/*
 * Reads VML drawing markup from DOM elements into sheet drawing shapes. ParseShapeType only
 * records a shape type's id. ParseShape adds an auto shape to the sheet's drawing and fills it in
 * a fixed order: style, extra data, client data, then text box. Client data supplies the anchor,
 * read as eight comma-separated integers, plus the shape's row and column. Style strings are split
 * into a key-value map, which the visibility and text-layout steps read.
 */
package Q;

import ZI.D_2;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class KB {
    public void ParseShapeType(Element element, VH sheet, LL shapeTypes) throws D_2 {
        String id = SI.D_2.getAttribute(element, "id");
        sheet.getDrawingImpl();
        // Every id maps to the same string whatever the element holds, and a repeated id
        // overwrites the earlier entry.
        shapeTypes.m_types.put(id, "202");
    }

    public void ParseShape(Element element, VH sheet) throws D_2 {
        J.C_2 shape = (J.C_2)sheet.getDrawingImpl().addAutoShape((short)4, new VC());
        this.parseShapeStyle(shape, element);
        this.parseExtra(shape, element);
        this.parseClientData(shape, element);
        this.parseTextBox(shape, element);
    }

    private void parseTextBox(J.C_2 shape, Element element) {
        Element textBox = SI.D_2.getChildNodeByTagName(element, "v:textbox");
        if (textBox != null) {
            String style = SI.D_2.getAttribute(textBox, "style");
            Hashtable styleMap = this.parseStyle(style);
            this.applyTextLayout(shape, styleMap);
        }
    }

    private void applyTextLayout(J.C_2 shape, Hashtable styleMap) {
        String layoutFlowAlt = (String)styleMap.get("mso-layout-flow-alt");
        String layoutFlow = (String)styleMap.get("layout-flow");
        if (layoutFlowAlt == null && layoutFlow != null && layoutFlow.equalsIgnoreCase("vertical")) {
        }

    }

    private void parseClientData(J.C_2 shape, Element element) {
        Element clientData = SI.D_2.getChildNodeByTagName(element, "x:ClientData");
        if (clientData != null) {
            SI.D_2.getChildNodeByTagName(clientData, "x:MoveWithCells");
            SI.D_2.getChildNodeByTagName(clientData, "x:SizeWithCells");
            Element anchor = SI.D_2.getChildNodeByTagName(clientData, "x:Anchor");
            this.parseAnchor(shape, anchor);
            // Row and Column are optional: a missing one leaves the shape's row or column as it
            // was. A non-numeric one throws NumberFormatException out of ParseShape, since nothing
            // here catches it.
            Element rowElement = SI.D_2.getChildNodeByTagName(clientData, "x:Row");
            int row = 0;
            if (rowElement != null) {
                row = Integer.parseInt(SI.D_2.getValue(rowElement));
                shape.setRow((short)row);
            }

            Element columnElement = SI.D_2.getChildNodeByTagName(clientData, "x:Column");
            int col = 0;
            if (columnElement != null) {
                col = Integer.parseInt(SI.D_2.getValue(columnElement));
                shape.setCol((short)col);
            }

            SI.D_2.getChildNodeByTagName(clientData, "x:TextHAlign");
            SI.D_2.getChildNodeByTagName(clientData, "x:TextVAlign");
        }
    }

    // Converts pixel offsets into anchor units: twips to pixels (1440 twips, 96 pixels per inch),
    // then 1/1024 of the column width and 1/256 of the row height.
    public void convertShapeOffsetsFromEmus(VC anchor, N.LI sizes, N.QZ offsets) {
        // A zero size gives zero rather than being divided by. Example: sizes.left of 1440 is 96
        // pixels, so a left offset of 48 gives 48 * 1024 / 96 = 512; sizes.top of 1440 with a top
        // offset of 48 gives 48 * 256 / 96 = 128.
        if (sizes.left == 0L) {
            anchor.m_nC1 = 0;
        } else {
            anchor.m_nC1 = (short)(offsets.left * 1024.0 / (int)(sizes.left / 1440.0 * 96.0));
        }

        if (sizes.right == 0L) {
            anchor.m_nC2 = 0;
        } else {
            anchor.m_nC2 = (short)(offsets.right * 1024.0 / (int)(sizes.right / 1440.0 * 96.0));
        }

        if (sizes.top == 0L) {
            anchor.m_nR1 = 0;
        } else {
            anchor.m_nR1 = (short)(offsets.top * 256.0 / (sizes.top / 1440.0 * 96.0));
        }

        if (sizes.bottom == 0L) {
            anchor.m_nR2 = 0;
        } else {
            anchor.m_nR2 = (short)((long)(offsets.bottom * 256.0) / (sizes.bottom / 1440.0 * 96.0));
        }

    }

    private void parseAnchor(J.C_2 shape, Element element) {
        try {
            String value = SI.D_2.getValue(element);
            value = value.trim();
            // The list is ordered col1, left offset, row1, top offset, col2, right offset, row2,
            // bottom offset, so indexes 0, 2, 4 and 6 are cells and the odd indexes are offsets.
            String[] parts = value.split(",");
            VC clientAnchor = (VC)shape.getClientAnchor();
            int row1 = Integer.parseInt(parts[2].trim());
            int col1 = Integer.parseInt(parts[0].trim());
            int row2 = Integer.parseInt(parts[6].trim());
            int col2 = Integer.parseInt(parts[4].trim());
            clientAnchor.setRow1(row1);
            clientAnchor.setCol1(col1);
            clientAnchor.setRow2(row2);
            clientAnchor.setCol2(col2);
            N.QZ offsets = new N.QZ();
            short topOffset = (short)Integer.parseInt(parts[3].trim());
            short leftOffset = (short)Integer.parseInt(parts[1].trim());
            short bottomOffset = (short)Integer.parseInt(parts[7].trim());
            short rightOffset = (short)Integer.parseInt(parts[5].trim());
            offsets.set(leftOffset, topOffset, rightOffset, bottomOffset);
            N.LI sizes = new N.LI();
            GF drawing = (GF)shape.m_dg;
            // getRCSize is called only after the anchor's four cells are set, and the sizes it
            // fills feed the offset conversion.
            drawing.getRCSize(clientAnchor, sizes);
            this.convertShapeOffsetsFromEmus(clientAnchor, sizes, offsets);
            shape.setClientAnchor(clientAnchor);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parseExtra(J.C_2 shape, Element element) {
    }

    private void parseShapeStyle(J.C_2 shape, Element element) {
        String style = SI.D_2.getAttribute(element, "style");
        Hashtable styleMap = this.parseStyle(style);
        this.applyVisibility(shape, styleMap);
    }

    private void applyVisibility(J.C_2 shape, Hashtable styleMap) {
        String visibility = (String)styleMap.get("visibility");
        if (visibility != null) {
            // Only "visible", in any case, sets true; any other value sets false, and a missing
            // key keeps the current visibility.
            shape.visibility = visibility.equalsIgnoreCase("visible");
        }

    }

    /**
     * Example: "visibility:hidden; width:10pt;" gives {visibility=hidden, width=10pt}. Only the
     * first colon splits, so a value may hold more colons. Pieces without a colon are skipped, a
     * repeated key keeps its last value, and a null style gives an empty map.
     */
    private Hashtable parseStyle(String style) {
        Hashtable styleMap = new Hashtable();
        if (style == null) {
            return styleMap;
        } else {
            String[] declarations = style.split(";");

            for(int i = 0; i < declarations.length; ++i) {
                String declaration = declarations[i];
                int colon = declaration.indexOf(':');
                if (colon >= 0) {
                    String key = declaration.substring(0, colon).trim();
                    String value = declaration.substring(colon + 1).trim();
                    styleMap.put(key, value);
                }
            }

            return styleMap;
        }
    }
}
