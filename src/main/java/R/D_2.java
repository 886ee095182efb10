package R;

public class D_2 {
}
