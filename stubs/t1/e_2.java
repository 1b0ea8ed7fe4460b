// Stand-in for Compose ui graphics drawscope (androidx.compose.ui.graphics.drawscope) (t1.e_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t1;

public class e_2 {
    public static Object abstract_(t1.e_2 a0, long a1, long a2, long a3, float a4, int a5, Object a6, int a7) { return null; }
    public static void interface_(t1.e_2 a0, long a1, long a2, long a3, long a4, Object a5, int a6) { }
    public static void n(t1.e_2 a0, r1.a_2 a1, long a2, Object a3, int a4) { }
    public static void private_(t1.e_2 a0, Object a1, long a2, long a3, int a4) { }
    public static void w(t1.e_2 a0, Object a1, float a2, long a3, Object a4, int a5) { }
    public long I() { return 0L; }
    /** size (packed width/height bits); nothing is drawn here, so the area is empty */
    public long case_() { return 0L; }

    /** density of the canvas (px per dp); no display here, so 1 */
    public float getDensity() { return 1f; }

    /** drawText(measurer, text, topLeft, style): nothing is drawn. */
    public void drawText(u2.i0_2 measurer, String text, long topLeft, u2.k0_2 style) { }
    public float t(float a0) { return 0f; }
    /** drawContext: its canvas takes the draw calls (no view shows it) */
    public e7.a_2 x() { return new e7.a_2(case_()); }

    public void i(long a0, float a1, float a2, long a3, long a4, t1.ne a5) { }

    /** drawRect(brush ...) with defaults: nothing is drawn. */
    public static void R(Object... args) {
    }

    /** drawPath(path, brush ...) with defaults: nothing is drawn. */
    public static void N(Object... args) {
    }

    /** drawRoundRect(brush ...) with defaults: nothing is drawn. */
    public static void package_(Object... args) {
    }
}
