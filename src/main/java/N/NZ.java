package N;

public class NZ {
	public static class Iterator {
	}
}
