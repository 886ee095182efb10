package N;

public class PZ {
}
