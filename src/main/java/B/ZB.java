package B;

public class ZB {
}
