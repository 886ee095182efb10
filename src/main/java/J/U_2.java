package J;

/** A sheet's drawing as the sheet interface hands it out. */
public interface U_2
{
}
