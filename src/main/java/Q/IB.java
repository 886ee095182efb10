package Q;

public class IB {
}
