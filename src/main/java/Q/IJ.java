package Q;

public class IJ {
}
