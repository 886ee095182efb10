package Q;

public class N_2 {
}
