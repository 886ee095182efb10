package Q;

public class JG {
}
