package G;

public class D_2 {
}
