package G;

/** A reader of a compound file. */
public interface MI
{
	/**
	 * Streams are opened by name from this root storage.
	 */
	ZZ getRootStorage();
}
