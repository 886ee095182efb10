package Q;

public class LA {
}
