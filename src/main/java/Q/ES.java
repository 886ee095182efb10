package Q;

public class ES {
}
