package Q;

public class GS {
}
