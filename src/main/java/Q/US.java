package Q;

public class US {
}
