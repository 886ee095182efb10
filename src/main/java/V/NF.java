package V;

public class NF {
}
