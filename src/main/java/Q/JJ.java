package Q;

public class JJ {
}
