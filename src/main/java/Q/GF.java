package Q;

public class GF {
}
