package B;

public class BD {
}
