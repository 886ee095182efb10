package U;

public class I_2 {
}
