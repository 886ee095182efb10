package J;

public class W_2 {
}
