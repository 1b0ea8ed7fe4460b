// Stand-in for Compose material3 tokens (androidx.compose.material3.tokens) (v0.ne under its R8 name): the members its callers use; it draws, measures and animates nothing.
package v0;

public class ne {
    public static v0.ja_2 break_ = new v0.ja_2();
    public static Object catch_;
    public static v0.ja_2 const_ = new v0.ja_2();
    public static v0.ja_2 continue_ = new v0.ja_2();
    public static v0.ja_2 final_ = new v0.ja_2();
    public static Object for_;
    public static Object import_;
    public static v0.ja_2 package_ = new v0.ja_2();
    public static v0.ja_2 private_ = new v0.ja_2();
    public static Object public_;
    public static Object return_;
    public static Object static_;
    public static Object switch_;
    public static v0.ja_2 this_ = new v0.ja_2();
    public static Object throw_;
}
