package Q;

public class TZ {
}
