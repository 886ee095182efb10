package N;

public class OI {
}
