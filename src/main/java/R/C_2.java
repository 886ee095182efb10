package R;

public class C_2 {
}
