package ZI;

public class LS {
}
