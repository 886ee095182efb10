package R;

public class E_2 {
}
