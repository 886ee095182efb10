package Q;

public class SS {
}
