package T;

public class I_2 {
}
