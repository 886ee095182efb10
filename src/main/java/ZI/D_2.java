package ZI;

/** Thrown when a VML shape cannot be read. */
public class D_2 extends Exception
{
}
