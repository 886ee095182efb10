package J;

/** The owner (client) of a drawing, such as a sheet. */
public interface V_2
{
}
