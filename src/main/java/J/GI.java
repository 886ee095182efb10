package J;

public interface GI {
}
