package V;

public class XJ {
}
