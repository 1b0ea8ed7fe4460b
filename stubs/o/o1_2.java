// Stand-in for Compose foundation gestures (androidx.compose.foundation.gestures) (o.o1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package o;

public class o1_2 {
    public Object break_;
    public Object this_;

    public o1_2() { }
    public o1_2(int a0) { }
}
