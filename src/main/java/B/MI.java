package B;

public class MI {
}
