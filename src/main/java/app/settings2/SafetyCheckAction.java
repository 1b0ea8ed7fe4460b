/*
 * Composable content for the safety distance setting, built in two layers: a non-zero mode
 * instance places a full-width container through drawLegend and gives it a mode 0 instance made
 * from the same captured values, and that mode 0 instance draws the padded box with the value
 * field. The field's text lives in valueHolder; edits write back through a remembered ValueSetter,
 * and the field's action is a remembered ParamValueAction that joins callback with the same state.
 */
package app.settings2;

import app.compose2.ComposerOps;
import app.compose2.Empty;
import app.compose2.EmptyMarker;
import app.compose2.UiComposer;
import app.compose2.ValueState;
import app.compose2.internal.ComposableLambdas;
import app.compose2.internal.LocalMap;
import app.res.StringResources;
import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;
import app.ui.core.AlignmentSet;
import app.ui.core.Modifier2;
import app.ui.core.ModifierBuilder;
import app.ui.core.ModifierFactory;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.BoxLayout;
import app.ui.layout.ColumnContentScope;
import ui.layout.ComposeScopeCore;
import ui.layout.LayoutModifiers;
import ui.layout.SizeModifiers;
import app.ui.node.ColorPalette;
import app.ui.node.ColorPalette2;
import app.ui.node.ColorSpec;
import com.seldetec.drtview.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable content for the safety distance setting.
 *
 * mode 0 renders the distance row: title, editable value in metres and description.
 *
 * Any other mode wraps the mode 0 content in a full-width card.
 */
public final class SafetyCheckAction implements app.coroutines.flow.TernaryFunction {
    public final int mode;
    public final ValueState valueHolder;
    public final boolean enabled;
    public final Function2 callback;

    public SafetyCheckAction(ValueState valueHolder, boolean enabled, Function2 callback, int mode) {
        this.mode = mode;
        this.valueHolder = valueHolder;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each case casts its own arguments, so the first argument must be a ComposeScopeCore for
        // mode 0 and a ColumnContentScope for any other mode.
        switch (mode) {
            case 0: {
                ComposeScopeCore columnScope = (ComposeScopeCore) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = (Integer) obj3;
                columnScope.getClass();
                // Bit 1 forces the work; the block is skipped only when bit 16 is set and bit 1 is
                // clear, e.g. a mask of 16.
                if (composer.shouldRun(intValue & 1, (intValue & 17) != 16)) {
                    ModifierFactory fillMax = ModifierFactory.INSTANCE;
                    Modifier2 padding = LayoutModifiers.padding(fillMax, 10);
                    ui.layout.BoxSpec measure = BoxFactory.create(Alignments.START, AlignmentSet.CENTER, composer, 0);
                    // Key hash, locals and the materialized modifier are gathered before the node
                    // group opens and are then stored on it under the fixed palette roles below.
                    int compositionId = Long.hashCode(composer.compositionKey);
                    LocalMap compositionLocalMap = composer.localMap();
                    Modifier2 materialize = ModifierBuilder.build(padding, composer);
                    ColorPalette2.INSTANCE.getClass();
                    ColorSpec colorScheme = ColorPalette.primary;
                    // This node group is closed by the endGroup(true) right after the value field
                    // is emitted.
                    composer.startGroup();
                    // The node is created while the composer is inserting; otherwise the node
                    // already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(colorScheme);
                    } else {
                        composer.useNode();
                    }
                    ComposerOps.setRole(ColorPalette.secondary, measure, composer);
                    ComposerOps.setRole(ColorPalette.surface, compositionLocalMap, composer);
                    ComposerOps.setRoleWithHash(composer, compositionId, ColorPalette.background);
                    ComposerOps.setKeyBlock(composer, ColorPalette.keyBlock);
                    ComposerOps.setRole(ColorPalette.outline, materialize, composer);
                    String title = StringResources.getString(R.string.safety_cp_dist, composer);
                    String summary = StringResources.getString(R.string.safety_cp_dist_desc, composer);
                    ValueState slider = this.valueHolder;
                    // valueHolder must hold a String; its current text is what the field shows.
                    String distText = (String) slider.getValue();
                    boolean markDirty = composer.changed(slider);
                    Object cached = composer.rememberedValue();
                    EmptyMarker empty = Empty.INSTANCE;
                    // The change handler is rebuilt only on first composition or when valueHolder
                    // changes, so the same ValueSetter is reused across other recompositions.
                    if (markDirty || cached == empty) {
                        cached = new ValueSetter((app.compose2.MutableState) slider, 19);
                        composer.updateRememberedValue(cached);
                    }
                    Function1 changeHandler = (Function1) cached;
                    Function2 click = this.callback;
                    // The non-short-circuit | keeps both changed checks running on every pass; the
                    // action is rebuilt if either callback or valueHolder changes.
                    boolean markDirty2 = composer.changed(click) | composer.changed(slider);
                    Object cached2 = composer.rememberedValue();
                    if (markDirty2 || cached2 == empty) {
                        // valueHolder is cast to two different MutableState types for the two
                        // lambdas, so it must implement both.
                        cached2 = new ParamValueAction(4, click, (androidx.compose.runtime.MutableState) slider);
                        composer.updateRememberedValue(cached2);
                    }
                    Function0 onClick = (Function0) cached2;
                    // The field shows the unit "m", follows enabled and gets summary as its
                    // description; the remaining numbers are passed as given.
                    AlertComposables.valueField(title, distText, changeHandler, "m", this.enabled, false, summary, null, null, false, onClick, composer,
                            3072, 0, 928);
                    composer.endGroup(true);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                // The outer layer only needs the scope to be non-null and opens no node group of
                // its own here.
                ColumnContentScope columnScope = (ColumnContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = (Integer) obj3;
                columnScope.getClass();
                if (composer.shouldRun(intValue & 1, (intValue & 17) != 16)) {
                    ModifierFactory fillMax = ModifierFactory.INSTANCE;
                    Modifier2 weighted = SizeModifiers.fillMax(fillMax, 1.0f);
                    // A new mode 0 instance is created on each pass and registered with lambdaFor
                    // under a fixed key, with the full-width modifier applied to the container.
                    ChartLayouts.drawLegend(weighted,
                            ComposableLambdas.lambdaFor(1926766994, new SafetyCheckAction(this.valueHolder, this.enabled, this.callback, 0), composer),
                            composer, 54);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
