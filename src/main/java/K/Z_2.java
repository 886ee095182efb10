package K;

public class Z_2 {
}
