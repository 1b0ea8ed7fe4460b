/*
 * Captures every argument of one AlertComposables.ChipButton call and repeats that call when
 * invoked with a composer, so the chip can be composed again with the same inputs.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field order follows ChipButton's parameter order, and invoke passes the fields by position. A
 * new or reordered parameter needs matching edits to the constructor, the fields and the call.
 */
public final class ImportActionLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ String $sourceName;
    public final /* synthetic */ Function1 $onChange;
    public final /* synthetic */ k1.k_2 $modifier;
    public final /* synthetic */ String $title;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ b0.n1_2 $colors;
    public final /* synthetic */ b0.m1_2 $shape;
    public final /* synthetic */ boolean $visible;
    public final /* synthetic */ z2.z_2 $textStyle;
    public final /* synthetic */ Function0 $onValueChange;
    public final /* synthetic */ String $label;
    public final /* synthetic */ r1.n_2 $interaction;
    public final /* synthetic */ String $description;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ int $$changed1;

    public ImportActionLambda(String sourceName, Function1 onChange, k1.k_2 modifier, String title, boolean enabled, b0.n1_2 colors, b0.m1_2 shape, boolean visible, z2.z_2 textStyle, Function0 onValueChange, String label, r1.n_2 interaction, String description, int changed, int changed1, int default1) {
        this.$sourceName = sourceName;
        this.$onChange = onChange;
        this.$modifier = modifier;
        this.$title = title;
        this.$enabled = enabled;
        this.$colors = colors;
        this.$shape = shape;
        this.$visible = visible;
        this.$textStyle = textStyle;
        this.$onValueChange = onValueChange;
        this.$label = label;
        this.$interaction = interaction;
        this.$description = description;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        // The default mask is passed through untouched; only the two changed words are processed
        // in invoke.
        this.$$default = default1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final w0.i_2 composer = (w0.i_2)p1;
        ((Integer)p2).intValue();
        // Bit 0 is forced on only here, so 2 becomes 3.
        final int $$changed = w0.j_2.volatile_(this.$$changed | 1);
        // The second word is passed through w0.j_2.volatile_ without bit 0 added.
        final int $$changed2 = w0.j_2.volatile_(this.$$changed1);
        AlertComposables.ChipButton(this.$sourceName, this.$onChange, this.$modifier, this.$title, this.$enabled, this.$colors, this.$shape, this.$visible, this.$textStyle, this.$onValueChange, this.$label, this.$interaction, this.$description, composer, $$changed, $$changed2, this.$$default);
        return Unit.INSTANCE;
    }
}
