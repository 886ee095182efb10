package V;

public class FI_2 {
}
