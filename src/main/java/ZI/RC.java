package ZI;

public class RC extends Exception {
}
