/*
 * Repeats one AlertComposables.showSelectedPage call with its captured arguments and a supplied
 * composer.
 */
package app.ui.components;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Field order follows showSelectedPage's parameter order, and invoke passes the fields by
 * position, so a parameter change needs matching edits to the constructor, the fields and the
 * call.
 */
public final class PackageActionLambda implements app.coroutines.flow.BinaryFunction {
    public final /* synthetic */ String $confirmLabel;
    public final /* synthetic */ List $items;
    public final /* synthetic */ int $loadState;
    public final /* synthetic */ boolean $title;
    public final /* synthetic */ float $triggerCount;
    public final /* synthetic */ float $text;
    public final /* synthetic */ String $description;
    public final /* synthetic */ List $onConfirm;
    public final /* synthetic */ w0.v0_2 $onDismiss;
    public final /* synthetic */ Function1 $showLabel;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$default;

    public PackageActionLambda(String confirmLabel, List items, int loadState, boolean title, float triggerCount, float text, String description, List onConfirm, w0.v0_2 onDismiss, Function1 showLabel, int changed, int default1) {
        this.$confirmLabel = confirmLabel;
        this.$items = items;
        this.$loadState = loadState;
        this.$title = title;
        this.$triggerCount = triggerCount;
        this.$text = text;
        this.$description = description;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$showLabel = showLabel;
        this.$$changed = changed;
        this.$$default = default1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final w0.i_2 composer = (w0.i_2)p1;
        ((Integer)p2).intValue();
        // Bit 0 is set on the single changed word, so 0 becomes 1.
        final int $$changed = w0.j_2.volatile_(this.$$changed | 1);
        // The default mask goes in last, unchanged.
        final int item = this.$$default;
        AlertComposables.showSelectedPage(this.$confirmLabel, this.$items, this.$loadState, this.$title, this.$triggerCount, this.$text, this.$description, this.$onConfirm, this.$onDismiss, this.$showLabel, composer, $$changed, item);
        return Unit.INSTANCE;
    }
}
