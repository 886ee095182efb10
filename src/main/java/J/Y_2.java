package J;

public class Y_2 {
}
