package Q;

/** Thrown when a range area is not valid. */
public class XS extends Exception
{
}
