package Q;

public class WI {
}
