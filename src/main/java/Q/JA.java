package Q;

public class JA {
}
