package R;

public class B_2 {
}
