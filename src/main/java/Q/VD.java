package Q;

public class VD {
}
