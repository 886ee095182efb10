package N;

public class UI {
}
