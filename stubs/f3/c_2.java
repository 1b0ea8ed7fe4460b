// Stand-in for Compose ui text style's TextAlign (f3.c_2 under its R8 name): the boxed alignment value (for_).
package f3;

public class c_2 {
    public final int for_;

    public c_2() { this(0); }
    public c_2(Object a0) { this(0); }
    public c_2(int value) { this.for_ = value; }
}
