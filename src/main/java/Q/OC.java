package Q;

import B.AF;
import B.BD;
import B.BF;
import B.C_2;
import B.CZ;
import B.D_2;
import B.FC;
import B.FF;
import B.HC;
import B.II_2;
import B.KD;
import B.MI;
import B.MZ;
import B.OZ;
import B.PC;
import B.P_2;
import B.QD;
import B.QI;
import B.RB;
import B.TB;
import B.TZ;
import B.UD;
import B.UI;
import B.X_2;
import B.ZB;
import B.ZD;

import J.LC;
import N.PZ;

import ZI.HS;
import ZI.IC;
import ZI.KF;
import ZI.KS;
import ZI.LS;
import ZI.PB;
import ZI.R_2;

import com.selnotia.enums.A_2;
import com.selnotia.enums.J_2;

import java.io.StringWriter;

/**
 * Writes one chart part as a c:chartSpace document into a StringWriter. SerializeChart fills the
 * instance fields that every other method reads, so it is the only entry point. An instance
 * handles one chart at a time.
 */
public class OC
{
	private ZJ chartPart;
	
	/** The dataSource for chart */
	private UI dataSource;
	
	/** The current workbook */
	private WI workbook;
	
	/** The TRUE if 3D Model */
	private boolean is3D;
	
    private static String[] DLBL_POSITION_NAMES = { "outEnd", "inEnd", "ctr", "inBase", "t", "b", "l", "r", "bestFit" };

    /** The category axis serialization type */
    static int AXIS_CATEGORY = 0;
    /** The value axis serialization type */
    static int AXIS_VALUE = 1;
    /** The series axis serialization type */
    static int AXIS_SERIES = 2;

	/**
	 * The fields are set before any output because the helpers read the data source, workbook,
	 * palette and 3D flag. prepareForFile runs before the plot is queried.
	 */
	public void SerializeChart(StringWriter stringWriter, ZJ chartPart)
	{
		this.workbook = (WI) VH.fromDrawingClient(chartPart.m_dg.getClient()).getBook();
		this.dataSource = chartPart.getDataSource();
		((JJ) this.dataSource).prepareForFile();
		chartPart.getChart().prepareForFile();
		this.chartPart = chartPart;
		this.is3D = this.chartPart.getChart().getPlot().do3Dimensional();
		
		stringWriter.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		stringWriter.write("<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\">");
		
		int style = chartPart.getStyle();
		// A style of 0 writes no c:style element.
		if (style != 0)
			stringWriter.write("<c:style val=\"" + style + "\" />");
		
		writePivotSource(chartPart, stringWriter);
		writeAlternateContent(chartPart, stringWriter);
		writeChart(chartPart, stringWriter);
		writeTextProps(chartPart.getChart().m_label, stringWriter);
		writeTextPr(chartPart.getChart().m_label, stringWriter);
		writePrintSettings(chartPart.getChart().getPrintInfo(), stringWriter);
		writePivotExtension(chartPart, stringWriter);
		writeUserShapes(chartPart, stringWriter);
		stringWriter.write("</c:chartSpace>");
	}

	private void writeAlternateContent(ZJ chartPart, StringWriter stringWriter) {
		String alternateContent = chartPart.getChart().getAlternateContent();
		if (alternateContent != null)
			stringWriter.write(alternateContent);
	}
	
	private void writeUserShapes(ZJ chartPart, StringWriter stringWriter) {
		if (chartPart.getChart().getUserShapeRel() != null)
			stringWriter.write("<c:userShapes r:id=\"rId1\"/>");
	}

	private void writePivotSource(ZJ chartPart, StringWriter stringWriter)
	{
		String pivotSourceStr = chartPart.getChart().getPivotSourceText();
		if(pivotSourceStr != null)
			stringWriter.write(pivotSourceStr);

		V.NF pivotSource = chartPart.getChart().getPivotSource();
		VH sheet = VH.fromDrawingClient(chartPart.m_dg.getClient());
		if (pivotSource != null)
		{
			// The pivot reference has the form "[0]" plus sheet name, "!" and pivot name, for
			// example "[0]Sheet1!PivotTable1".
			String pivotStr = "[0]"+sheet.getName()+"!"+pivotSource.getName();
			stringWriter.write("<c:pivotSource><c:name>"
					+TM.encodeXML(pivotStr)
					+"</c:name></c:pivotSource>");
		}
	}
	
	private void writePivotExtension(ZJ chartPart, StringWriter stringWriter)
	{
		// The extension is written only alongside a pivot source.
		if (chartPart.getChart().getPivotSource() != null)
		{
			stringWriter.write("<c:extLst>");
			stringWriter.write("<c:ext uri=\"{781A3756-C4B2-4CAC-9D66-4F8BD8637D16}\" xmlns:c14=\"http://schemas.microsoft.com/office/drawing/2007/8/2/chart\">" +
					"<c14:pivotOptions>" +
					"<c14:dropZoneFilter val=\"1\" />" +
					"<c14:dropZoneCategories val=\"1\" />" +
					"<c14:dropZoneData val=\"1\" />" +
					"<c14:dropZoneSeries val=\"1\" />" +
					"<c14:dropZonesVisible val=\"1\" />" +
					"</c14:pivotOptions>" +
					"</c:ext>");
			stringWriter.write("</c:extLst>");
		}
	}
	
	private void writePivotFormats(ZJ chartPart, StringWriter stringWriter)
	{
		String str = chartPart.getChart().getPivotFmtsText();
		if(str != null)
			stringWriter.write(str);
	}

	/** Writes the Print Settings */
	private void writePrintSettings(ZD printInfo,  StringWriter stringWriter){

		// begin <c:printSettings>
		stringWriter.write("<c:printSettings>");
		writePageMargins(printInfo, stringWriter);
		writePageSetup(printInfo, stringWriter);
		// end </c:printSettings>
		stringWriter.write("</c:printSettings>");
	}

	/** Writes the Page Margins*/
	private void writePageMargins(ZD printInfo,  StringWriter stringWriter){
		// begin <c:pageMargins>
		stringWriter.write("<c:pageMargins ");
		stringWriter.write("b=\"" + printInfo.getBottomMargin() + "\" ");
		stringWriter.write("l=\"" + printInfo.getLeftMargin() + "\" ");
		stringWriter.write("r=\"" + printInfo.getRightMargin() + "\" ");
		stringWriter.write("t=\"" + printInfo.getTopMargin() + "\" ");
		stringWriter.write("header=\"" + printInfo.getHeaderMargin() + "\" ");
		stringWriter.write("footer=\"" + printInfo.getFooterMargin() + "\" ");

		// close the pageMargins node;
		stringWriter.write("/>");
	}

	/** Writes the Page Setup*/
	private void writePageSetup(ZD printInfo,  StringWriter stringWriter)
	{
		// begin <c:pageSetup>
		stringWriter.write("<c:pageSetup ");

		// paperSize
		short paperSize = printInfo.getPaperSize();
		// Letter paper, a start page of 1 or less, landscape, color printing, automatic numbering,
		// non-positive resolutions and a single copy are all left out of c:pageSetup.
		if ( paperSize != ZD.kPaperLetter){
			stringWriter.write("paperSize=\"" + paperSize + "\" ");
		}

		// firstPageNumber
		int startPageNumber = printInfo.getStartPageNumber();
		if( startPageNumber > 1 ){
			stringWriter.write("firstPageNumber=\"" + startPageNumber + "\" ");
		}

		// orientation
		boolean landscape = printInfo.isLandscape();
		if ( !landscape ){
			stringWriter.write("orientation=\"portrait\" ");
		}

		// blackAndWhite
		boolean bw = printInfo.isNoColor();
		if( bw ){
			stringWriter.write("blackAndWhite=\"1\" ");
		}

		// useFirstPageNumber
		boolean autoNumber = printInfo.isAutoPageNumbering();
		// useFirstPageNumber is written when automatic numbering is off, so the given first page
		// number applies.
		if( !autoNumber ){
			stringWriter.write("useFirstPageNumber=\"1\" ");
		}

		// horizontalDpi
		short horizontalResolution = printInfo.m_sRes;
		if( horizontalResolution > 0 ){
			stringWriter.write("horizontalDpi=\"" + horizontalResolution + "\" ");
		}

		// verticalDpi
		short verticalResolution = printInfo.m_sVRes;
		if( verticalResolution > 0 ){
			stringWriter.write("verticalDpi=\"" + verticalResolution + "\" ");
		}

		// copies
		int numberOfCopies = printInfo.getNumCopies();
		if( numberOfCopies > 1 ){
			stringWriter.write("copies=\"" + numberOfCopies + "\" ");
		}

		// end the element
		stringWriter.write("/>");
	}
	
	/** Write the Chart*/
    private void writeChart(ZJ chartPart,  StringWriter sbuffer) {

        // begin <c:chart>
        sbuffer.write("<c:chart>");

		writePivotFormats(chartPart, sbuffer);

		/** title - might be NULL **/
        String title = ((IJ) dataSource).getTitle();
        writeTitle(chartPart.getChart().getTitle(), sbuffer, title);

        /** auto deleted title **/
        boolean autoDeleteTitle = ZI.YJ.isNullOrEmpty(((IJ) dataSource).getTitle(), false);
        if (autoDeleteTitle)  {
        	sbuffer.write("<c:autoTitleDeleted val=\"1\"/>");
        }

		// View 3D
        if (this.is3D)
		{			
			// 3d
			writeView3D(chartPart.getChart().getPlot().getThreed(), sbuffer);
			// floor
			sbuffer.write("<c:floor>");
			writeShapeProps(chartPart.getChart().getPlot().getFloor(), sbuffer);
			sbuffer.write("</c:floor>");
			// sideWall
			sbuffer.write("<c:sideWall>");
			writeShapeProps(chartPart.getChart().getPlot().getWalls(), sbuffer);
			sbuffer.write("</c:sideWall>");
			// backWall
			sbuffer.write("<c:backWall>");
			writeShapeProps(chartPart.getChart().getPlot().getWalls(), sbuffer);
			sbuffer.write("</c:backWall>");
		}

		/***** Plot Area *****/
        writePlotArea(chartPart.getChart().getPlot(), sbuffer);

		/** Legend ****/
    	writeLegend(chartPart.getChart().getLegend(), sbuffer);

		// displays only visible cells
        boolean plotVisibleCellsOnly = chartPart.getChartModel().isPlotVisibleValuesOnly();
        // plotVisOnly is written only when true, so its value is always "1".
        if (plotVisibleCellsOnly)
            sbuffer.write("<c:plotVisOnly val=\"" + (plotVisibleCellsOnly == true ? "1" : "0") + "\"/>");

		// how empty cells are plotted
        sbuffer.write("<c:dispBlanksAs val=\"" + dispBlanksAsName(chartPart.getChartModel().getPlotEmptyValuesType()) + "\"/>");

        // end </c:chart>
        sbuffer.write("</c:chart>");
    }
    
    /**
     * Maps 0, 1 and 2 to gap, zero and span. Other values return null.
     */
    private String dispBlanksAsName(int emptyValuesType) {
		switch(emptyValuesType) {
		case 0:
			return "gap";
		case 1:
			return "zero";
		case 2:
			return "span";
		}
		return null;		
	}    
    
	/**
	 * Serializes the title portion of the part.
	 */
	private void writeTitle(B.JF feature, StringWriter stringWriter, String title)
	{
		// Nothing is written only when there is no text and the feature is hidden. A visible title
		// with empty text still gets rich text.
		if ( (title == null || title.length() <= 0) &&
				!feature.isVisible() )
		{
			return;
		}

    	PB writer = new PB(stringWriter);
    	
		// begin c:title
		writer.startElement("c:title");

		writeTitleTx(feature, writer, title);

		// c:layout
		writeLayout(feature, stringWriter);

		// write the overlay flag
		if ( feature.bOverLay != null )
		{
			// begin c:overlay
			writer.startElement("c:overlay");
			writer.writeAttribute("val", feature.bOverLay.booleanValue());
			// end c:overlay
			writer.finishElement();
		}

		/***** SpPR *****/
		writeTextProps(feature, stringWriter);

		// end c:title
		writer.finishElement();
	}

	/**
	 * plotArea
	 *
	 */
	private void writePlotArea(TB plot,  StringWriter stringWriter)
	{
		// begin c:plotArea
		stringWriter.write("<c:plotArea>");

		/***** Manual Layout *****/
		writeLayout(plot.m_label, stringWriter);

		/***** plot Area *****/
		int groupsSize = plot.getPlotGroups(false).getSize();
		// pie, doughnut and of-pie charts have no axes
		boolean writeAxes = true ;
		for (int i = 0; i < groupsSize; i++)
		{
			RB plotGP = (RB)plot.getPlotGroups(false).getObject(i);
			int type = plotGP.getType() ;
			switch (type) {
			case 2:
			case 3:
				writeAreaChart(plotGP, stringWriter);
				break;
			case 1:
				writeLineChart(plotGP, stringWriter);
				break;
			case 6:
				writeAxes = false ;
				writePieChart(plotGP, stringWriter);
				break;
			case 0:
			case 4:
				// Type 0 passes true and is written as vertical columns ("col"). Type 4 passes
				// false and is written as horizontal bars ("bar").
				writeBarChart(plotGP, stringWriter, type == 0);
				break;
			case 8:
				writeScatterChart(plotGP, stringWriter);
				break;
			case 9:
				writeBubbleChart(plotGP, stringWriter);
				break;
			case 10:
				writeAxes = false ;
				writeOfPieChart(plotGP, stringWriter);
				break;
				
			case 7:
				writeAxes = false ;
				writeDoughnutChart(plotGP, stringWriter);
				break;
			default:
				break;
			}
		}
		// The axes follow all chart groups because c:plotArea lists chart groups before axes. Only
		// the first two axis groups are ever written.
		if ( writeAxes )
		{
			/** axes **/
			writeGapDepth(plot.getAxesImpl(0), stringWriter);
			if ( plot.getAxesCount() > 1 )
				writeGapDepth(plot.getAxesImpl(1), stringWriter);
		}

		// spPr, Background
		if (!plot.m_label.isDefaultBackDropFormat(false))
		{
			writeTextProps(plot.m_label, stringWriter);
		}
		writeDataTable(plot.m_chart, stringWriter);
		stringWriter.write("</c:plotArea>");
	}

	/**
	 * Writes the data table portion of the chart.
	 */
	private void writeDataTable(II_2 chart, StringWriter stringWriter)
	{
		String dTable = chart.getDTableTextText();
		if( dTable != null)
			stringWriter.write(dTable);	

	}

	/**
	 * Serializes the layout portion of the part.
	 */
	private void writeLayout(MZ feature, StringWriter stringWriter)
	{


		// begin c:layout
		stringWriter.write("<c:layout>");
		// Serializing changes the feature. checkLocation is read before anything else, and when it
		// returns false the location is cleared after it has been written. So the location must be
		// read first, and a second serialization of the same feature can produce a different
		// layout.
		boolean isLeftFusion = feature.checkLocation();
		HC.RWLocation location = feature.getLocation().getRWLocation();
		// don't serialize when autolocation and autoSize. There will be no
		// manual layout.
		if ( !(location.isAutoLocation() && location.isAutoSize()) )
		{
			// begin c:manualLayout
			stringWriter.write("<c:manualLayout>");

			// write the c:x, c:y, c.w, c:h.
			if ( location.usesOffset() )
			{
				// manual offset, don't write size
				// begin c:x
				stringWriter.write("<c:x val=\"" + location.getXOffset() + "\"/>");
				// end c:x

				// begin c:y
				stringWriter.write("<c:y val=\"" + location.getYOffset() + "\"/>");
				// end c:y
			}
			else
			{

				if ( location.isInner() )
				{
					// begin c:layoutTarget val="inner"
					stringWriter.write("<c:layoutTarget val=\"inner\"/>");
				}

				// serialize x/y if not auto location and auto size
				if( !location.isAutoLocation() || !location.isAutoSize() ){
					// c:xMode
					stringWriter.write("<c:xMode val=\"edge\"/>");

					// c:yMode
					stringWriter.write("<c:yMode val=\"edge\"/>");

					// begin c:x
					stringWriter.write("<c:x val=\"" + location.getX() + "\"/>");
					// end c:x

					// begin c:y
					stringWriter.write("<c:y val=\"" + location.getY() + "\"/>");
					// end c:y
				}

				// serialize w/h if not auto size
				if ( !location.isAutoSize() )
				{
					// begin c:w
					stringWriter.write("<c:w val=\"" + location.getWidth() + "\"/>");
					// end c:w

					// begin c:h
					stringWriter.write("<c:h val=\"" + location.getHeight() + "\"/>");
					// end c:h
				}
				
			}

			// end c:manualLayout
			stringWriter.write("</c:manualLayout>");
		}
		if(!isLeftFusion)
			feature.clearLocation();
		// end c:layout
		stringWriter.write("</c:layout>");


	}

	/**
	 * Serializes a Scatter Chart.
	 */
	private void writeScatterChart(RB plotGROUP, StringWriter stringWriter)
	{
		// begin c:scatterChart
		stringWriter.write("<c:scatterChart>");

    	// Scatter groups always use the lineMarker style.
    	stringWriter.write("<c:scatterStyle val=\"lineMarker\"/>");

		/***** Varied Colors *****/
		writeVaryColors(plotGROUP, stringWriter);

		/***** write the series *****/
		writeSeriesList(plotGROUP, stringWriter);

		/***** Axis IDs *****/
		writeAxIds(plotGROUP, stringWriter);
		
		// end c:scatterChart
		stringWriter.write("</c:scatterChart>");

	}

	/**
	 * Serializes an Doughnut Chart.
	 */
	private void writeDoughnutChart(RB plotGROUP, StringWriter stringWriter)
	{
		// begin c:doughnutChart
		stringWriter.write("<c:doughnutChart>");

		/***** Varied Colors *****/
		writeVaryColors(plotGROUP, stringWriter);

		/***** write the series *****/
		writeSeriesList(plotGROUP, stringWriter);

		// c:firstSliceAng
		stringWriter.write("<c:firstSliceAng val=\"" + plotGROUP.getStartAngle() + "\"/>");

		// c:holeSize
		stringWriter.write("<c:holeSize val=\"" + plotGROUP.getDoughnutPercent() + "\"/>");


		// end c:doughnutChart
		stringWriter.write("</c:doughnutChart>");

	}

	/**
	 * Serializes a Bubble Chart.
	 */
	private void writeBubbleChart(RB plotGROUP, StringWriter stringWriter)
	{
		// begin c:bubbleChart
		stringWriter.write("<c:bubbleChart>");

		/***** Varied Colors *****/
		writeVaryColors(plotGROUP, stringWriter);

		/***** write the series *****/
		writeSeriesList(plotGROUP, stringWriter);

		// c:bubbleScale
		stringWriter.write("<c:bubbleScale val=\"" + plotGROUP.getBubbleSize() + "\"/>");

		// c:showNegBubbles
		stringWriter.write("<c:showNegBubbles val=\"1\"/>");

		/***** Axis IDs *****/
		writeAxIds(plotGROUP, stringWriter);
		
		// end c:bubbleChart
		stringWriter.write("</c:bubbleChart>");

	}

	/**
	 * Serializes an Of Pie Chart.
	 */
	private void writeOfPieChart(RB plotGROUP, StringWriter  stringWriter)
	{
    	// In auto-split mode the split type is "auto" and no split position follows.
    	boolean autoSplit = plotGROUP.isBOPPOPAutoSplit();

		// begin c:ofPieChart
		stringWriter.write("<c:ofPieChart>");

    	// c:ofPieType
		String pieOfType = "pie";
		if ( plotGROUP.isBOPPOPTypeBar() )
		{
			pieOfType = "bar";
		}
		stringWriter.write("<c:ofPieType val=\"" + pieOfType +"\"></c:ofPieType>");

		/***** Varied Colors *****/
		writeVaryColors(plotGROUP, stringWriter);

		/***** write the series *****/
		writeSeriesList(plotGROUP, stringWriter);

		/***** write the gap width *****/
		writeGapWidth(plotGROUP, stringWriter);

    	// c:splitType
		short splitType = plotGROUP.getBOPPOPSplitType();
		String splitTypeText = ( autoSplit == true ? "auto" : splitTypeName(splitType) );
		stringWriter.write("<c:splitType val=\"" + splitTypeText +"\"></c:splitType>");

		// split must be custom c:splitPos
		if ( !autoSplit )
		{
			switch( splitType )
			{
			case 0 :
				stringWriter.write("<c:splitPos val=\"" + plotGROUP.getBOPPOPSplitPosition() + "\"></c:splitPos>");
				break;
			case 1 :
				stringWriter.write("<c:splitPos val=\"" + plotGROUP.getBOPPOPSplitValue() + "\"></c:splitPos>");
				break;
			case 2 :
				stringWriter.write("<c:splitPos val=\"" + plotGROUP.getBOPPOPSplitPercent() + "\"></c:splitPos>");
				break;
			case 3 :
			{
				// c:custSplit
				stringWriter.write("<c:custSplit>");
				// The custom split covers as many points as the first series has. Each point
				// flagged by isCustomSplit is listed by index.
				int ptCount = plotGROUP.getSeries(0).getDataPointCount();
				for ( int i=0; i<ptCount; i++)
				{
					if ( plotGROUP.isCustomSplit(i) )
					{
						// c:secondPiePt
						stringWriter.write("<c:secondPiePt val=\"" + i + "\"></c:secondPiePt>");
					}
				}
				stringWriter.write("</c:custSplit>");
				break;
			}
			default :
				break;
			}
		}

    	// ofPie c:secondPieSize
    	stringWriter.write("<c:secondPieSize val=\"" + plotGROUP.getBOPPOPSizePercent() + "\"></c:secondPieSize>");

		/***** Series Lines *****/
		writeLines("c:serLines",plotGROUP.getSeriesLines(), stringWriter);

		// end c:ofPieChart
		stringWriter.write("</c:ofPieChart>");
	}

	private String splitTypeName(int splitType)
	{
		switch (splitType)
		{
		case 0:
			return "pos";
		case 1:
			return "val";
		case 2:
			return "percent";
		case 3:
			return "cust";
		default:
			return null;
		}
	}

	/**
	 * Serializes a Generic Pie Chart.
	 */
	private void writePieChart(RB plotGROUP, StringWriter stringWriter)
	{
		// The 3D pie form omits firstSliceAng. Pie groups write no axis ids because they have no
		// axes.
		boolean is3D = this.is3D;
		// begin c:pieChart
		stringWriter.write( is3D == true ? "<c:pie3DChart>" : "<c:pieChart>" );


		/***** Varied Colors *****/
		writeVaryColors(plotGROUP, stringWriter);

		/***** write the series *****/
		writeSeriesList(plotGROUP, stringWriter);

		if ( !is3D )
		{
			// write c:firstSliceAng
			stringWriter.write("<c:firstSliceAng val=\"" + plotGROUP.getStartAngle() + "\"></c:firstSliceAng>");
		}

		// end c:pie(3D)Chart
		stringWriter.write( is3D == true ? "</c:pie3DChart>" : "</c:pieChart>" );

	}

	/**
	 * Serializes a Line Chart.
	 */
	private void writeLineChart(RB plotGROUP,  StringWriter stringWriter)
	{
		boolean is3D = this.is3D;
		// The stock chart form is chosen when doPercent() is true. Stock charts omit c:grouping,
		// c:varyColors and c:marker.
		boolean isStock = plotGROUP.doPercent();


		// begin c:lineChart
		stringWriter.write( isStock  == true ? "<c:stockChart>" :
			is3D == true ? "<c:line3DChart>" :
				"<c:lineChart>" );

		// c:grouping
		if (!isStock)
			writeGrouping(plotGROUP, stringWriter);

		/***** Varied Colors *****/
		if (!isStock)
			writeVaryColors(plotGROUP, stringWriter);

		/***** write the series *****/
		writeSeriesList(plotGROUP, stringWriter);

		// write c:marker (not valid in stockChart)
		if ( !is3D && !isStock )
			stringWriter.write("<c:marker val=\"1\"></c:marker>");

		// write c:dropLines
		writeLines("c:dropLines", plotGROUP.getStockDropLines(),  stringWriter);

		// write c:gapDepth.
		if ( is3D )
		{
			stringWriter.write("<c:gapDepth val=\"" + plotGROUP.getGapDepth() + "\"></c:gapDepth>");
		}

		/***** Hi-Low Lines *****/
		if ( !plotGROUP.do3Dimensional() )
		{
			writeLines("c:hiLowLines",plotGROUP.getStockHighLowLines(),  stringWriter);
		}

		/***** Up/Down bars *****/
		writeUpDownBars(plotGROUP, stringWriter);

		/***** Axis IDs *****/
		writeAxIds(plotGROUP, stringWriter);

		// end c:lineChart
		stringWriter.write( isStock  == true ? "</c:stockChart>" :
			is3D == true ? "</c:line3DChart>" :
				"</c:lineChart>" );

	}

	/**
	 * Serializes an Area Chart.
	 */
	private void writeAreaChart( RB plotGROUP, StringWriter stringWriter)
	{
		// Area and bar charts take their 3D form from their own group. Pie and line charts follow
		// the chart-wide flag.
		boolean is3D = plotGROUP.do3Dimensional();

		// begin c:areaChart
		stringWriter.write(( is3D == true ? "<c:area3DChart>" : "<c:areaChart>") );

		// c:grouping
		writeGrouping(plotGROUP, stringWriter);

		/***** Varied Colors *****/
		writeVaryColors(plotGROUP, stringWriter);

		/***** write the series *****/
		writeSeriesList(plotGROUP, stringWriter);

		// write c:dropLines
		writeLines("c:dropLines", plotGROUP.getStockDropLines(),  stringWriter);

		// write gapdepth of this is 3D
		if (is3D)
			stringWriter.write("<c:gapDepth val=\"" + plotGROUP.getGapDepth() + "\"></c:gapDepth>");

		/***** Axis IDs *****/
		writeAxIds(plotGROUP, stringWriter);

		// end c:areaChart
		stringWriter.write(( is3D == true ? "</c:area3DChart>" : "</c:areaChart>") );
	}

	/**
	 * Serializes a Bar Chart.
	 */
	private void writeBarChart(RB plotGROUP, StringWriter stringWriter, boolean hordered)
	{
		boolean is3D = plotGROUP.do3Dimensional();

		stringWriter.write(( is3D == true ? "<c:bar3DChart>" : "<c:barChart>") );

		// true gives vertical columns and false horizontal bars.
		String barDirName = hordered == true ? "<c:barDir val=\"col\"" : "<c:barDir val=\"bar\"";

		stringWriter.write(barDirName +" />");

		String grouping = "";

		// Stacked groups are "percentStacked" or "stacked". Others are "clustered" or "standard".
		if ( plotGROUP.isStacked() )
		{
			grouping = ( plotGROUP.isPercent() == true ?  "percentStacked" : "stacked" );
		}
		else
		{
			grouping = ( plotGROUP.isClustered() == true ? "clustered" : "standard" );
		}

		stringWriter.write("<c:grouping val=\"" + grouping +"\" />");

		/***** Varied Colors *****/
		writeVaryColors(plotGROUP, stringWriter);

		/***** write the series *****/
		writeSeriesList(plotGROUP, stringWriter);

		// write the gap width
		writeGapWidth(plotGROUP, stringWriter);

		// write the gapDepth
		if (is3D)
		{
			// begin c:gapDepth
			stringWriter.write( "<c:gapDepth val=\"" + plotGROUP.getGapDepth() + "\"></c:gapDepth>" );
		}

		// write the Overlay
		int overLap = plotGROUP.getBarGapRatio();
		// The written overlap is the negated gap ratio: a ratio of -50 is written as overlap 50. A
		// ratio of 0 writes nothing.
		if ( overLap != 0 )
			stringWriter.write("<c:overlap val=\"" + (-overLap) + "\"></c:overlap>");

		/***** Series Lines *****/
		writeLines("c:serLines",plotGROUP.getSeriesLines(), stringWriter);

		/***** Axis IDs *****/
		writeAxIds(plotGROUP, stringWriter);

		// end c:barChart(3D)
		if (is3D)
		{
			// end c:bar3DChart
			stringWriter.write( "</c:bar3DChart>" );
		}
		else
		{
			// end c:barChart
			stringWriter.write( "</c:barChart>" );
		}
	}

	/**
	 * Writes the varyColors node.
	 */
	private void writeVaryColors(RB plotGROUP,  StringWriter stringWriter)
	{
		if ( plotGROUP.isVaryColors() )
		{
			// begin c:varyColors
			stringWriter.write( "<c:varyColors val=\"1\"></c:varyColors>" );
		}
	}



	/**
	 * Serializes the gap width.
	 */
	private void writeGapWidth(RB plotGROUP, StringWriter stringWriter)
	{
		// write the gap width unless it is the default
		int gapWidth = plotGROUP.getGapWidth();
		// 150 is left out as the default gap width.
		if ( gapWidth != 150 ){
			stringWriter.write("<c:gapWidth val=\"" + gapWidth + "\"></c:gapWidth>" );
		}
	}

	/**
	 * Serializes a list of series.
	 */
	private void writeSeriesList(RB plotGROUP,  StringWriter stringWriter) {

		int sCnt = plotGROUP.getSeriesCount();
		for ( int s=0; s < sCnt; s++)
		{
			QD series = plotGROUP.getSeries(s);
			writeSeries(series, stringWriter);
		}
		
	}
	
    /**
     * Serializes a series.
     * 
     */
    private void writeSeries(QD series, StringWriter stringWriter) {

        // the series type
    	short seriesType = series.getType();

        // begin c:ser
        stringWriter.write( "<c:ser>" );

        // c:idx
        stringWriter.write("<c:idx val=\"" + series.getIndex() + "\"/>");
        // c:order
        stringWriter.write("<c:order val=\"" + series.getDisplayOrder() + "\"/>");

        /***** Series Text *****/
        // get the text range
        String textRange = ((JJ) dataSource).getSeries(series.getIndex()).getLink(0).getFormula(true);
        // get the series text
        String seriesText = ((JJ) dataSource).getSeries(series.getIndex()).getName();

        if (ZI.YJ.isNotNullOrEmpty(textRange, false)
                || ZI.YJ.isNotNullOrEmpty(seriesText, false)) {
            // begin c:tx
            stringWriter.write("<c:tx>");

            if ( textRange == null ){
                stringWriter.write("<c:v>" + (seriesText == null ? null : TM.encodeXML(seriesText)) + "</c:v>");
            }
            else {
                // needs a c:f tag
                writeStrRef(textRange, stringWriter);
            }

            // end c:tx
            stringWriter.write("</c:tx>");
        }

        /***** SpPR *****/
        writeShapeProps(series.getBackDrop(), stringWriter);

        /***** write series options *****/
        // based on the series type write the data associated with series
        switch (seriesType) {
        // Types 1 and 8 carry markers, 0, 4 and 9 carry invertIfNegative, and 6 and 7 carry
        // explosion. Default values are not written.
        case 1:
        case 8:
        	// write out marker data
        	if ( !series.isDefaultMarker() )
        	{
        		writeMarker(series.m_marker, stringWriter,series.getIndex());
        	}

        	break;
        case 0 :
        case 4 :
        case 9 :
        	if (series.isInvertNegative())
        	{
        		// begin c:invertIfNegative
        		stringWriter.write( "<c:invertIfNegative val=\"1\"></c:invertIfNegative>" );
        	}

        	break;

        case 6:
        case 7:
        	// write explosion
        	if ( !series.isDefaultExplosion() )
        	{
        		// begin c:explosion
        		stringWriter.write( "<c:explosion val=\"" + series.getExplosion() + "\"></c:explosion>" );
        	}

        	break;

        default:
        	break;
        }


        /***** Data Points *****/
        writeDataPoints(series, stringWriter);

        /***** Data Labels *****/
        writeDataLabels(series, stringWriter);

        /***** Trend Lines *****/
    	int count = series.getTrendLineCount();
    	for ( int i=0; i<count; i++ )
    	{
    		AF trendLine = series.getTrendLineImpl(i);
    		writeTrendline(trendLine,stringWriter);
    	}

        /***** Error Bars *****/
        writeErrBars(series.getErrorBarsImpl(2), series.getErrorBarsImpl(3), "y", stringWriter);
        writeErrBars(series.getErrorBarsImpl(0), series.getErrorBarsImpl(1), "x", stringWriter);

        /***** Categories *****/
        // write the category axis. This will produce the category axis
        // range written to the file for this particular series.

		boolean blnSelfXYDate = seriesType == 8
				|| seriesType == 9;

		String catOrXYTag = blnSelfXYDate ? "c:xVal" : "c:cat";

		// now write out the category axis.
		writeDataRef(series, 
				catOrXYTag, 2, ((JJ) dataSource).getValueType(0, 2), stringWriter);

		/***** Values ******/
		String valTag = blnSelfXYDate ? "c:yVal" : "c:val";

		// now write the value axis.
		writeDataRef(series, 
				valTag, 1,
				((JJ) dataSource).getValueType(0, 1), stringWriter);
		
		/***** Size ******/
		if (seriesType == 9)
		{
			// write the size axis
			writeDataRef(series, 
					"c:bubbleSize", 3,
					((JJ) dataSource).getValueType(0, 3), stringWriter);   
		}
        
		// write pyramid cones n cylinders
		boolean cylindes = series.isCylinder();
		boolean pyramid = series.isPyramid();
		if ( cylindes || pyramid )
		{
			// A series that is both cylinder and pyramid is written as a cone.
			String shape = cylindes && pyramid ? "cone" : cylindes ? "cylinder" : "pyramid";
			stringWriter.write("<c:shape val=\"" + shape + "\"></c:shape>");
		}

		// smoothed line
		if ( seriesType == 1 )
		{
			boolean smoooth = series.isSmoothedLine();
			// Only line series (type 1) write c:smooth. It appears only when true, and its value
			// is written as the text "true".
			if ( smoooth )
				stringWriter.write( "<c:smooth val=\"" + smoooth + "\"></c:smooth>" );
		}

		
		// end c:ser
		stringWriter.write("</c:ser>");
	}

	/**
	 * Serializes a strRef node.
	 */
	private void writeStrRef(String formula, StringWriter stringWriter)
	{
		// begin c:strRef
		stringWriter.write("<c:strRef>");

		// write the range
		stringWriter.write("<c:f>" + TM.encodeXML(formula) + "</c:f>");

		// end c:strref
		stringWriter.write("</c:strRef>");
	}

	/**
	 * Writes a marker node.
	 */
	private void writeMarker(PC marker, StringWriter stringWriter, int seriesIdx)
	{
		// The marker is resolved for the series index. An automatic marker writes nothing.
		PC.RWMarkerImpl markerRWImpl = marker.getRWMarker(seriesIdx);

		if ( !markerRWImpl.isAuto() )
		{
			// begin c:marker
			stringWriter.write("<c:marker>");

			// c:symbol
			int markerStyle = markerRWImpl.getStyle();
			String markerStr = markerSymbol(markerStyle) ;
			stringWriter.write("<c:symbol val=\"" + markerStr + "\"/>");

			// if the marker style is none, these are unused...
			if ( markerStyle != 0 )
			{
				// c:size
				stringWriter.write("<c:size val=\"" + markerRWImpl.getSize() + "\"/>");

				// c:spPr
				if ( !markerRWImpl.isDefaultFormat() )
				{
					writeSpPr(markerRWImpl, stringWriter);
				}

			}

			// end c:marker
			stringWriter.write("</c:marker>");
		}

	}

	/**
	 * Styles 7 and 11 both give "dash", and 3 and 10 both give "triangle". Unlisted styles return
	 * null.
	 */
	private String markerSymbol(int markerStyle){
        switch (markerStyle) {
		case 0:
			return "none";
		case 1:
			return "square";
		case 8:
			return "circle";
		case 9:
			return "plus";
		case 7:
		case 11:
	       	return "dash";
		case 4:
			return "x";
		case 5:
			return "star";
		case 6:
			return "dot";
		case 2:
			return "diamond";
		case 3:
		case 10:
	       	return "triangle";
		}
		return null;
	}

	/**
	 * Serializes all the data points for a series.
	 */
	private void writeDataPoints(QD series, StringWriter stringWriter)
	{
		int count = series.getDataPointCount();
		for ( int i=0; i<count; i++ )
		{
			QI dataPoint = series.getDataPoint(i);

			// A point needs a backdrop to get any c:dPt at all. An explosion, marker or
			// invertIfNegative setting on a point without a backdrop is never written.
			if ( !dataPoint.hasBackDrop() )
				continue;
			
			LC backdropPattern = new BD(null,dataPoint.getBackDropImpl().getFill(), dataPoint.getBackDropImpl().getLineStyle());

			// A c:dPt is written only when the point differs from the defaults in some way. Its
			// idx is the point's position in the series.
			if ( dataPoint.hasExplosion() ||
					dataPoint.hasInvertNegative() ||
					dataPoint.hasMarker() ||
					!backdropPattern.isDefaultFormat())
			{
				// begin c:dPt
				stringWriter.write("<c:dPt>");

				// c:idx
				stringWriter.write("<c:idx val=\"" + i + "\"/>");

				// signNeg?
				if ( dataPoint.hasInvertNegative() )
				{
					int val = (dataPoint.isInvertNegative() ? 1 : 0);
					stringWriter.write("<c:invertIfNegative val=\"" + val + "\"/>");
				}

				// do we have a marker?
				if ( dataPoint.hasMarker() )
				{
					writeMarker(dataPoint.getMarker(), stringWriter, series.getIndex());
				}

				// do we have an exploded style?
				if ( dataPoint.hasExplosion() )
				{
					stringWriter.write("<c:explosion val=\"" + dataPoint.getExplosion() + "\"/>");
				}

				// spPr
				writeShapeProps(dataPoint.getBackDropImpl(), stringWriter);

				// end c:dPt
				stringWriter.write("</c:dPt>");
			}
		}
	}

	/**
	 * Serializes data labels.
	 */
	private void writeDataLabels(QD series, StringWriter stringWriter)
	{
		MI labels = series.getDataLabel();
		// m_sType 0 means no series-level labels. The points are then scanned, and the method
		// returns without any c:dLbls when no point has a label or style.
		boolean hasLabels = labels.getStyleImpl().m_sType != 0;

		// quick scan for data points with labels
		if ( hasLabels == false)
		{
			int pointCount = series.getDataPointCount();
			for ( int i=0; i<pointCount; i++)
			{
				QI point = series.getDataPointImpl(i);
				if ( point.m_dataLabel.hasLabel() ||
						point.m_dataLabel.hasStyle() )
				{
					hasLabels = true;
					break;
				}
			}
		}
    	// nothing to write if there are no labels
    	if ( !hasLabels )
    		return;

    	// begin c:dLbls
    	stringWriter.write("<c:dLbls>");

		/***** Individual Data Labels *****/
		int count = series.getDataPointCount();
		// All individual c:dLbl elements come before the shared flags, which is the order c:dLbls
		// requires.
		for ( int i=0; i<count; i++)
			writeDataLabel(series, i, stringWriter);

		// Without a series-level label type, only the individual point labels are kept, and
		// c:delete hides labels on every other point.
		if ( labels.getStyleImpl().m_sType != 0 )
		{
			writeLabelFlags(labels, stringWriter);

			// more leader lines?
			if ( labels.getLeaderLines().isVisible() )
			{
	    		stringWriter.write("<c:showLeaderLines val=\"1\"></c:showLeaderLines>");
				/**** write the leader lines here ****/
	    		writeLines("c:leaderLines", labels.getLeaderLines(), stringWriter);
			}
		}
		else
		{
			writeDelete(stringWriter);
		}

    	// end c:dLbls
    	stringWriter.write("</c:dLbls>");
	}

	/**
	 * Serializes the lines portion of the part.
	 */
	private void writeLines(String parentNode, FC feature, StringWriter stringWriter)
	{
		// Hidden lines write no element at all.
		if(feature.isVisible()){
	    	PB writer = new PB(stringWriter);
			writer.startElement(parentNode);
			writeSpPr(feature.getRWLine(), stringWriter);
			writer.finishElement();
		}
	}

	/**
	 * Serializes an individual data label.
	 */
	private void writeDataLabel(QD series, int pointIndex, StringWriter stringWriter)
	{
    	PB writer = new PB(stringWriter);
    	
		QI dataPoint = series.getDataPointImpl(pointIndex);
		// Points with neither a label nor a style get no c:dLbl element.
		if ( !dataPoint.m_dataLabel.hasLabel() &&
				!dataPoint.m_dataLabel.hasStyle() )
		{
			return;
		}
		// begin c:dLbl
		stringWriter.write("<c:dLbl>");

		//  c:idx
		stringWriter.write("<c:idx val=\"" + pointIndex + "\"></c:idx>");

		if( dataPoint.m_dataLabel.hasLabel() ){
			/***** Manual Layout *****/
			writeLayout(dataPoint.m_dataLabel.getLabelImpl(), stringWriter);
			// write out the data label
			if ( !dataPoint.m_dataLabel.getStyleImpl().isAutoText() )
			{
				writeTitleTx(dataPoint.m_dataLabel.getLabelImpl(), writer, null);
			}
		}

		writeLabelFlags(dataPoint.m_dataLabel, stringWriter);

		stringWriter.write("</c:dLbl>");

	}


	/**
	 * Serializes the flags/descriptors for a data label.
	 */
	private void writeLabelFlags(MI labels, StringWriter stringWriter)
	{
		if ( labels.hasLabel() )
			writeNumFmt(labels.getLabelImpl(), stringWriter);

		if ( labels.hasLabel() )
			writeTextPr(labels.getLabelImpl(), stringWriter);

		// put a C:dLblPos
		short pos = labels.getStyleImpl().getPosition();
		if ( pos != 0 && !this.is3D )
		{
			// Position 0 means no c:dLblPos. Otherwise the position indexes the table one-based:
			// position 3 gives "ctr" and 9 gives "bestFit". Values above 9 run past the table. 3D
			// charts never write it.
			stringWriter.write("<c:dLblPos val=\"" + DLBL_POSITION_NAMES[pos-1] + "\"/>");
		}

        if (labels.hasLabel() || labels.hasStyle()) {

			// show series name
			short type = labels.getStyleImpl().m_sType;
			// m_sType is a bit set: 1 series name, 2 category name, 4 value, 8 percent, 0x10
			// bubble size. For example, type 6 writes showCatName and showVal.
			if ((type & 1) != 0)
				stringWriter.write("<c:showSerName val=\"1\"></c:showSerName>");
			// show category name
			if ((type & 2) != 0)
				stringWriter.write("<c:showCatName val=\"1\"></c:showCatName>");
			// show val
			if ((type & 4) != 0)
				stringWriter.write("<c:showVal val=\"1\"></c:showVal>");
			// show percent
			if ((type & 8) != 0)
				stringWriter.write("<c:showPercent val=\"1\"></c:showPercent>");
			// show bubble size
			if ((type & 0x10) != 0)
				stringWriter.write("<c:showBubbleSize val=\"1\"></c:showBubbleSize>");


			/** write out separator **/
			String separator = labels.getStyleImpl().m_separator;
			if (separator != null) {
                boolean isDefaultSP = false;
                // A separator is dropped when it equals the default for the label type: a newline
                // for type 10 (category plus percent), otherwise exactly ",". A separator of ", "
                // is not the default and is written.
                if (type == 10) {
                    isDefaultSP = "\n".equals(separator);
                } else {
                    isDefaultSP = ",".equals(separator);
                }
				if (!isDefaultSP) {
					stringWriter.write("<c:separator>" + TM.encodeXML(separator)
							+ "</c:separator>");
				}
			}
		}
	}

	/**
	 * Serializes the number format/linking descriptor.
	 */
	private void writeNumFmt(MZ feature, StringWriter stringWriter)
	{
		// A default value format writes no c:numFmt.
		if( !feature.isDefaultValueFormat() ){

			stringWriter.write( "<c:numFmt " );

			LS format = feature.m_valueFormat;

			R_2 formatCode = new ZI.R_2();
			IC fmtGrp = feature.getGroup();

			// The format code is rendered with the feature's group locale before it is
			// XML-encoded.
			format.unparse(fmtGrp, fmtGrp.getBasicLocaleInfo(), formatCode);

			formatCode.toString();

			stringWriter.write( "formatCode=\"" + TM.encodeXML(formatCode.toString()) + "\" " ); //$NON-NLS-1$ //$NON-NLS-2$

			stringWriter.write( "sourceLinked=\"" + (feature. m_bValueFormatLinked ? "1" : "0") + "\"" );

			stringWriter.write( "/>" );
		}
	}

	/**
	 * Writes the delete element.
	 */
	private void writeDelete(StringWriter stringWriter)
	{
		stringWriter.write( "<c:delete val=\"1\"/>" );
	}

	/**
	 * Serializes a delete element.
	 */
	private void writeDeleteElement(PB writer)
	{
		writer.write( "<c:delete val=\"1\"/>" );
	}

	/**
	 * Writes the axis IDs.
	 */
	private void writeAxIds(RB plotGROUP,  StringWriter stringWriter)
	{
		// Every chart group with axes lists the first two axis ids, plus a third in 3D.
		C_2 axes = plotGROUP.getAxes();

		stringWriter.write( "<c:axId val=\"" + axisId(axes, AXIS_CATEGORY) + "\"/>" );

		stringWriter.write( "<c:axId val=\"" + axisId(axes, AXIS_VALUE) + "\"/>" );

		if ( plotGROUP.do3Dimensional() )
			stringWriter.write( "<c:axId val=\"" + axisId(axes, AXIS_SERIES) + "\"/>" );
	}

	/**
	 * Returns a unique ID for each axis.
	 */
	private int axisId(C_2 axes, int axIndex)
	{
		// Axis ids are the hash codes of the axis objects, except that a secondary group's
		// category axis always gets the fixed id 1. writeAxIds, the axis's own c:axId and
		// c:crossAx all call this method, so the ids inside a chart group and the axis elements
		// stay matched. writeAxis relies on id 1 to mark that secondary category axis as deleted.
		switch (axIndex)
		{
		case 0:
			return (axes.isPrimary() ? axes.getXAxisImpl().hashCode() : 1);
		case 1:
			return axes.getYAxisImpl().hashCode();
		case 2:
			return axes.getZAxisImpl().hashCode();
		default:
			// this should never happen
			return -1;
		}
	}

	/**
	 * Returns the string for the specified trendline type.
	 */
	private String trendlineType(int trendlineType)
	{
		switch (trendlineType)
		{
		case -1:
			return "linear";
		case 0:
			return "poly";
		case 1:
			return "exp";
		case 2:
			return "log";
		case 3:
			return "power";
		case 4:
			return "movingAvg";
		default:
			// this should never happen
			return "";
		}
	}

	/**
	 * Serializes a trendline.
	 */
	private void writeTrendline(AF trendLine, StringWriter stringWriter)
	{
		// begin c:trendline
		stringWriter.write("<c:trendline>");

		// c:name
		String name = trendLine.getName();
		if ( name != null )
			stringWriter.write("<c:name>" + TM.encodeXML(name) + "</c:name>");

		// c:trendlineType
		int trendlineType = trendLine.getType();
		stringWriter.write("<c:trendlineType val=\"" + trendlineType(trendlineType) + "\"/>");
		switch(trendlineType){
		   case 0:
			   stringWriter.write("<c:order val=\"" + trendLine.getOrder() + "\"/>");
			   break;
		   case 4:
			   stringWriter.write("<c:period val=\"" + trendLine.getPeriod() + "\"/>");
			   break;
		}

		// c:forward
		double forward = trendLine.getForecastForward();
		// Zero forecasts are left out.
		if ( forward != 0.0 )
			stringWriter.write("<c:forward val=\"" + forward + "\"/>");

		// c:backward
		double backward = trendLine.getForecastBackward();
		if ( backward != 0.0 )
			stringWriter.write("<c:backward val=\"" + backward + "\"/>");

		// c:intercept
		if ( (trendlineType == 1
				|| trendlineType == -1
				|| trendlineType == 0) && !trendLine.isAutoIntercept() )
		{
			stringWriter.write("<c:intercept val=\"" + trendLine.getIntercept() + "\"/>");
		}

		// c:dispRSqr
		boolean dispersionSquare = trendLine.isDisplayRSquared();
		if ( dispersionSquare )
			stringWriter.write("<c:dispRSqr val=\"1\"/>");

		// c:dispEq
		boolean dispersioEquation = trendLine.isDisplayEquation();
		if ( dispersioEquation )
			stringWriter.write("<c:dispEq val=\"1\"/>");

		// c:spPr
		writeSpPr(trendLine.getRWLine(), stringWriter);

		// end c:trendline
		stringWriter.write("</c:trendline>");
	}

	/**
	 * Returns the string for the specified error value type (errValType).
	 */
	private String errValType(int source)
	{
		// Unknown sources also map to "fixedVal".
		switch (source)
		{
		case 1:
			return "percentage";
		case 2:
			return "fixedVal";
		case 3:
			return "stdDev";
		default:
			return "fixedVal";
		}
	}

	/**
	 * Serializes error bars.
	 */
	private void writeErrBars(CZ errBar1, CZ errBar2,
			String errorDir,  StringWriter stringWriter)
	{
		boolean hasBar1 = errBar1.isVisible();
		boolean hasBar2 = errBar2.isVisible();
		// No c:errBars element is written unless at least one direction is visible. The first bar
		// is the plus side and the second the minus side. When both are visible, the source, value
		// and line come only from the first.
		if ( !hasBar1 && !hasBar2 )
			return;

		// begin c:errBars
		stringWriter.write("<c:errBars>");

		// c:errDir
		stringWriter.write("<c:errDir val=\"" + errorDir + "\"/>");

		// c:errBarType
		String barType = ( hasBar1 && hasBar2 ? "both" :
			hasBar1 ? "plus" : "minus"  );
		stringWriter.write("<c:errBarType val=\"" + barType + "\"/>");

		CZ errBar = ( hasBar1 ? errBar1 : errBar2 );
		// the source and value of the visible bar
		stringWriter.write("<c:errValType val=\"" + errValType(errBar.getSource()) + "\"/>");
		if( !errBar.isTeeTop())
			stringWriter.write("<c:noEndCap val=\"1\"/>");

		stringWriter.write("<c:val val=\"" + errBar.getValue() + "\" />");

		if ( hasBar1 )
			writeSpPr(errBar1.getRWLine(), stringWriter);
		else
			writeSpPr(errBar2.getRWLine(), stringWriter);

		// end c:errBars
		stringWriter.write("</c:errBars>");
	}

	/**
	 * Serializes a data reference. The data reference is either a  range
	 * reference or it is a serialization of the literal data.
	 */
	private void writeDataRef(QD series, String refType, int dataType, String valueType,  StringWriter stringWriter)
	{
		// represents the series in the data source
		int seriesIndex = series.getIndex();
		// write the literal data if no range is found
		if ( !writeLiteral(series, refType, seriesIndex, dataType, valueType, stringWriter) )
		{
			// get the data range. If valid, write out the range address.
			String formula = ((JJ) dataSource).getSeries(seriesIndex).getLink(dataType).getFormula(true);
			// nothing is written when there is no range
			if (formula != null)
			{
				// begin refType (c:cat or c:val)
				stringWriter.write( "<" + refType + ">" );

				// A multi-level formula is checked before the value type, so it always becomes
				// c:multiLvlStrRef even for numeric data.
				if (((JJ) dataSource).isMultiLevelFormula(seriesIndex, dataType))
				{
					writeMultiLvlRef(formula, stringWriter);
				}
				// text data
				else if (valueType.equalsIgnoreCase("text")){
					writeStrRef(formula, stringWriter);
				}

				// numeric data
				else{
					writeNumRef(formula, stringWriter);
				}

				// end refType (c:cat or c:val)
				stringWriter.write("</" + refType + ">");
			}
		}
	}

	/**
	 * Serializes the multiLvlStrRef tag.
	 */
	private void writeMultiLvlRef(String qualifiedRefs, StringWriter stringWriter)
	{
		// write the start tag
		stringWriter.write("<c:multiLvlStrRef>");
		stringWriter.write("<c:f>" + TM.encodeXML(qualifiedRefs) + "</c:f>");
		stringWriter.write("</c:multiLvlStrRef>");
	}

	
	/**
	 * Writes to the graph file the range reference for the specified value
	 * range.
	 */
	private void writeNumRef(String qualifiedRefs, StringWriter stringWriter)
	{
		// write the range
		stringWriter.write("<c:numRef>");
		stringWriter.write("<c:f>" + TM.encodeXML(qualifiedRefs) + "</c:f>");
		// The cache is always empty, so readers must evaluate the formula.
		stringWriter.write("<c:numCache/>");
		stringWriter.write("</c:numRef>");
	}

	/**
	 * Writes the literal data - values and categories.
	 */
	private boolean writeLiteral(QD series, String refType, int seriesIndex,
			int dataType, String qualifiedRefs,  StringWriter stringWriter)
	{
		// get the value array for this particular series index and data type
		KS valArr = ((JJ) dataSource).getValueArray(seriesIndex, dataType);

		// a literal is only written when there is a value array
		if ( valArr != null )
		{
			// begin refType (c:cat or c:val)
			stringWriter.write("<" + refType + ">");

			// literal element based on the value type
			String litElem = (qualifiedRefs.equalsIgnoreCase("numeric") ? "c:numLit"
					: "c:strLit");

			// begin (c:numLit or c:strLit)
			stringWriter.write("<" + litElem + ">");

			// write the point count
			int cols = valArr.getColCount();
			stringWriter.write("<c:ptCount val=\"" + cols + "\"></c:ptCount>");

			// write each value available in the first row
			for (int i = 0; i < cols; i++)
			{
				// c:ptCount is the column count, but points come only from the first row and stop
				// at that row's length. With 5 columns and a 3-entry row, ptCount is 5 and only
				// idx 0 to 2 are written.
				if (i < valArr.m_rows[0].length)
				{

					// begin c:pt
					stringWriter.write("<c:pt ");
					// write the idx
					stringWriter.write("idx=\"" + i);
					stringWriter.write("\">");

					// c:v
					stringWriter.write("<c:v>");
					// get the value at the specified index
					HS value = valArr.m_rows[0][i];
					// The value type selects the content. "numeric" writes the raw number and
					// "text" writes the encoded text. Any other type leaves c:v empty inside a
					// c:strLit.
					if (qualifiedRefs.equalsIgnoreCase("numeric"))
						stringWriter.write(String.valueOf(value.getNumber()));
					else if (qualifiedRefs.equalsIgnoreCase("text"))
					{
						R_2 str = new ZI.R_2();
						value.getText(str, ((JJ) dataSource).getGroup());
						stringWriter.write(TM.encodeXML(str.toString()));
					}
					// end c:v
					stringWriter.write("</c:v>");

					// end c:pt
					stringWriter.write("</c:pt>");
				}
			}

			// end (c:numLit or c:strLit)
			stringWriter.write("</" + litElem + ">");

			// end refType (c:cat or c:val)
			stringWriter.write("</" + refType + ">");

			// a literal was written.
			return true;
		}

		// a literal was not written.
		return false;
	}

	/**
	 * Returns the legend position string.
	 */
	private String legendPosition(int position)
	{
		// 0 bottom, 1 top-right, 2 top, 3 right, 4 left. Other values return null.
		switch ( position)
		{
		case 0:
			return "b";
		case 4:
			return "l";
		case 3:
			return "r";
		case 2:
			return "t";
		case 1:
			return "tr";
		default:
			return null;
		}
	}

	/**
	 * Writes the legend portion of the chart.
	 */
	private void writeLegend(OZ feature, StringWriter stringWriter)
	{
		if ( !feature.isVisible() )
			return;

    	PB writer = new PB(stringWriter);
    	
		// begin c:legend
		writer.startElement("c:legend");

		// c:legendPos
		writer.startElement("c:legendPos");
		writer.writeAttribute("val",legendPosition(feature.getPlacement()));
		// end c:legendPos
		writer.finishElement();

		// c:legendEntry elements for hidden or labelled items
		int count = feature.getItemCount();
		for( int i=0; i<count; i++ )
			writeLegendEntry(feature.getItemImpl(i), i, writer);

		/***** Manual Layout *****/
		writeLayout(feature, stringWriter);

		// write the overlay flag
		if ( feature.bOverLay != null )
		{
			// begin c:overlay
			writer.startElement("c:overlay");
			writer.writeAttribute("val", feature.bOverLay.booleanValue());
			// end c:overlay
			writer.finishElement();
		}

		/***** SpPR *****/
		writeTextProps(feature, stringWriter);

		// c:txPr
		writeTextPr(feature, stringWriter);

		// end c:legend
		writer.finishElement();
	}

	/**
	 * Serializes an individual legend entry.
	 */
	private void writeLegendEntry(TZ entry, int index, PB writer)
	{
		// Visible entries without a label need no c:legendEntry. Hidden ones get c:delete.
		if ( entry.isVisible() && !entry.hasLabel() )
			return;

		// begin c:legendEntry
		writer.startElement("c:legendEntry");

		writer.write("<c:idx val=\"" + index + "\"/>");

		if ( !entry.isVisible() )
			writeDeleteElement(writer);

		if ( entry.hasLabel() )
		{
			writeTextPr(entry.getLabelImpl(), writer.getWriter());
		}

		// end c:legendEntry
		writer.finishElement();
	}

    /**
     * Writes shape specific properties.
     */
    private void writeShapeProps(P_2 shape, StringWriter stringWriter) {

        writeSpPr(new BD(null, shape.getFill(), shape.getLineStyle()),
                stringWriter);
    }

    /**
     * Writes common text element specific properties.
     */
    private void writeTextProps(MZ textFeature, StringWriter stringWriter) {

        writeSpPr(new BD(null, textFeature.getFill(), textFeature.getLineStyle()),
                stringWriter);
    }

	/**
	 * Serializes an spPr node.
	 */
	private void writeSpPr(LC visual, StringWriter stringWriter)
	{
		// if the fill pattern and line style are both default, then writes
		// nothing
		if ((visual.isFillUsed() && !visual.getFill().isAuto()) || (visual.isLineUsed() && !visual.getPen().isAuto()))
        {
        	PB writer = new PB(stringWriter);
			// begin c:spPr
        	writer.startElement("c:spPr");
        	
        	if (visual.isFillUsed())
        		writeFill(visual.getFill(),writer);
			
        	if (visual.isLineUsed())
        		writeLine(visual.getPen(),writer);
			
			writeShadow(visual, writer);

			// end c:spPr
	        writer.finishElement();
        }	
	}
	
    /**
     * Writes the shadow effect list.
     */
    private void writeShadow(LC visual, PB writer) {
        // check to see if it is shadowed
        if (visual.isShadow()) {
            // begin a:effectLst
            writer.startElement("a:effectLst");

            // write the shadow effect list
            writer.write("<a:outerShdw dist=\"35921\" dir=\"2700000\" algn=\"br\"><a:srgbClr val=\"000000\" /></a:outerShdw>");
            
            // end a:effectLst
            writer.finishElement();
        }
    }
	
    /**
     * Serialize fill pattern.
     */
    private void writeFill(N.OZ fillPattern, PB writer) {
        // we will inspect the fill pattern and write the correct fill
        // based on the type
    	if (fillPattern.isAuto())
    		return;
    	
        // The fill kinds are checked in order: solid, pattern, gradient, transparent. Automatic
        // fills and other kinds write nothing, and a gradient with no stops writes nothing.
        if (fillPattern.isSolid()) {
            writeGradientOrSolid(fillPattern,writer);
        } else if (fillPattern.isPattern()) {
            writePattern(fillPattern,writer);
        } else if(fillPattern.isGradient()){
        	A_2 fills = fillPattern.getGradientStops();
        	if(fills!=null){
        		J_2 writeUtil = new J_2();
        		writeUtil.Serialize(writer, fills);
        	}
        } else if(fillPattern.isTransparent()){
        	writeNoFill(writer);
        }

    }

    private void writeNoFill(PB writer){
    	writer.startElement("a:noFill");
		writer.finishElement();  	
    }

    /**
     * Writes the gradient string if there is one, otherwise the solid fill
     * color.
     */
    protected void writeGradientOrSolid(N.OZ fillPattern, PB writer) {

        // check to see if this is a gradient
        String buffer = fillPattern.getGradientString();
        // A gradient string is written as-is in place of the solid color.
        if (buffer != null) {
            writer.write(buffer);
        	return;
        } 

        writeSolidColor(fillPattern.getForegroundColor(), writer);
    }

    protected void writeSolidColor( int fgColor, PB writer ){
        // write the solid fill
        writer.startElement("a:solidFill");

        writer.startElement("a:srgbClr");
        writer.writeAttribute("val",colorHex(fgColor));
        writer.finishElement();

        // end a:solidFill
        writer.finishElement();
    }

    private void writeColorElement(String elementname, int colorIndex, PB writer){

    	writer.startElement(elementname);

        writer.startElement("a:srgbClr");
        writer.writeAttribute("val",colorHex(colorIndex));
        writer.finishElement();

        writer.finishElement();
    }

    /**
     * The color index is resolved through the chart part's palette, so SerializeChart must have
     * set chartPart first. The RGB value is written as six hex digits.
     */
    private String colorHex(int colorIndex){
		int rgb = chartPart.getPalette().getRGB(colorIndex);
		R_2 buffer = new ZI.R_2();
		buffer.appendHex(rgb, 6);
		return buffer.toString();
    }
    /**
     * Writes the pattern fill.
     */
    private void writePattern(N.OZ fillPattern, PB writer) {
        // begin a:pattFill
        writer.startElement("a:pattFill");

        writer.writeAttribute("prst", patternName(fillPattern.getPattern()));

        writeColorElement("a:fgClr", fillPattern.getForegroundColor(), writer);
        writeColorElement("a:bgClr", fillPattern.getBackgroundColor(), writer);

        // end a:pattFill
        writer.finishElement();
    }

    private String patternName(int pattern ){
        switch (pattern) {
        case 0:
        	return "pct5";
        case 1:
        	return "pct50";
        case 2:
        	return "ltDnDiag";
        case 3:
        	return "vert";
        case 4:
        	return "dashDnDiag";
        case 5:
        	return "zigZag";
        case 6:
        	return "divot";
        case 7:
        	return "smGrid";
        case 8:
        	return "pct10";
        case 9:
        	return "pct60";
        case 10:
        	return "ltUpDiag";
        case 11:
        	return "horz";
        case 12:
        	return "dashUpDiag";
        case 13:
        	return "wave";
        case 14:
        	return "dotGrid";
        case 15:
        	return "lgGrid";
        case 16:
        	return "pct20";
        case 17:
        	return "pct70";
        case 18:
        	return "dkDnDiag";
        case 19:
        	return "narVert";
        case 20:
        	return "dashHorz";
        case 21:
        	return "diagBrick";
        case 22:
        	return "dotDmnd";
        case 23:
        	return "smCheck";
        case 24:
        	return "pct25";
        case 25:
        	return "pct75";
        case 26:
        	return "dkUpDiag";
        case 27:
        	return "narHorz";
        case 28:
        	return "dashVert";
        case 29:
        	return "horzBrick";
        case 30:
        	return "shingle";
        case 31:
        	return "lgCheck";
        case 32:
        	return "pct30";
        case 33:
        	return "pct80";
        case 34:
        	return "wdDnDiag";
        case 35:
        	return "dkVert";
        case 36:
        	return "smConfetti";
        case 37:
        	return "weave";
        case 38:
        	return "trellis";
        case 39:
        	return "openDmnd";
        case 40:
        	return "pct40";
        case 41:
        	return "pct90";
        case 42:
        	return "wdUpDiag";
        case 43:
        	return "dkHorz";
        case 44:
        	return "lgConfetti";
        case 45:
        	return "plaid";
        case 46:
        	return "sphere";
        case 47:
        	return "solidDmnd";
		default:
			return null;
		}
    }

	/**
	 * Serializes a line.
	 */
	private void writeLine(PZ line, PB writer)
	{
		if(line.isAuto())
			return;
		
  	    // begin a:ln
		writer.startElement("a:ln");
		// A width of 0 leaves the width out.
		if(line.getWidthEMUs()!=0){
  	    	writer.write("w=\""+line.getWidthEMUs()+"\" ");
		}
		if(!line.isDefaultColor()){
			if(line.isTransparent()){
				writeNoFill(writer);
			}else {
				if ( !line.isAuto() ){
					writeSolidColor(line.getColor(), writer);
				}
				
				short lineStyle = (short)line.getStyle();
				// Style 1 is solid, the default dash, so no a:prstDash is written for it.
				if(lineStyle!=1){					
					writer.startElement("a:prstDash");
					writer.writeAttribute("val", dashName(lineStyle));
					writer.finishElement();
				}
			}
		}
		// end a:ln
		writer.finishElement();
	}

	private String dashName(int borderLinType){
        switch (borderLinType) {
        case 1:
        	return "solid";
        case 2:
        	return "dot";
        case 3:
        	return "sysDash";
        case 4:
        	return "dash";
        case 5:
        	return "dashDot";
        case 6:
        	return "lgDash";
        case 7:
            return "lgDashDot";
        case 8:
            return "lgDashDotDot";
        case 9:
            return "sysDashDotDot";
    }
		return null;
	}
	
	/**
	 * Writes the axes of an axis group, the primary group including the
	 * series axis when it is used.
	 *
	 */
	private void writeGapDepth(C_2 axes, StringWriter stringWriter)
	{
		// Primary groups write category, value, then the optional series axis. Secondary groups
		// write value before category. A KF thrown partway is only printed, and whatever was
		// already written for that axis stays in the output.
		try
		{
			if ( axes.isPrimary() )
			{
				writeAxis(axes, AXIS_CATEGORY, AXIS_VALUE,stringWriter);
				writeAxis(axes, AXIS_VALUE, AXIS_CATEGORY,stringWriter);
				if ( axes.usesZAxis() )
					writeAxis(axes, AXIS_SERIES, AXIS_VALUE,stringWriter);
			}
			else
			{
				writeAxis(axes, AXIS_VALUE, AXIS_CATEGORY,stringWriter);
				writeAxis(axes, AXIS_CATEGORY, AXIS_VALUE,stringWriter);
			}
		}
		catch (KF e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Serializes a category/value/series axis.
	 */
	private void writeAxis(C_2 axes, int axis, int crossingAxis, StringWriter stringWriter) throws KF {

		// the axis to write
		D_2 axisFeature;
		// The crossing axis is only ever Y or X. A series (Z) axis is written as crossing the
		// value axis.
		if (axis == AXIS_VALUE) {
			axisFeature = axes.getYAxisImpl();
		} else if (axis == AXIS_SERIES) {
			axisFeature = axes.getZAxisImpl();
		} else {
			axisFeature = axes.getXAxisImpl();
		}

		// dereference the cross axis
		D_2 axesCrossingAxis;
		if (crossingAxis == AXIS_VALUE) {
			axesCrossingAxis = axes.getYAxisImpl();
		} else {
			axesCrossingAxis = axes.getXAxisImpl();
		}

		KD scale = axisFeature.getScale();
		short scaleType = axisFeature.getScale().getType();
		String axisType;
		// The element name comes from the scale type, not from the axis argument. Type 1 gives
		// valAx, 2 dateAx and 3 serAx, and anything else is written as catAx.
		switch (scaleType)
		{
		case 1:
			axisType = "c:valAx" ;
			break;
		case 2:
			axisType = "c:dateAx" ;
			break;
		case 3:
			axisType = "c:serAx" ;
			break;
		default:
			axisType = "c:catAx";
			break;
		}
		// begin axistype
		stringWriter.write( "<" +  axisType + ">");

		// c:axisId
		int id = axisId(axes, axis);
		stringWriter.write("<c:axId val=\"" + id + "\"/>");

		// c:scaling
		stringWriter.write("<c:scaling>");

		switch (scaleType)
		{
		case 0:
		case 3:
			writeOrientation(scale, stringWriter);
			break;
		case 1:
			writeValueScaling(axisFeature.getValueScaleImpl(), stringWriter);
			break;
		case 2:
			writeTimeScaling(axisFeature.getTimeScaleImpl(), stringWriter);
			break;
		default:
			break;
		}

		// end c:scaling
		stringWriter.write("</c:scaling>");

		// c:delete for the secondary category axis or a hidden axis
		if( id==1 || !axisFeature.isVisible() )
		    writeDelete(stringWriter);		

		// c:axPos
		String axisPosition = axisPosition(axes, axis);
		stringWriter.write("<c:axPos val=\"" + axisPosition + "\"/>");

		// c:majorGridlines
		writeLines("c:majorGridlines" , axisFeature.getMajorGrid(), stringWriter);

		// c:minorGridlines
		writeLines("c:minorGridlines" ,axisFeature.getMinorGrid(), stringWriter);

		// write axis text
		String title = null;
		// Axis titles from the data source need a JJ. Index 0 selects the primary group's title
		// and 1 the secondary's.
		if( dataSource instanceof JJ ){			
			title = ((JJ)dataSource).getAxisTitle((short)axis, axes.isPrimary() ? 0 : 1);
		}
		
		// c:title
		writeTitle(axisFeature.getTitle(), stringWriter, title);

		// number format of the labels
		writeNumFmt(axisFeature.getLabels(), stringWriter);

		// tick marks
		if ( !axisFeature.getMajorTick().isDefaultStyle() )
		{
			// write c:majorTickMark
			String majorTickTypeString = tickMarkName(axisFeature.getMajorTick().getStyle());
			stringWriter.write("<c:majorTickMark val=\"" + majorTickTypeString + "\"/>");
		}
		if ( !axisFeature.getMinorTick().isDefaultStyle() )
		{
			// write c:minorTickMark
			String minorTickTypeString = tickMarkName(axisFeature.getMinorTick().getStyle());
			stringWriter.write("<c:minorTickMark val=\"" + minorTickTypeString + "\"/>");
		}

		// c:tickLblPos
		String tickLabelPos = tickLabelPos(axisFeature.getMajorTick().getLabelPosition());
		stringWriter.write("<c:tickLblPos val=\"" + tickLabelPos + "\"/>");

		// c:spPr
		writeSpPr(axisFeature.getRWLine(), stringWriter);

		// c:txPr
		writeTextPr(axisFeature.getLabels(), stringWriter);

		// c:crossAx
		String crossingAxisID = String.valueOf(axisId(axes, crossingAxis));
		stringWriter.write("<c:crossAx val=\"" + crossingAxisID + "\"/>");

		// c:crosses
		writeCrosses(axesCrossingAxis,axes.isPrimary(),stringWriter);

        if (scaleType == 1)
		{

	    	// get the value scaling impl
	    	B.NF valAxisImpl = axisFeature.getValueScaleImpl();

	    	// if the major/minor unit are not default
	    	// then we need to write them out
	    	if ( !valAxisImpl.isAutoMajorUnit() )
	    	{
		    	// write c:majorUnit
		    	double majorUnit = valAxisImpl.getMajorUnit();
		    	stringWriter.write("<c:majorUnit val=\"" + majorUnit + "\"/>");
	    	}

	    	if ( !valAxisImpl.isAutoMinorUnit() )
	    	{
		    	// write c:minorUnit
	            double minorUnit = valAxisImpl.getMinorUnit();
		    	stringWriter.write("<c:minorUnit val=\"" + minorUnit + "\"/>");
	    	}

	    	// write the display units 
	    	if ( valAxisImpl.displayUnit != 0 )
	    	{
	    		// a custom unit
	    		if ( valAxisImpl.displayUnit == -1 )
	    		{
	    			// displayUnit 0 means no c:dispUnits, -1 means a custom unit value, and 1 to 9
	    			// map to the built-in names.
	    			stringWriter.write("<c:dispUnits><c:custUnit val=\"" + valAxisImpl.displayUnitValue + "\" /></c:dispUnits>");
	    		}
	    		else
	    		{
	    			String unitName = builtInUnitName(valAxisImpl.displayUnit);
	    			stringWriter.write("<c:dispUnits><c:builtInUnit val=\"" + unitName + "\" /></c:dispUnits>");
	    		}

	    	}
    	}
		// check for an autovalue
		else
		{
	    	String auto = axisFeature.getAxisAuto();
	    	if (auto != null){
	    		stringWriter.write("<c:auto val=\"" + auto + "\"/>");
	    	}
	    	else{
		    	// Without an explicit auto value, every non-value axis except a series axis gets
		    	// c:auto val 1.
		    	if ( scaleType != 3 )
		    		stringWriter.write("<c:auto val=\"1\"/>");
	    	}
	    	
            String noMultiLevel = axisFeature.getNoMultiLvlLbl();
		    	
	    	// write lbloffset
	    	if( scaleType == 0 ){
	    		// An offset of -1 means unset, and no c:lblOffset is written.
	    		int lblOffSet = axisFeature.getSeriesScale().getOffset();
				if (lblOffSet != -1)
	    			stringWriter.write( "<c:lblOffset val=\"" + lblOffSet + "\"/>" );
	    		if( noMultiLevel != null )
		    		stringWriter.write("<c:noMultiLvlLbl val=\"" + noMultiLevel + "\"/>");
	    	}
	    	if( scaleType == 2 ){
		    	// write majorUnit
		    	FF timeScale = axisFeature.getTimeScaleImpl();
		    	
            if (!timeScale.isAutoMajorUnit()) {
                stringWriter.write("<c:majorUnit val=\""
                        + timeScale.getMajorUnitInterval() + "\"></c:majorUnit>");
                stringWriter.write("<c:majorTimeUnit val=\""
                        + timeUnitName(timeScale.getMajorUnitType()) + "\"></c:majorTimeUnit>");
            }

            } else {
                // Tick skips are written only for category and series scales without a
                // noMultiLvlLbl value. Date axes write their major unit instead.
                if (noMultiLevel == null
                        && (scaleType == 0 || scaleType == 3)) {
			    	UD ngSeriesAxis = axisFeature.getSeriesScale();
					
				stringWriter.write("<c:tickLblSkip val=\"" + ngSeriesAxis.getTickLabelFrequency() + "\"/>");
			    	
				stringWriter.write("<c:tickMarkSkip val=\"" + ngSeriesAxis.getTickFrequency() + "\"/>");
				}
			}
		}
		// end axisType
		stringWriter.write("</"+axisType+">");
	}	

    private String builtInUnitName(int unit){
    	switch( unit ){
    	case 1:
    		return "hundreds";
    	case 2:
    		return "thousands";
    	case 3:
    		return "tenThousands";
    	case 4:
    		return "hundredThousands";
    	case 5:
    		return "millions";
    	case 6:
    		return "tenMillions";
    	case 7:
    		return "hundredMillions";
    	case 8:
    		return "billions";
    	case 9:
    		return "trillions";
		}
		return null;
    }
    
    /**
     * Types 0 to 4 are written as days, 5 and 6 as months, 7 as years.
     */
    private String timeUnitName(int timeUnitType){
		switch( timeUnitType ){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
    		return "days";
    	case 5:
    	case 6:
    		return "months";
    	case 7:
    		return "years";
		}
		return null;
    }
    
	/**
	 * Writes the axis orientation (ST_Orientation).
	 */
	private void writeOrientation(KD scale, StringWriter  stringWriter)
	{
		String retValue = (scale.isReverseOrder() ? "maxMin" : "minMax");
		stringWriter.write("<c:orientation val=\"" +  retValue + "\"/>" );

	}

	/**
	 * Writes an axis with standard scaling.
	 */
	private void writeValueScaling(B.NF scale, StringWriter stringWriter)
	{
		try {

			// c:logBase for logarithmic
			if ( scale.isLogarithmic() )
				stringWriter.write("<c:logBase val=\"10\"/>");

			// c:orientation
			writeOrientation(scale, stringWriter);

			// c:max
			if( !scale.isAutoMaximum() )
				stringWriter.write("<c:max val=\"" + scale.getMaximum() + "\"/>");

			// c:min
			if( !scale.isAutoMinimum() )
				stringWriter.write("<c:min val=\"" + scale.getMinimum() + "\"/>");
		} catch (KF e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the axis scaling for a date axis.
	 */
	private void writeTimeScaling(FF scale, StringWriter stringWriter)
	{
		try
		{
			// c:orientation
			writeOrientation(scale, stringWriter);

			// c:max
			if ( !scale.isAutoMaximum() )
				stringWriter.write("<c:max val=\"" + scale.getMaximum() + "\"></c:max>");

			// c:min
			if ( !scale.isAutoMinimum() )
				stringWriter.write("<c:min val=\"" + scale.getMinimum() + "\"></c:min>");

		}
		catch (KF e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the string for the specified tick label position.
	 */
	private String tickLabelPos( int position)
	{
		switch (position) {
		case 0:
			return "none";
		case 1:
			return "low";
		case 2:
			return "high";
		case 3:
			return "nextTo";
		default:
			return null;
		}
	}

	private String tickMarkName( int style )
	{
		switch( style )	{
        case 0:
        	return "cross";
        case 1:
        	return "in";
        case 2:
        	return "none";
        case 3:
    		return "out";	
		}
		return null;
	}
    /**
     * Determines the position of the axis relative to the origin of its
     * 'cross'.
     */
    private String axisPosition(C_2 axes, int whichAxis)
    {
        // A vertical value axis sits left on the primary group and right on the secondary. A
        // horizontal one sits bottom or top. Other axes are only ever "l" or "b", whichever group
        // they belong to.
        if (whichAxis == AXIS_VALUE) {
            boolean primary = axes.isPrimary();

            return (axes.getYAxisImpl().isVertical() == true ? (primary ? "l"
                    : "r") : (primary ? "b" : "t"));
        }

        return (axes.getXAxisImpl().isVertical() == true ? "l" : "b");
    }

    /**
     * Serializes the crosses node.
     */
    private void writeCrosses(D_2 axesCrossingAxis, boolean primary,
            StringWriter stringWriter) throws KF {
        // crosses|crossesAt
        KD scale = axesCrossingAxis.getScale();
        String crossesValue = crossesName(scale);

        // The tests are tried in order. A category crossing axis in a secondary group always
        // crosses at max. Next, an automatic intersection gives autoZero, then a named crossing.
        // Only then is the numeric c:crossesAt written.
        if ((axesCrossingAxis.getType() == AXIS_CATEGORY && !primary)) {
            stringWriter.write("<c:crosses val=\"max\"></c:crosses>");
        } else if (scale.m_bAutoIntersection) {
            stringWriter.write("<c:crosses val=\"autoZero\"></c:crosses>");
        } else if (crossesValue != null) {
            stringWriter.write("<c:crosses val=\"" + crossesValue + "\"></c:crosses>");
        } else {
            stringWriter.write("<c:crossesAt val=\"" + scale.getIntersection()
                    + "\"></c:crossesAt>");
        }

        // add crossBetween
        if (scale.getType() == 0) {
        	X_2 categoryScale = axesCrossingAxis.getCategoryScaleImpl();
        	stringWriter.write("<c:crossBetween val=\""+(categoryScale.isCrossBetween() ? "between" : "midCat") +"\"></c:crossBetween>");
        }
	}

	/**
	 * Returns the string for the crosses (ST_Crosses).
	 */
	private String crossesName(KD scale)
	{
		if (scale.isCrossMax())
			return "max";
		else if (scale.m_bCrossMin)
			return "min";
		else if ( scale.m_bAutoIntersection)
			return "autoZero";
		else
			return null;
	}

	/**
	 * Writes the c:tx element of a text feature, as a formula reference or
	 * as rich text.
	 */
	private void writeTitleTx(MZ feature, PB writer, String configureText)
	{
		// A title marked as a formula is written as a string reference with the configured text as
		// the formula. With no configured text it falls back to rich text.
		if(feature instanceof  B.JF) {
	    	if( ((B.JF) feature).isFormula() &&
	    			configureText != null )    {
		    			writer.startElement("c:tx");
		    			writer.startElement("c:strRef");
		    			writer.startElement("c:f");
		    			writer.writeText(TM.encodeXML(configureText));
		    			writer.finishElement();
		    			writer.finishElement();
		    			writer.finishElement();
	    	    return;
	    	}			
		}
		writer.startElement("c:tx");
		writer.startElement("c:rich");
	    writeRichText(feature, writer);
		writer.finishElement();
		writer.finishElement();
	}  

	/** Writes the grouping for the specified chart grouping. */
	private void writeGrouping(RB plotGROUP, StringWriter stringWriter)
	{
		String groupingString;
		if (plotGROUP.isStacked())
			groupingString = (plotGROUP.isPercent() == true ? "percentStacked"
					: "stacked");
		else
			groupingString = "standard";

		stringWriter.write("<c:grouping val=\"" + groupingString + "\"/>");
	}

	/** Writes the 3d data. */
	private void writeView3D(BF threeDChart, StringWriter stringWriter)
	{
		// begin c:view3D
		stringWriter.write("<c:view3D>");

		// Without perspective the chart is written with right-angle axes. In that case depthPercent is
		// written only when it differs from 100. Otherwise both depthPercent and c:perspective are
		// written.
		boolean rightAngle = !threeDChart.doUsePerspective();

		// c:rotX
		int rotX = threeDChart.getElevation();
		// Elevation 15, height ratio 100 and rotation 20 are the values left out of the output.
		if (rotX != 15)
			stringWriter.write("<c:rotX val=\"" + rotX + "\"></c:rotX>");

		// c:hPercent
		int height = threeDChart.getHeightRatio();
		if (height != 100)
			stringWriter.write("<c:hPercent val=\"" + height + "\"></c:hPercent>");

		// c:rotY
		int rotation = threeDChart.getRotation();
		if (rotation != 20)
			stringWriter.write("<c:rotY val=\"" + rotation + "\"></c:rotY>");

		// c:depthPercent
		int depth = threeDChart.getDepthRatio();
		if (!rightAngle || depth != 100)
			stringWriter.write("<c:depthPercent val=\"" + depth + "\"></c:depthPercent>");

		// right angle axes or perspective based on the type
		if (rightAngle == true)
			stringWriter.write("<c:rAngAx val=\"1\"></c:rAngAx>");
		else
			stringWriter.write("<c:perspective val=\"" + threeDChart.getDistance() + "\"></c:perspective>");

		// close the c:view3D node
		stringWriter.write("</c:view3D>");
	}

	/**
	 * Writes the up/down bars of a 2D chart.
	 */
	private void writeUpDownBars(RB rb, StringWriter stringWriter)
	{

		// Up/down bars are written only for 2D groups. Their gap width is always 150, whatever the
		// group's own gap width.
		boolean upDownBarsVisible = !rb.do3Dimensional()
				&& rb.isUpDownBarsVisible();

		if (upDownBarsVisible)
		{
			// begin c:upDownBars
			stringWriter.write("<c:upDownBars>");

			// c:gapWidth
			stringWriter.write("<c:gapWidth val=\"150\"></c:gapWidth>");

			// c:upBars
			writeUpBars(rb, stringWriter);

			// c:downBars
			writeDownBars(rb, stringWriter);

			// end c:upDownBars
			stringWriter.write("</c:upDownBars>");
		}
	}
	
    /**
     * Writes the up bars node for an up down bars node.
     */
    private void writeUpBars(RB plotGroup, StringWriter stringWriter) {
        // writeUpDownBars checks visibility before calling here, so this error means a caller
        // skipped that check.
        if (!plotGroup.isUpDownBarsVisible()) {
            throw new AssertionError();
        }

        // begin c:upBars node
        stringWriter.write("<c:upBars>");

        // spPr for the upbars
        writeShapeProps((ZB) plotGroup.getStockUpBars(), stringWriter);

        // end c:upBars node
        stringWriter.write("</c:upBars>");
    }

    /**
     * Writes the down bars node for an up down bars node.
     */
    private void writeDownBars(RB plotGroup, StringWriter stringWriter) {
        if (!plotGroup.isUpDownBarsVisible()) {
            throw new AssertionError();
        }

        // begin c:downBars node
        stringWriter.write("<c:downBars>");

        // spPr for the downbars
        writeShapeProps((ZB) plotGroup.getStockDownBars(), stringWriter);

        // end c:downBars node
        stringWriter.write("</c:downBars>");
    }
    
	/** <c:txPr> - this tends to show rich text. */
	private void writeTextPr(MZ feature, StringWriter stringWriter)
	{
		// c:txPr is written only when the feature has text.
		if( feature.getText()	!= null )	
		{
			stringWriter.write("<c:txPr>");
			writeTextContainer(feature, stringWriter);
			stringWriter.write("</c:txPr>");
		}
	}

    /**
     * Writes the text container of a feature.
     */
    private void writeTextContainer(MZ feature, StringWriter writer) {
    	PB textWriter = new PB(writer);
    	// Each text container is built with this workbook and this serializer.
    	KK textContainer = new  KK(workbook,this);
    	textContainer.writeTextContainer(feature,textWriter);
    }
    
	private void writeRichText(MZ feature, PB writer) {
		KK textContainer = new  KK(workbook,this);
		textContainer.writeTextContainer(feature,writer);
	}    
}
