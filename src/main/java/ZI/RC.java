package ZI;

/** Thrown when a record cannot be read. */
public class RC extends Exception
{
}
