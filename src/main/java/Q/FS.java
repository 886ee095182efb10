package Q;

public class FS {
}
