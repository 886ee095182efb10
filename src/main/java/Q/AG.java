package Q;

public class AG {
}
