package Q;

public class PD {
}
