package J;

public class CB {
}
