package Q;

public class DF {
}
