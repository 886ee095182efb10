package J;

public class GZ {
}
