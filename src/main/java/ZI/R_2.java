package ZI;

public class R_2 {
}
