package J;

/** Base of a shape's anchor. */
public class A_2
{
}
