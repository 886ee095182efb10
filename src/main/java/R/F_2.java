package R;

public class F_2 {
}
