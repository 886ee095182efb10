package B;

public class D_2 {
}
