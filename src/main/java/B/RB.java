package B;

public class RB {
}
