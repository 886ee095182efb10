package B;

public class HC {
	public static class RWLocation {
	}
}
