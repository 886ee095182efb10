package B;

public class ZD {
}
