package B;

/** The up or down bars of a line chart group. */
public class ZB extends P_2
{
}
