package B;

public class X_2 {
}
