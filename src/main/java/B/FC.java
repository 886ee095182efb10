package B;

public class FC {
}
