package J;

public class A_2 {
}
