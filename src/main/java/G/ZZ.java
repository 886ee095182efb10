package G;

public class ZZ {
}
