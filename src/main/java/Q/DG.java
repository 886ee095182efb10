package Q;

public class DG {
}
