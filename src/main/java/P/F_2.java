package P;

public class F_2 {
}
