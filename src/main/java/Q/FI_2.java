package Q;

public class FI_2 {
}
