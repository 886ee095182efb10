package Q;

public class VC {
}
