package Q;

public class VH {
}
