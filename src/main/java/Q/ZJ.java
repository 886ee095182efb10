package Q;

public class ZJ {
}
