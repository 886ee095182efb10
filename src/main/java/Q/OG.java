package Q;

/** Thrown when a range operation cannot be done on the range's sheets. */
public class OG extends Exception
{
}
