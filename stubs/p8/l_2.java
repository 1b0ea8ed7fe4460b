// Stand-in for Compose material3 theme (androidx.compose.material3) (p8.l_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package p8;

public class l_2 {
    public static long break_;
    public static long catch_;
    public static long class_;
    public static long const_;
    public static long else_;
    public static long for_;
    public static long native_;
    public static long protected_;
    public static long super_;
    public static long this_;
    public static long throw_;
    public static long transient_;
}
