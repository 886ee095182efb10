package Q;

public class XE {
}
