package J;

public class FC {
}
