package J;

public class V_2 {
}
