// Stand-in for Compose material3's typography under this R8 name (p8.v_2): the text styles its callers copy from
// (try_ body 14 sp, else_ label 13 sp medium, case_ caption 12 sp); it draws nothing.
package p8;

public class v_2 {
    public static u2.k0_2 case_ = new u2.k0_2(0L, j9.l_2.strictfp_(12), y2.n_2.const_);
    public static u2.k0_2 else_ = new u2.k0_2(0L, j9.l_2.strictfp_(13), y2.n_2.final_);
    public static u2.k0_2 try_ = new u2.k0_2(0L, j9.l_2.strictfp_(14), y2.n_2.const_);
}
