package N;

public class SZ {
}
