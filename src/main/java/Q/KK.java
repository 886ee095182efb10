/*
 * Writes a shape's text as DrawingML markup: a text body with body properties, an empty list style
 * and one paragraph of runs. Both writeTextContainer overloads first store their input in source,
 * which the font, color and default-font helpers read later, so source must be set before those
 * helpers run. The target object decides how colors are written, and host supplies the palette and
 * the default font that run properties are compared against. Only the rich-text overload opens and
 * closes the enclosing txBody element.
 */
package Q;

import N.OI;
import N.PI;
import N.QI;

import ZI.PB;

import java.io.StringWriter;

public class KK {
   WI host;
   Object source;
   Object target;
   /**
    * DrawingML angles count in 60000ths of a degree, so an orientation value of 90 becomes
    * rot=-5400000 in writeBodyProperties.
    */
   protected static double rotationFactor = 60000.0D;

   public KK(WI host, Object target) {
      this.host = host;
      this.target = target;
   }

   public void writeTextContainer(OI richText, StringWriter writer) {
      // Set first, because writeDefaultRunProperties reads the font and color through source.
      this.source = richText;
      PB pb = new PB(writer);
      pb.startElement("xdr:txBody");
      this.writeBodyProperties(richText.getStyle(), pb);
      this.writeListStyle(richText, pb);
      // The paragraph goes straight to the raw writer, not through pb, between the pb calls that
      // open and close txBody.
      this.writeText(richText, writer);
      pb.finishElement();
   }

   /**
    * Copies the object's text and style into a fresh OI and writes the same parts as the other
    * overload, but with no txBody element, so any enclosing element is left to the caller.
    */
   public void writeTextContainer(B.MZ textObject, PB pb) {
      this.source = textObject;
      OI richText = new OI();
      String text = textObject.getText();
      if (text != null) {
         richText.getCharBuffer().append(text);
      }

      richText.getStyle().copy(textObject.getTextStyle(), null);
      this.writeBodyProperties(textObject.getTextStyle(), pb);
      this.writeListStyle(richText, pb);
      this.writeText(richText, pb.getWriter());
   }

   private void writeRgb(int colorIndex, StringWriter writer) {
      // The two checks are independent: a target that is both LK and OC gets both forms, and one
      // that is neither gets no color.
      if (this.target instanceof LK) {
         ((LK)this.target).writeColor(this.host.getPalette().getRGB(colorIndex), writer);
      }

      if (this.target instanceof OC) {
         ((OC)this.target).writeSolidColor(colorIndex, new PB(writer));
      }

   }

   private boolean isDefaultFont() {
      return this.source instanceof B.MZ && ((B.MZ)this.source).isDefaultFont();
   }

   private N.T_2 getSourceFont() {
      if (this.source instanceof B.MZ) {
         return ((B.MZ)this.source).getFont();
      } else {
         return this.source instanceof OI ? ((OI)this.source).getFont(0) : null;
      }
   }

   private int getColorIndex() {
      if (this.source instanceof B.MZ) {
         return ((B.MZ)this.source).getFontColorIndex();
      } else {
         return this.source instanceof OI ? ((OI)this.source).getFont(0).getColor().getIndex() : 0;
      }
   }

   private void writeBodyProperties(QI style, PB pb) {
      pb.startElement("a:bodyPr");
      // Auto alignment and auto orientation leave their attributes out.
      if (!style.isVerticalAlignmentAuto()) {
         pb.writeAttribute("anchor", this.getAnchorValue(style.getVerticalAlignment()));
      }

      if (!style.isOrientationAuto()) {
         int rotation = (int)(style.getOrientationValue() * rotationFactor);
         pb.writeAttribute("rot", -rotation);
      }

      pb.finishElement();
   }

   private String getAnchorValue(int verticalAlignment) {
      switch(verticalAlignment) {
      case 0:
         return "t";
      case 1:
         return "ctr";
      case 2:
         return "b";
      case 3:
         return "just";
      case 4:
         return "dist";
      default:
         return null;
      }
   }

   private void writeListStyle(OI richText, PB pb) {
      pb.startElement("a:lstStyle");
      pb.finishElement();
   }

   private void writeText(OI richText, StringWriter writer) {
      String text = richText.getText();
      // Null or empty text becomes empty, which gives a paragraph with properties and no runs.
      if (ZI.YJ.isNullOrEmpty(text, false)) {
         text = "";
      }

      this.writeParagraph(text, richText, writer);
   }

   private void writeParagraph(String text, OI richText, StringWriter writer) {
      N.T_2 defaultFont = this.host.getDefaultFont();
      writer.write("<a:p>");
      this.writeParagraphProperties(richText, writer);
      QI style = richText.getStyle();
      if (ZI.YJ.isNotNullOrEmpty(text, false)) {
         PI runs = style.getRuns();
         // Without runs, the whole text is one run with no font, so no run properties are written.
         if (runs != null && runs.getNumFonts() > 0) {
            int numFonts = runs.getNumFonts();

            // Each run covers its start position up to the next run's start; the last run takes
            // the rest of the text, and text before the first run has no font of its own.
            if (runs.getFontPos(0) > 0) {
               this.writeRun(richText, defaultFont, null, text.substring(0, runs.getFontPos(0)), writer);
            }

            // Example: "Hello world" with runs at 0 and 6 gives "Hello " in font 0 and "world" in
            // font 1; with a first run at 3, "Hel" is written first with no font. Positions must
            // ascend and stay within the text, or substring throws.
            for(int i = 0; i < numFonts; ++i) {
               int start = runs.getFontPos(i);
               String runText;
               if (i == numFonts - 1) {
                  runText = text.substring(start);
               } else {
                  int end = runs.getFontPos(i + 1);
                  runText = text.substring(start, end);
               }

               N.T_2 runFont = runs.getFont(i);
               this.writeRun(richText, defaultFont, runFont, runText, writer);
            }
         } else {
            this.writeRun(richText, defaultFont, null, text, writer);
         }
      }

      writer.write("</a:p>");
   }

   private void writeParagraphProperties(OI richText, StringWriter writer) {
      QI style = richText.getStyle();
      writer.write("<a:pPr");
      if (!style.isHorizontalAlignmentAuto()) {
         String algnValue = this.getAlignment(style.getHorizontalAlignment());
         if (algnValue != null) {
            writer.write(" algn=\"" + algnValue + "\"");
         }
      }

      // A reading order of 2 marks right-to-left text.
      if (style.getReadingOrder() == 2) {
         writer.write(" rtl=\"1\"");
      }

      writer.write(">");
      this.writeDefaultRunProperties(richText, writer);
      writer.write("</a:pPr>");
   }

   /**
    * 0 and 1 both map to left; 4, 6 and unknown values give null, for which no algn is written.
    */
   private String getAlignment(int align) {
      switch(align) {
      case 0:
      case 1:
         return "l";
      case 2:
         return "ctr";
      case 3:
         return "r";
      case 4:
      case 6:
      default:
         return null;
      case 5:
         return "just";
      case 7:
         return "dist";
      }
   }

   private void writeRun(OI richText, N.T_2 defaultFont, N.T_2 runFont, String text, StringWriter writer) {
      writer.write("<a:r>");
      // Run properties are written only when the run has a font and compare returns 1. Bold and
      // italic are then always written, while strike and underline are written only when they
      // differ from the default font.
      if (runFont != null && runFont.compare(defaultFont) == 1) {
         writer.write("<a:rPr");
         boolean bold = runFont.getBold();
         writer.write(" b=\"" + (bold ? "1" : "0") + "\"");
         boolean italic = runFont.getItalic();
         writer.write(" i=\"" + (italic ? "1" : "0") + "\"");
         boolean strikeout = runFont.getStrikeout();
         if (strikeout != defaultFont.getStrikeout()) {
            writer.write(" strike=\"" + (strikeout ? "sngStrike" : "noStrike") + "\"");
         }

         int height = runFont.getHeight();
         // The height is divided by 20 and multiplied by 100: a height of 240 gives sz=1200.
         writer.write(" sz=\"" + (short)(height / 20.0 * 100.0) + "\"");
         boolean underline = runFont.getUnderline();
         if (underline != defaultFont.getUnderline()) {
            writer.write(" u=\"" + (underline ? "sng" : "none") + "\"");
         }

         writer.write(">");
         // Color is written only when its index differs from the default font's.
         if (runFont.getColor().getIndex() != defaultFont.getColor().getIndex()) {
            this.writeRgb(runFont.getColor().getIndex(), writer);
         }

         this.writeTypeface("a:latin", runFont, writer);
         this.writeTypeface("a:ea", runFont, writer);
         this.writeTypeface("a:cs", runFont, writer);
         writer.write("</a:rPr>");
      }

      // Text and typeface names are XML-encoded.
      writer.write("<a:t>" + TM.encodeXML(text) + "</a:t>");
      writer.write("</a:r>");
   }

   private void writeTypeface(String tagName, N.T_2 font, StringWriter writer) {
      writer.write("<" + tagName);
      String name = font.getName();
      writer.write(" typeface=\"" + TM.encodeXML(name) + "\"");
      int charSet = font.getCharSet();
      // Only charset values 0, 1 and 2 are written; any other value leaves the attribute out.
      if (charSet == 0 || charSet == 1 || charSet == 2) {
         writer.write(" charset=\"" + charSet + "\"");
      }

      writer.write(" />");
   }

   private void writeDefaultRunProperties(OI richText, StringWriter writer) {
      N.T_2 font = this.getSourceFont();
      // The baseline is a copy of the host's default font forced to bold and size 360, so each
      // attribute below appears only where the source font differs from it. For example, a
      // non-bold source font writes b="0".
      N.T_2 defaultFont = new N.T_2(this.host.getDefaultFont());
      defaultFont.setBold(true);
      defaultFont.setSize((short)360);
      // When source is neither B.MZ nor OI there is no font, and defRPr is left out entirely.
      if (font != null) {
         writer.write("<a:defRPr");
         boolean bold = font.getBold();
         if (bold != defaultFont.getBold()) {
            writer.write(" b=\"" + (bold ? "1" : "0") + "\"");
         }

         boolean italic = font.getItalic();
         if (italic != defaultFont.getItalic()) {
            writer.write(" i=\"" + (italic ? "1" : "0") + "\"");
         }

         boolean strikeout = font.getStrikeout();
         if (strikeout != defaultFont.getStrikeout()) {
            writer.write(" strike=\"" + (strikeout ? "sngStrike" : "noStrike") + "\"");
         }

         int height = font.getHeight();
         if (height != defaultFont.getHeight()) {
            writer.write(" sz=\"" + (short)(height / 20.0 * 100.0) + "\"");
         }

         boolean underline = font.getUnderline();
         if (underline != defaultFont.getUnderline()) {
            writer.write(" u=\"" + (underline ? "sng" : "none") + "\"");
         }

         writer.write(">");
         if (this.isDefaultFont()) {
            // Only for a default-font text object.
            this.writeRgb(this.getColorIndex(), writer);
         }

         this.writeTypeface("a:latin", font, writer);
         this.writeTypeface("a:ea", font, writer);
         this.writeTypeface("a:cs", font, writer);
         writer.write("</a:defRPr>");
      }

   }
}
