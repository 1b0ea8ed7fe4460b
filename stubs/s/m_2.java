// Stand-in for Compose foundation-layout's BoxWithConstraintsScope (s.m_2 under its R8 name): the constraints the
// content sees; nothing is measured here, so the width is unbounded (as androidx BoxWithConstraints here).
package s;

public class m_2 {
    public long new_;
    /** maxWidth in dp */
    public final float maxWidth;

    public m_2() {
        this(Float.POSITIVE_INFINITY);
    }

    public m_2(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    /** minWidth (dp) */
    public float for_() { return 0f; }

    /** maxWidth (dp) */
    public float new_() { return maxWidth; }
}
