package B;

public class KD {
}
