package N;

public class LI {
}
