// Stand-in for Compose foundation gestures (androidx.compose.foundation.gestures) (o.t1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package o;

public class t1_2 {
    public t1_2() { }
    public t1_2(e2.w_2 a0) { }
}
