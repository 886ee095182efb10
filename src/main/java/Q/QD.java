package Q;

public class QD {
}
