package B;

public class JF {
}
