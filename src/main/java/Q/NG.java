package Q;

public class NG {
}
