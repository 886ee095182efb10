package ZI;

public class FB {
}
