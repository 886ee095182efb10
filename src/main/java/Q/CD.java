package Q;

/** Base of the sheet interface IH; it adds no members of its own. */
public interface CD
{
}
