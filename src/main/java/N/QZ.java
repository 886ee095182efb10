package N;

public class QZ {
}
