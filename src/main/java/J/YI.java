package J;

public class YI {
	public static class Stub {
	}
}
