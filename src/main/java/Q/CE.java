package Q;

public class CE {
}
