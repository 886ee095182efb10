package N;

public class OZ {
}
