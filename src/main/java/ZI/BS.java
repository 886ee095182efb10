package ZI;

public class BS {
}
