package Q;

public interface CD {
}
