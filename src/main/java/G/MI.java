package G;

public interface MI {
}
