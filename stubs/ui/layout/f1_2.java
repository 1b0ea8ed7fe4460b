// Stand-in for Compose foundation-layout's PaddingValues under a second R8 name: a subclass of s.f1_2.
package ui.layout;

public class f1_2 extends s.f1_2 {
    public f1_2(float start, float top, float end, float bottom) {
        super(start, top, end, bottom);
    }
}
