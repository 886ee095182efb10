package Q;

public class XS extends Exception {
}
