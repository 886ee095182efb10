package Q;

/** Listener handed to a reader while it builds a book. */
public class DF
{
}
