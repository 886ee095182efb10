package Q;

/** Thrown when a paste range does not fit. */
public class UD extends Exception
{
}
