package ZI;

public class KF extends Exception {
}
