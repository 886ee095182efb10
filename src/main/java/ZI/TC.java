package ZI;

public class TC extends Exception {
}
