package B;

public class NF {
}
