package ZI;

public class SI_2 {
}
