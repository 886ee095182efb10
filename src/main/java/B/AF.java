package B;

public class AF {
}
