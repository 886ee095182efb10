package N;

public class QI {
}
