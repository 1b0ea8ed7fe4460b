// Stand-in for Compose ui (androidx.compose.ui) (i1.t_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package i1;

public class t_2 {
    public Object hasNext() { return null; }
    public pa.ne next() { return null; }
}
