package B;

public class PC {
	public static class RWMarkerImpl {
	}
}
