/*
 * Composable content for a failsafe section: choosing a safety action from a list of value and
 * label pairs, and entering a timeout in seconds. The index field selects the body. Indexes 0 and
 * 1 wrap a copy of this class, with index 2 or 3, in a full-width legend, while index 2 and every
 * other index draw a padded box with the action picker and the timeout panel. The two box bodies
 * match except for the integer codes handed to FailsafeActionSetter, ValueSetter and
 * ParamValueAction. A pick goes through a FailsafeActionSetter wrapping onSelect, and the apply
 * action is a ParamValueAction built from onTimeout and timeoutState.
 */
package app.settings2;

import com.seldetec.drtview.R;

import app.collections.CollectionUtils2;
import app.color.ColorSpec;
import app.color.NodeConstructor;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.MutableState;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.modifier.AlignmentSet;
import app.modifier.Modifier2;
import app.modifier.ModifierBuilder;
import app.modifier.ModifierFactory;
import app.resources.StringResources;
import app.store2.ComposableLambdaKt;
import app.compose2.local.PersistentMap;
import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;
import kotlin.Pair;
import kotlin.Unit;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.LayoutModifiers;
import ui.layout.MemoizeCache;
import ui.layout.SizeModifiers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SafetyActionContent implements TernaryFunction {
    /**
     * Selects which body invoke draws.
     */
    public final int index;
    /**
     * Read twice per draw, once for the labels and once to find the selected position; the
     * composer also checks this list to decide whether the selection callback is rebuilt.
     */
    public final List actions;
    public final boolean enabled;
    public final BinaryFunction onSelect;
    public final MutableState timeoutState;
    public final BinaryFunction onTimeout;
    /**
     * Despite its name, this holds an action value matched against each pair's first element, not
     * a position in actions.
     */
    public final int selectedIndex;

    /**
     * The sixth argument becomes selectedIndex and the seventh becomes index, in the reverse order
     * of the field declarations.
     */
    public SafetyActionContent(List list, boolean z, BinaryFunction binaryFunction, MutableState mutableState, BinaryFunction binaryFunction2, int i, int i2) {
        this.index = i2;
        this.actions = list;
        this.enabled = z;
        this.onSelect = binaryFunction;
        this.timeoutState = mutableState;
        this.onTimeout = binaryFunction2;
        this.selectedIndex = i;
    }

    @Override // app.coroutines.flow.TernaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // The body runs only when shouldExecute allows it for the change flags; otherwise
                // the group is skipped.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Wraps a copy with index 2 in a legend that fills the full width;
                    // rememberLambda keeps the wrapped lambda under key 2060049567, and the box
                    // body is drawn on that nested call.
                    ChartLayouts.drawLegend(SizeModifiers.fillMaxWidth(ModifierFactory.instance, 1.0f), ComposableLambdaKt.rememberLambda(2060049567, new SafetyActionContent(this.actions, this.enabled, this.onSelect, this.timeoutState, this.onTimeout, this.selectedIndex, 2), composer), composer, 54);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Same as case 0, but it nests index 3, which lands in the default body, under
                    // its own key.
                    ChartLayouts.drawLegend(SizeModifiers.fillMaxWidth(ModifierFactory.instance, 1.0f), ComposableLambdaKt.rememberLambda(374357727, new SafetyActionContent(this.actions, this.enabled, this.onSelect, this.timeoutState, this.onTimeout, this.selectedIndex, 3), composer), composer, 54);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                int selected = 0;
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Modifier2 padding = LayoutModifiers.padding(ModifierFactory.instance, 10);
                    // The box result built here is installed as the node's measure policy below.
                    MemoizeCache memoizeCacheBox = BoxFactory.box(Alignments.alignmentOf(8), AlignmentSet.center, composer, 6);
                    // Hash of the composer's compound key, written onto the node as its composite
                    // key hash.
                    int iHashCode = Long.hashCode(composer.compoundKey);
                    PersistentMap compositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 modifierMaterialize = ModifierBuilder.materialize(padding, composer);
                    NodeConstructor nodeConstructor = ColorSpec.spec;
                    // Opens a layout node: a new one is created while the composer is inserting,
                    // otherwise the existing node at this position is reused; endNode at the end
                    // of this case closes it, so the two calls stay paired.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // Measure policy, composition locals, key hash, reuse hook and the
                    // materialized padding modifier are written onto the node before its children
                    // are emitted.
                    ComposerKt.set(ColorSpec.measurePolicy, memoizeCacheBox, composer);
                    ComposerKt.set(ColorSpec.localMapSetter, compositionLocalMap, composer);
                    ComposerKt.setCompositeKeyHash(composer, iHashCode, ColorSpec.compositeHashSetter);
                    ComposerKt.setReusable(composer, ColorSpec.reusableSetter);
                    ComposerKt.set(ColorSpec.modifierSetter, modifierMaterialize, composer);
                    String strStringResource = StringResources.stringResource(R.string.safety_action, composer);
                    List list = this.actions;
                    ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Each action is a Pair of numeric value and label (the value first, as
                        // FailsafeActionSetter writes it). A non-String second element fails the cast here.
                        arrayList.add((String) ((Pair) it.next()).getSecond());
                    }
                    // Position of the entry whose value matches the selected action, or -1
                    Iterator it2 = list.iterator();
                    // Example: with actions [(0,"A"),(4,"B")] and selectedIndex 4, selected ends
                    // at 1; with selectedIndex 9 it ends at -1. An empty list also gives -1.
                    while (true) {
                        if (!it2.hasNext()) {
                            selected = -1;
                            break;
                        }
                        if (((Number) ((Pair) it2.next()).getFirst()).intValue() == this.selectedIndex) {
                            break;
                        }
                        selected++;
                    }
                    // The selection callback is rebuilt only when onSelect or the actions list
                    // changes; FailsafeActionSetter gets code 3 here and 2 in the default body.
                    BinaryFunction binaryFunction = this.onSelect;
                    boolean zChanged = composer.changed(binaryFunction) | composer.changed(list);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Composer.Companion.instance) {
                        objRememberedValue = new FailsafeActionSetter(3, list, binaryFunction);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    boolean z = this.enabled;
                    // The picker gets the labels and the position found above, which is -1 when no
                    // action value matches.
                    AlertComposables.showSelectedPage(strStringResource, arrayList, selected, z, 0.0f, 0.0f, null, null, null, (UnaryFunction) objRememberedValue, composer, 0, 496);
                    String strStringResource2 = StringResources.stringResource(R.string.safety_timeout, composer);
                    MutableState mutableState = this.timeoutState;
                    String text = (String) mutableState.getValue();
                    boolean zChanged2 = composer.changed(mutableState);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == Composer.Companion.instance) {
                        // ValueSetter with code 27 is the timeout field's change callback; it is
                        // rebuilt only when the state object itself differs.
                        objRememberedValue2 = new ValueSetter(mutableState, 27);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    UnaryFunction unaryFunction = (UnaryFunction) objRememberedValue2;
                    BinaryFunction binaryFunction2 = this.onTimeout;
                    boolean zChanged3 = composer.changed(binaryFunction2) | composer.changed(mutableState);
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (zChanged3 || objRememberedValue3 == Composer.Companion.instance) {
                        // The cast requires timeoutState to also be an
                        // androidx.compose.runtime.MutableState, or it throws ClassCastException;
                        // the action is rebuilt when onTimeout or the state changes.
                        objRememberedValue3 = new ParamValueAction(11, binaryFunction2, (androidx.compose.runtime.MutableState) mutableState);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    // The panel shows its value with the unit "s", uses the same enabled flag as
                    // the picker, and takes the apply action built above as its NullaryFunction.
                    AlertComposables.showApplyPanel(strStringResource2, text, unaryFunction, "s", z, false, null, null, null, false, (NullaryFunction) objRememberedValue3, composer, 3072, 0, 992);
                    // Closes the node opened by startNode above.
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for index 3, which case 1 creates, and for any index outside 0..2; it
            // mirrors case 2 but uses codes 2, 25 and 10.
            default: {
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                int selected = 0;
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Modifier2 padding = LayoutModifiers.padding(ModifierFactory.instance, 10);
                    MemoizeCache memoizeCacheBox = BoxFactory.box(Alignments.alignmentOf(8), AlignmentSet.center, composer, 6);
                    int iHashCode = Long.hashCode(composer.compoundKey);
                    PersistentMap compositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 modifierMaterialize = ModifierBuilder.materialize(padding, composer);
                    NodeConstructor nodeConstructor = ColorSpec.spec;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(ColorSpec.measurePolicy, memoizeCacheBox, composer);
                    ComposerKt.set(ColorSpec.localMapSetter, compositionLocalMap, composer);
                    ComposerKt.setCompositeKeyHash(composer, iHashCode, ColorSpec.compositeHashSetter);
                    ComposerKt.setReusable(composer, ColorSpec.reusableSetter);
                    ComposerKt.set(ColorSpec.modifierSetter, modifierMaterialize, composer);
                    String strStringResource = StringResources.stringResource(R.string.safety_action, composer);
                    List list = this.actions;
                    ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Same label extraction as in case 2, so a pair whose second element is
                        // not a String throws here as well.
                        arrayList.add((String) ((Pair) it.next()).getSecond());
                    }
                    // Position of the entry whose value matches the selected action, or -1
                    Iterator it2 = list.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            selected = -1;
                            break;
                        }
                        // The search stops at the first match, so if two pairs share a value the
                        // earlier one is shown as selected.
                        if (((Number) ((Pair) it2.next()).getFirst()).intValue() == this.selectedIndex) {
                            break;
                        }
                        selected++;
                    }
                    // Same rebuild rule as in case 2, but the setter gets code 2.
                    BinaryFunction binaryFunction = this.onSelect;
                    boolean zChanged = composer.changed(binaryFunction) | composer.changed(list);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Composer.Companion.instance) {
                        objRememberedValue = new FailsafeActionSetter(2, list, binaryFunction);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    boolean z = this.enabled;
                    AlertComposables.showSelectedPage(strStringResource, arrayList, selected, z, 0.0f, 0.0f, null, null, null, (UnaryFunction) objRememberedValue, composer, 0, 496);
                    String strStringResource2 = StringResources.stringResource(R.string.safety_timeout, composer);
                    MutableState mutableState = this.timeoutState;
                    String text = (String) mutableState.getValue();
                    boolean zChanged2 = composer.changed(mutableState);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == Composer.Companion.instance) {
                        // Code 25 here against 27 in case 2; otherwise it is built the same way.
                        objRememberedValue2 = new ValueSetter(mutableState, 25);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    UnaryFunction unaryFunction = (UnaryFunction) objRememberedValue2;
                    BinaryFunction binaryFunction2 = this.onTimeout;
                    boolean zChanged3 = composer.changed(binaryFunction2) | composer.changed(mutableState);
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (zChanged3 || objRememberedValue3 == Composer.Companion.instance) {
                        // Code 10 here against 11 in case 2; the same cast precondition on
                        // timeoutState applies.
                        objRememberedValue3 = new ParamValueAction(10, binaryFunction2, (androidx.compose.runtime.MutableState) mutableState);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    AlertComposables.showApplyPanel(strStringResource2, text, unaryFunction, "s", z, false, null, null, null, false, (NullaryFunction) objRememberedValue3, composer, 3072, 0, 992);
                    // Pairs with the startNode at the top of this body.
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
