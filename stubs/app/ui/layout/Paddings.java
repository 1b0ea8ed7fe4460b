// Stand-in for Compose foundation-layout's PaddingValues(start, top, end, bottom) under an invented name: a s.f1_2.
package app.ui.layout;

public class Paddings extends s.f1_2 {
    public Paddings(float start, float top, float end, float bottom) {
        super(start, top, end, bottom);
    }
}
