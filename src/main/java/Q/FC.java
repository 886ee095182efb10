package Q;

public class FC {
}
