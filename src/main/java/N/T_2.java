package N;

public class T_2 {
}
