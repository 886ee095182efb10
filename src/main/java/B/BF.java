package B;

public class BF {
}
