package B;

public class FF {
}
