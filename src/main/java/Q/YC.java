package Q;

public class YC {
}
