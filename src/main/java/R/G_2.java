package R;

public class G_2 {
}
