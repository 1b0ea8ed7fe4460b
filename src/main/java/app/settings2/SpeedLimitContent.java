/*
 * Composable content with two unrelated bodies selected by mode. Mode 0 passes a servo view model,
 * servo state, parameter maps, a Float and two State flags to ServoScreenKt.servoScreen. Mode 1
 * draws a list of quick-setup rows inside a box. Each constructor fixes the mode and stores its
 * arguments in shared Object fields, which invoke casts back to the types that constructor took.
 * In mode 1 the rows come first, then collision presets when the kind is COLLISION and
 * GF_MAX_VER_DIST is present, then, for the LIMIT kind, a warning caption decided from GF_ACTION
 * and the two distance limits.
 */
package app.settings2;

import com.seldetec.drtview.R;

import app.color.ColorSpec;
import app.color.NodeConstructor;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.compose2.State;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.io.FileIo;
import app.modifier.AlignmentSet;
import app.modifier.Modifier2;
import app.modifier.ModifierBuilder;
import app.modifier.ModifierFactory;
import app.quickrow.QuickLimits;
import app.quickrow.QuickRow;
import app.quickrow.QuickRowKind;
import app.resources.StringResources;
import app.servo.ServoState;
import app.store2.PersistentMap;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.vehicle2.MainViewModel;
import ui.layout.Alignments;
import ui.layout.BoxFactory;
import ui.layout.MemoizeCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;

public final class SpeedLimitContent implements TernaryFunction {
    /**
     * Set to 0 or 1 only by the constructor used, and it decides how the Object fields below are
     * cast.
     */
    public final int mode;
    /**
     * Holds ServoState in mode 0 and a list of QuickRow in mode 1; likewise paramMap holds a
     * LinkedHashMap or a QuickRowKind, actionValue a Float or a BinaryFunction, and callback a
     * second State or a ParamWriteController.
     */
    public final Object settings;
    public final Serializable paramMap;
    public final Map params;
    public final MainViewModel state;
    public final Object actionValue;
    public final Object callback;
    /**
     * The first State in both modes; its Boolean value is unboxed, so a null value throws
     * NullPointerException.
     */
    public final State showWarning;

    public SpeedLimitContent(MainViewModel mainViewModel, ServoState servoState, LinkedHashMap linkedHashMap, Map map, Float f, State state, State state2) {
        this.mode = 0;
        this.state = mainViewModel;
        this.settings = servoState;
        this.paramMap = linkedHashMap;
        this.params = map;
        this.actionValue = f;
        this.showWarning = state;
        // The second State is stored in callback, not showWarning, and becomes the second flag
        // passed to servoScreen.
        this.callback = state2;
    }

    public SpeedLimitContent(ArrayList arrayList, QuickRowKind quickRowKind, Map map, MainViewModel mainViewModel, BinaryFunction binaryFunction, ParamWriteController paramWriteController, State state) {
        this.mode = 1;
        this.settings = arrayList;
        this.paramMap = quickRowKind;
        this.params = map;
        this.state = mainViewModel;
        this.actionValue = binaryFunction;
        this.callback = paramWriteController;
        this.showWarning = state;
    }

    @Override // app.coroutines.flow.TernaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i5 = this.mode;
        Unit unit = Unit.INSTANCE;
        State state = this.showWarning;
        Object obj4 = this.callback;
        Object obj5 = this.actionValue;
        Serializable serializable = this.paramMap;
        Object obj6 = this.settings;
        switch (i5) {
            case 0:
                ServoState servoState = (ServoState) obj6;
                LinkedHashMap linkedHashMap = (LinkedHashMap) serializable;
                Float f = (Float) obj5;
                State state2 = (State) obj4;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 17) != 16)) {
                    boolean zBooleanValue = (Boolean) state.getValue();
                    boolean zBooleanValue2 = (Boolean) state2.getValue();
                    Map map = this.params;
                    ServoScreenKt.servoScreen(this.state, servoState, linkedHashMap, map, f, zBooleanValue, zBooleanValue2, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                break;
        }
        // Reached only in mode 1, since case 0 returns.
        ArrayList arrayList = (ArrayList) obj6;
        QuickRowKind kind = (QuickRowKind) serializable;
        BinaryFunction binaryFunction = (BinaryFunction) obj5;
        ParamWriteController paramWriteController = (ParamWriteController) obj4;
        Composer composer2 = (Composer) obj2;
        int iIntValue2 = ((Number) obj3).intValue();
        if (composer2.shouldExecute(iIntValue2 & 1, (iIntValue2 & 17) != 16)) {
            MemoizeCache memoizeCacheBox = BoxFactory.box(Alignments.alignmentOf(12), AlignmentSet.center, composer2, 6);
            int iHashCode = Long.hashCode(composer2.compoundKey);
            PersistentMap compositionLocalMap = composer2.currentCompositionLocalMap();
            Modifier2 modifierMaterialize = ModifierBuilder.materialize(ModifierFactory.instance, composer2);
            NodeConstructor nodeConstructor = ColorSpec.spec;
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(nodeConstructor);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(ColorSpec.measurePolicy, memoizeCacheBox, composer2);
            ComposerKt.set(ColorSpec.localMapSetter, compositionLocalMap, composer2);
            ComposerKt.setCompositeKeyHash(composer2, iHashCode, ColorSpec.compositeHashSetter);
            ComposerKt.setReusable(composer2, ColorSpec.reusableSetter);
            ComposerKt.set(ColorSpec.modifierSetter, modifierMaterialize, composer2);
            composer2.startReplaceableGroup(466819642);
            // Size is read once, and map2 is assigned at the top of each pass before the exit
            // test, so it holds params after the loop even when the list is empty.
            int size = arrayList.size();
            int i = 0;
            Map map2;
            while (true) {
                map2 = this.params;
                if (i >= size) {
                    break;
                }
                Object next = arrayList.get(i);
                i++;
                // Each row gets the full parameter map, the current showWarning flag and the write
                // controller.
                QuickSetup.drawParameterRow((QuickRow) next, map2, (Boolean) state.getValue(), paramWriteController, composer2, 0);
            }
            composer2.setSkipping(false);
            // Presets appear only for the COLLISION kind and only when the map has a
            // GF_MAX_VER_DIST entry; the other branch opens an empty group under a different key.
            if (kind == QuickRowKind.COLLISION && map2.containsKey("GF_MAX_VER_DIST")) {
                composer2.startReplaceableGroup(1586669022);
                boolean zBooleanValue5 = (Boolean) state.getValue();
                QuickSetup.drawPresets(this.state, map2, zBooleanValue5, binaryFunction, composer2, 0);
                composer2.setSkipping(false);
            } else {
                composer2.startReplaceableGroup(1586770888);
                composer2.setSkipping(false);
            }
            // Warning check for the LIMIT kind: without a GF_ACTION entry nothing is shown;
            // otherwise a missing distance counts as 0, and the caption is considered only when at
            // least one distance is above 0.
            if (kind == QuickRowKind.LIMIT) {
                Map map4 = QuickLimits.limitDefaults;
                Float f4 = (Float) map2.get("GF_ACTION");
                if (f4 != null) {
                    float fFloatValue = f4;
                    Float f5 = (Float) map2.get("GF_MAX_VER_DIST");
                    // Example: GF_MAX_VER_DIST 0 with GF_MAX_HOR_DIST 30 moves on to the
                    // isLimitIgnored test, as does any positive vertical distance, which skips
                    // reading the horizontal one.
                    if (!((f5 != null ? f5.floatValue() : 0.0f) > 0.0f)) {
                        Float f7 = (Float) map2.get("GF_MAX_HOR_DIST");
                        if (!((f7 != null ? f7.floatValue() : 0.0f) > 0.0f)) {
                            // Neither distance limit is set: nothing to warn about
                            composer2.startReplaceableGroup(1587135944);
                            composer2.setSkipping(false);
                            composer2.setSkipping(true);
                            // This path returns directly, so the final setSkipping(true) below is
                            // not reached from here.
                            return unit;
                        }
                    }
                    // The caption is drawn in the error color with the caption style when
                    // isLimitIgnored accepts the action value against 0.
                    if (QuickLimits.isLimitIgnored(fFloatValue, 0.0f)) {
                        composer2.startReplaceableGroup(1586872630);
                        FileIo.text(StringResources.stringResource(R.string.quick_limit_ignored, composer2), null, ThemeColors.error, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer2, 384, 12582912, 131066);
                        composer2.setSkipping(false);
                    } else {
                        // Every path without a caption uses key 1587135944, which differs from the
                        // caption's key 1586872630.
                        composer2.startReplaceableGroup(1587135944);
                        composer2.setSkipping(false);
                    }
                } else {
                    composer2.startReplaceableGroup(1587135944);
                    composer2.setSkipping(false);
                }
            } else {
                composer2.startReplaceableGroup(1587135944);
                composer2.setSkipping(false);
            }
            composer2.setSkipping(true);
        } else {
            composer2.skipToGroupEnd();
        }
        return unit;
    }
}
