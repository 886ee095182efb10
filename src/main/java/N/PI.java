package N;

public class PI {
}
