package ZI;

public class E_2 {
}
