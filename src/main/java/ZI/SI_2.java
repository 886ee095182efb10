package ZI;

import java.util.HashMap;

/** Maps the objects of a copy's source to their copies while a shared copy is made. */
public class SI_2 extends HashMap<Object, Object>
{
}
