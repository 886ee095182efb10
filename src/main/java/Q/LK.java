package Q;

public class LK {
}
