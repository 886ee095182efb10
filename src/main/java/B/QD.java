package B;

public class QD {
}
