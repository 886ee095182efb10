package B;

public class QI {
}
