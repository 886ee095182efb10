package N;

public class H_2 {
}
