package Q;

public class UZ {
}
