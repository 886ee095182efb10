package Q;

public class J_2 extends Exception {
}
