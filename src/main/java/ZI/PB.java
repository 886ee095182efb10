package ZI;

public class PB {
}
