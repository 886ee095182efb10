package J;

public class LC {
}
