package N;

public class NI {
}
