package Q;

/** Thrown when protection forbids a change to a sheet. */
public class J_2 extends Exception
{
}
