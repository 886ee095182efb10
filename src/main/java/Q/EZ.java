package Q;

public class EZ {
}
