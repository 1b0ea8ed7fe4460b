// Stand-in for Compose foundation's arrangements (Start, Top, SpaceBetween, spacedBy ...): a kind and a spacing in dp.
// It is also an s.ja_2 (the arrangement type ChartLayouts takes).
package s;

public class ba_2 extends ja_2 implements e_2, app.ui.layout.VerticalArrangement, app.ui.layout.SpacedArrangement, ui.layout.VerticalAlignments, layout.HorizontalArrangement, androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical, layouts.VerticalArrangement {
    public final String kind;
    public final float space;
    public final Object alignment;

    public ba_2(String kind, float space, Object alignment) {
        this.kind = kind;
        this.space = space;
        this.alignment = alignment;
    }
}
