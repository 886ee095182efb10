package Q;

public class YB {
}
