package Q;

public class RB {
}
