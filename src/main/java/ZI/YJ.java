package ZI;

public class YJ {
}
