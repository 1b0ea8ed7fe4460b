// Stand-in for Compose ui's Alignment.Companion: the nine two-dimensional alignments and the three of each axis.
package k1;

public final class v_2 {
    public static final b goto_ = new b(-1, -1);   // TopStart
    public static final b const_ = new b(0, -1);   // TopCenter
    public static final b break_ = new b(1, -1);   // TopEnd
    public static final b catch_ = new b(-1, 0);   // CenterStart
    public static final b class_ = new b(0, 0);    // Center
    public static final b this_ = new b(1, 0);     // CenterEnd
    public static final b throw_ = new b(-1, 1);   // BottomStart
    public static final b super_ = new b(0, 1);    // BottomCenter
    public static final b final_ = new b(1, 1);    // BottomEnd
    public static final f_2 while_ = new f_2(-1);  // Top
    public static final f_2 import_ = new f_2(0);  // CenterVertically
    public static final f_2 native_ = new f_2(1);  // Bottom
    public static final e_2 public_ = new e_2(-1); // Start
    public static final e_2 return_ = new e_2(0);  // CenterHorizontally
    public static final e_2 static_ = new e_2(1);  // End

    private v_2() {
    }
}
