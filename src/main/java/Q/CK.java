package Q;

public class CK {
}
