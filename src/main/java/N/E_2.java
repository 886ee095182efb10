package N;

public class E_2 {
}
