package Q;

public class SK {
}
