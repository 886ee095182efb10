package ZI;

public class KS {
}
