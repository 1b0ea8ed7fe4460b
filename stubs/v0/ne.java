// Stand-in for Compose material3 tokens (androidx.compose.material3.tokens) (v0.ne under its R8 name): the members its callers use; it draws, measures and animates nothing.
package v0;

public class ne {
    public static v0.ja_2 break_;
    public static Object catch_;
    public static v0.ja_2 const_;
    public static v0.ja_2 continue_;
    public static v0.ja_2 final_;
    public static Object for_;
    public static Object import_;
    public static v0.ja_2 package_;
    public static v0.ja_2 private_;
    public static Object public_;
    public static Object return_;
    public static Object static_;
    public static Object switch_;
    public static v0.ja_2 this_;
    public static Object throw_;
}
