package B;

/** The base of a chart's data source. */
public class UI
{
}
