package Q;

public class WA {
}
