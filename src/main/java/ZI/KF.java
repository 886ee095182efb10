package ZI;

/** The library's general exception. */
public class KF extends Exception
{
}
