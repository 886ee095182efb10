package B;

public class TZ {
}
