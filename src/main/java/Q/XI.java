package Q;

public class XI {
}
