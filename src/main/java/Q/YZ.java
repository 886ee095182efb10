package Q;

public class YZ {
}
