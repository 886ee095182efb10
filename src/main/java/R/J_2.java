package R;

public class J_2 {
}
