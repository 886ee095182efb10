package P;

public class O_2 {
}
