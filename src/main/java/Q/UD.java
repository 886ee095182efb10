package Q;

public class UD extends Exception {
}
