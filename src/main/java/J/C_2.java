package J;

public class C_2 {
}
