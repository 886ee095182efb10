package B;

public class MZ {
}
