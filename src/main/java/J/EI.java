package J;

public class EI {
}
