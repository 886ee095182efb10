package Q;

public class HI {
	public interface SubReader {
	}
}
