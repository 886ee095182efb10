package Q;

public class OG extends Exception {
}
