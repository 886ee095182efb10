package Q;

public class AK {
}
