package SI;

public class D_2 {
}
