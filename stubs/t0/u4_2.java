// Stand-in for Compose material3 (androidx.compose.material3) (t0.u4_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class u4_2 {
    public Object break_;
    public Object class_;
    public Object import_;
    public Object native_;
    public db.l_2 new_;
    public Object super_;
    public Object throw_;
}
