package Q;

public class EI {
}
