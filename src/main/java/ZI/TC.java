package ZI;

/** Thrown when an index selects no area or sheet of a range. */
public class TC extends Exception
{
}
