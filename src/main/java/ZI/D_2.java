package ZI;

public class D_2 extends Exception {
}
