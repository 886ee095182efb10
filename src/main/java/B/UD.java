package B;

public class UD {
}
