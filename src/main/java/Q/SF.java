package Q;

public class SF {
}
