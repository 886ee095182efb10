package Q;

public class LC {
}
