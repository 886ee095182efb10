package Q;

public class LL {
}
