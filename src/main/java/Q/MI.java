package Q;

public interface MI {
}
