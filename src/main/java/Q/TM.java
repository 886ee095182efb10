package Q;

public class TM {
}
