package Q;

public class KJ {
	public static class Model {
	}
}
