package J;

public class U_2 {
}
