package B;

public class UI {
}
