package Q;

/** A chart data source that gives the chart title. */
public interface IJ
{
	String getTitle();
}
