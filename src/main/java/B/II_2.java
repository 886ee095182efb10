package B;

public class II_2 {
}
