package Q;

public class HD {
}
