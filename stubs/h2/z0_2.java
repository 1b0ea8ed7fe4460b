// Stand-in for Compose ui layout (androidx.compose.ui.layout) (h2.z0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package h2;

public class z0_2 {
    public static void catch_(h2.z0_2 a0, h2.a1_2 a1, int a2, int a3) { }
    public static void const_(h2.z0_2 a0, h2.a1_2 a1, int a2, int a3) { }
    public static void public_(h2.z0_2 a0, h2.a1_2 a1, int a2, int a3, Object a4, int a5) { }
    public static void static_(h2.z0_2 a0, h2.a1_2 a1, long a2) { }
    public static void throw_(h2.z0_2 a0, h2.a1_2 a1, long a2) { }
    public void this_(float a0, int a1, int a2, h2.a1_2 a3) { }

    /** place(placeable, position): nothing is placed here. */
    public static void class_(h2.z0_2 scope, h2.a1_2 placeable, long position) {
    }
}
