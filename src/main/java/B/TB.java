package B;

public class TB {
}
