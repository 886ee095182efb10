package Q;

public class ZA {
}
