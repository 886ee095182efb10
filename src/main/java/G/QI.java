package G;

public class QI {
}
