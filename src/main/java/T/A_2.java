package T;

public class A_2 {
}
