package B;

public class CZ {
}
