package ZI;

public class IC {
}
