package ZI;

public class HS {
}
