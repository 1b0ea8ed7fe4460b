// Stand-in for Compose material3's SliderState (t0.u4_2 under its R8 name): the fields its drag and its callers read
// (orientation super_, reversed class_, track size break_, thumb offset import_, raw offset native_, the
// dragging flag throw_ and the value-change-finished callback new_); it draws and measures nothing.
package t0;

public class u4_2 {
    public w0.c1_2 break_ = new w0.c1_2(0f);
    public boolean class_;
    public w0.c1_2 import_ = new w0.c1_2(0f);
    public w0.c1_2 native_ = new w0.c1_2(0f);
    public db.l_2 new_;
    public o.p1_2 super_ = o.p1_2.Horizontal;
    public w0.v0_2 throw_ = w0.j_2.static_(Boolean.FALSE);
}
