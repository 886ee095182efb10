package B;

public class C_2 {
}
