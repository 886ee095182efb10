package B;

public class P_2 {
}
