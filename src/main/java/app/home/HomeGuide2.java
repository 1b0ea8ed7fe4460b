/*
 * Builds a step-by-step guide to the parts of a screen. showGuide picks the part list for a mode
 * and keeps the selected index, a boolean flag and a map of part rectangles in composer slots. It
 * lays out a row with the parts panel beside a column of intro text, the selected part's content
 * and a navigation bar. The selected part's rectangle is animated edge by edge into highlightRect
 * for showGuideParts, which draws the overlay with a pointer handler. Every composable here ORs
 * per-argument change bits into a dirty mask, calls composer.m() instead of its body when the mask
 * allows, and hands its arguments to a restart object.
 */
package app.home;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.ui.PointerInputLambda;

import com.seldetec.drtview.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.compose2.s2_2;

public abstract class HomeGuide2 {

    public static final float spanCount = 3;

    /**
     * Ten parts in fixed order, and the selected index points into this order. The basic guide's
     * filtered copy shifts every part after OBSTACLE down by one, so THROTTLE moves from index 7
     * to 6.
     */
    public static final List guideParts = j9.l_2.protected_(new GuidedPart[]{new GuidedPart(PartType.TRAFFIC, R.string.home_guide_part_traffic_name, R.string.home_guide_part_traffic_desc), new GuidedPart(PartType.MODE, R.string.home_guide_part_mode_name, R.string.home_guide_part_mode_desc), new GuidedPart(PartType.STATUS, R.string.home_guide_part_status_name, R.string.home_guide_part_status_desc), new GuidedPart(PartType.PIP, R.string.home_guide_part_pip_name, R.string.home_guide_part_pip_desc), new GuidedPart(PartType.RECORD, R.string.home_guide_part_record_name, R.string.home_guide_part_record_desc), new GuidedPart(PartType.OBSTACLE, R.string.home_guide_part_obstacle_name, R.string.home_guide_part_obstacle_desc), new GuidedPart(PartType.HORIZON, R.string.home_guide_part_horizon_name, R.string.home_guide_part_horizon_desc), new GuidedPart(PartType.THROTTLE, R.string.home_guide_part_throttle_name, R.string.home_guide_part_throttle_desc), new GuidedPart(PartType.TELEMETRY, R.string.home_guide_part_telemetry_name, R.string.home_guide_part_telemetry_desc), new GuidedPart(PartType.BANNER, R.string.home_guide_part_banner_name, R.string.home_guide_part_banner_desc)});

    /**
     * One row holding the prev button, the next button, a spacer and the position text. position
     * is zero-based and shown plus one, so position 0 with total 9 reads as 1 and 9.
     */
    public static final void navigationBar(final int position, final int total, final db.l_2 onPrev, final db.l_2 onNext, w0.i_2 composer, final int i) {
        composer.u(-68952843);
        // Each argument has a two-bit slot: position 4/2, total 32/16, onPrev 256/128 and onNext
        // 2048/1024. The higher bit is used when the composer check returns true, and the caller's
        // flags in i are ORed in as well.
        int dirty = i | (composer.goto_(position) ? 4 : 2) | (composer.goto_(total) ? 32 : 16)
                | (composer.class_(onPrev) ? 256 : 128) | (composer.class_(onNext) ? 2048 : 1024);
        // 0x493 is 1171, and 1170 is the sum of each slot's low bit. The test is false only when
        // all four checks returned false and bit 1 is clear.
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            k1.a_2 verticalAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.h_2 emptyModifier = k1.h_2.for_;
            k1.k_2 materialized = k1.l_2.try_(emptyModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            // This node sequence recurs in showGuide and textButton: w(), then super_ with the
            // factory when h_3 is set or F() otherwise, then the five setters, then the children.
            // A matching public_(true) follows the children.
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // (dirty >> 3) & 112 moves onPrev's 256/128 bits down to 32/16, which is textButton's
            // onClick slot. Its text slot stays 0, so textButton checks the text itself.
            textButton(ju.o_2.d(R.string.home_guide_prev, composer), onPrev, composer, (dirty >> 3) & 112);
            // A shift by 6 moves onNext's 2048/1024 bits into the same 32/16 onClick slot.
            textButton(l0.ba_2.super_(emptyModifier, 8, composer, R.string.home_guide_next, composer), onNext, composer, (dirty >> 6) & 112);
            s.o_2.this_(s.o1_2.static_(emptyModifier, 14), composer);
            fb.l_2.new_(ju.o_2.e(R.string.home_guide_part_position, new Object[]{position + 1, total}, composer), null, p8.l_2.class_, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, p8.v_2.case_, composer, 384, 12582912, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        // The restart object receives the original flags i rather than dirty, together with the
        // same four arguments.
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            endRestartGroup.case_ = new DiagnosticAction(position, total, (app.coroutines.flow.NullaryFunction) onPrev, (app.coroutines.flow.NullaryFunction) onNext, i);
        }
    }

    /**
     * The mode ordinal picks the list: 0 gets the basic nine-part list, 1 the full ten, and any
     * other ordinal calls pb.a_2.else_() and returns. modifier has no change slot of its own.
     */
    public static final void showGuide(final Button2 mode, final k1.k_2 modifier, w0.i_2 composer, final int i) {
        composer.u(100552895);
        // Only mode's slot (4/2) and bit 1 are tested, because 0x13 is 19 and 18 is 16 plus the
        // slot's low bit 2.
        int dirty = i | (composer.goto_(mode.ordinal()) ? 4 : 2);
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            int ordinal = mode.ordinal();
            List guidePartsForGuide = guideParts;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    pb.a_2.else_();
                    return;
                }
            } else {
                // The basic guide leaves out the obstacle part and uses its own throttle description
                ArrayList filtered = new ArrayList<>();
                Iterator iterator = guidePartsForGuide.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (((GuidedPart) item).partType != PartType.OBSTACLE) {
                        filtered.add(item);
                    }
                }
                // The size of filtered feeds qa.g_2.m, and its result sets the initial capacity.
                // mapped becomes the list in use before the loop fills it.
                ArrayList mapped = new ArrayList<>(qa.g_2.m(filtered, 10));
                guidePartsForGuide = mapped;
                int size = filtered.size();
                int index = 0;
                while (index < size) {
                    Object item = filtered.get(index);
                    index++;
                    GuidedPart partItem = (GuidedPart) item;
                    PartType partType = partItem.partType;
                    if (partType == PartType.THROTTLE) {
                        int nameRes = partItem.nameRes;
                        partType.getClass();
                        partItem = new GuidedPart(partType, nameRes, R.string.home_guide_basic_part_throttle_desc);
                    }
                    mapped.add(partItem);
                }
            }
            // Slot pattern used below: composer.g() returns the stored value, and only when it
            // equals the sentinel w0.d_2.for_ is a new object built and stored with composer.C.
            // This lets the index, flag and rectangle map carry over to later passes.
            Object itVal = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (itVal == empty) {
                itVal = new app.compose2.d1_2(0);
                composer.C(itVal);
            }
            // The selected index starts at 0 and is read through break_(). It feeds List.get, so
            // any value of 9 or more would throw in the basic guide.
            w0.t0_2 selectedIndex = (w0.t0_2) itVal;
            Object stateVal = composer.g();
            if (stateVal == empty) {
                stateVal = w0.j_2.static_(Boolean.FALSE);
                composer.C(stateVal);
            }
            w0.v0_2 mutableState = (w0.v0_2) stateVal;
            Object boundsVal = composer.g();
            if (boundsVal == empty) {
                boundsVal = new i1.p_2();
                composer.C(boundsVal);
            }
            i1.p_2 pointerModifier = (i1.p_2) boundsVal;
            w0.d1_2 selectedState = (w0.d1_2) selectedIndex;
            // The map is keyed by part type and gives null for a part with no stored rectangle
            // yet. All four animations then target 0, and highlightRect stays null.
            q1.v_2 partRect = (q1.v_2) pointerModifier.get(((GuidedPart) guidePartsForGuide.get(selectedState.break_())).partType);
            // The four edges share one spec, and each edge animation has its own label.
            k.o1_2 spec = k.ly_2.public_(420, 0, null, 6);
            s2_2 animateLeft = k.ja_2.new_(partRect != null ? partRect.for_ : 0.0F, spec, "partLeft", composer, 3120, 20);
            s2_2 animateTop = k.ja_2.new_(partRect != null ? partRect.new_ : 0.0F, spec, "partTop", composer, 3120, 20);
            s2_2 animateRight = k.ja_2.new_(partRect != null ? partRect.try_ : 0.0F, spec, "partRight", composer, 3120, 20);
            s2_2 animateBottom = k.ja_2.new_(partRect != null ? partRect.case_ : 0.0F, spec, "partBottom", composer, 3120, 20);
            modifier.getClass();
            mutableState.getClass();
            // modifier is extended with an object holding mutableState, which starts as false.
            k1.k_2 withAction = h2.s_2.super_(modifier, new t0.s_2(mutableState, 3));
            k1.a_2 verticalAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(withAction, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 measurePolicySetter = j2.ja_2.goto_;
            w0.j_2.private_(measurePolicySetter, rowPolicy, composer);
            j2.ly_2 localMapSetter = j2.ja_2.else_;
            w0.j_2.private_(localMapSetter, localMap, composer);
            Integer keyHash = compositeKeyHash;
            j2.ly_2 keyHashSetter = j2.ja_2.this_;
            w0.j_2.import_(composer, keyHash, keyHashSetter);
            j2.e_2 reuseSetter = j2.ja_2.break_;
            w0.j_2.extends_(composer, reuseSetter);
            j2.ly_2 modifierSetter = j2.ja_2.case_;
            w0.j_2.private_(modifierSetter, materialized, composer);
            q1.v_2 highlightRect;
            // When a rectangle exists, the highlight uses the current animated edge values rather
            // than the target rectangle itself.
            if (partRect == null) {
                highlightRect = null;
            } else {
                highlightRect = new q1.v_2(((Number) animateLeft.getValue()).floatValue(), ((Number) animateTop.getValue()).floatValue(),
                        ((Number) animateRight.getValue()).floatValue(), ((Number) animateBottom.getValue()).floatValue());
            }
            boolean nexa = mode == Button2.NEXA1;
            Object rememberedUpdater = composer.g();
            if (rememberedUpdater == empty) {
                // This object wraps the selected-index state, is stored once, and goes to
                // showGuideParts as onStatusInit.
                rememberedUpdater = new IntSettingConsumer((app.compose2.ActionState) selectedIndex, 0);
                composer.C(rememberedUpdater);
            }
            db.d_2 onSelect = (db.d_2) rememberedUpdater;
            float partsWeight = 1.6F;
            // The parts panel gets weight 1.6, and the column gets 1.0.
            if (!(1.6F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            // 27648 sets both bits of the pointerModifier slot (2048, 1024) and of the
            // onStatusInit slot (16384, 8192). Those slots therefore never make showGuideParts'
            // test false, and only its other four arguments are checked.
            showGuideParts(highlightRect, guidePartsForGuide, nexa, pointerModifier, onSelect, new s.w0_2(1.6F > Float.MAX_VALUE ? Float.MAX_VALUE : partsWeight, true), composer, 27648);
            k1.h_2 modifierFactory = k1.h_2.for_;
            s.o_2.this_(s.o1_2.static_(modifierFactory, 28), composer);
            float columnWeight = 1.0F;
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            s.w0_2 weight2 = new s.w0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : columnWeight, true);
            // The column has its own measure policy, key hash and local map but reuses the row's
            // node factory and setters. l0.ba_2.switch_ receives the key hash together with both
            // setters that the row passed to separate calls.
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int columnKeyHash = Long.hashCode(composer.i);
            e1.d_2 columnLocalMap = composer.throw_();
            k1.k_2 materialized2 = k1.l_2.try_(weight2, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(measurePolicySetter, columnPolicy, composer);
            w0.j_2.private_(localMapSetter, columnLocalMap, composer);
            l0.ba_2.switch_(columnKeyHash, composer, keyHashSetter, composer, reuseSetter);
            w0.j_2.private_(modifierSetter, materialized2, composer);
            fb.l_2.new_(ju.o_2.d(R.string.home_guide_screen_intro, composer), null, p8.l_2.catch_, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, p8.v_2.case_, composer, 384, 12582912, 131066);
            s.o_2.this_(s.o1_2.break_(modifierFactory, 18), composer);
            Integer currentIndex = selectedState.break_();
            Object rememberedSelector = composer.g();
            if (rememberedSelector == empty) {
                rememberedSelector = new nb.ly_2(28);
                composer.C(rememberedSelector);
            }
            // Content is keyed by currentIndex under the label "screenPart" and built from a
            // c3.v_2 holding the current part list.
            j.c_2.for_(currentIndex, null, (db.d_2) rememberedSelector, null, "screenPart", null,
                    e1.g_2.try_(-921246821, new c3.v_2(3, guidePartsForGuide), composer), composer, 1597824, 42);
            s.o_2.this_(s.o1_2.break_(modifierFactory, 20), composer);
            int position = selectedState.break_();
            int total = guidePartsForGuide.size();
            // Both actions are rebuilt whenever composer.class_ returns true for the list or no
            // action is stored. The last constructor argument is 0 for the prev instance and 1 for
            // the next instance.
            boolean partsChanged = composer.class_(guidePartsForGuide);
            Object rememberedPrev = composer.g();
            if (partsChanged || rememberedPrev == empty) {
                rememberedPrev = new CyclePageAction(guidePartsForGuide, (app.compose2.ActionState) selectedIndex, 0);
                composer.C(rememberedPrev);
            }
            db.l_2 onPrev = (db.l_2) rememberedPrev;
            boolean partsChangedForNext = composer.class_(guidePartsForGuide);
            Object rememberedNext = composer.g();
            if (partsChangedForNext || rememberedNext == empty) {
                rememberedNext = new CyclePageAction(guidePartsForGuide, (app.compose2.ActionState) selectedIndex, 1);
                composer.C(rememberedNext);
            }
            navigationBar(position, total, onPrev, (db.l_2) rememberedNext, composer, 0);
            // Two closes are needed: the first ends the column node and the second ends the row
            // node opened earlier.
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            // The restart object carries mode, modifier, the original flags and variant 1.
            endRestartGroup.case_ = new ActionRunner(mode, modifier, i, 1);
        }
    }

    /**
     * The overlay is drawn through CompanionStatus.placeOverlay. Its content holds the rectangle
     * map, the warning flag and highlightRect, and a pointer handler is built over the parts.
     */
    public static final void showGuideParts(final q1.v_2 highlightRect, final List parts, final boolean showNexaWarning, final i1.p_2 pointerModifier, final db.d_2 onStatusInit, final k1.k_2 modifier, w0.i_2 composer, final int i) {
        composer.u(-2042949277);
        // Slots set here: highlightRect 4/2, parts 32/16, showNexaWarning 256/128 and modifier
        // 131072/65536. The pointerModifier (2048/1024) and onStatusInit (16384/8192) slots come
        // only from i.
        int dirty = (composer.break_(highlightRect) ? 4 : 2) | i | (composer.class_(parts) ? 32 : 16)
                | (composer.catch_(showNexaWarning) ? 256 : 128) | (composer.break_(modifier) ? 131072 : 65536);
        // 0x12493 is 74899, and 74898 is the same value with bit 1 cleared. The test is false only
        // when every slot, including 1024 and 8192 from i, has its low bit and bit 1 is clear.
        if (composer.j(dirty & 1, (0x12493 & dirty) != 74898)) {
            Object offsetVal = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (offsetVal == empty) {
                // This float state starts at 0.0 and is shared by the updater and the pointer
                // handler.
                offsetVal = new w0.c1_2(0.0F);
                composer.C(offsetVal);
            }
            w0.s0_2 composeState = (w0.s0_2) offsetVal;
            Object itVal = composer.g();
            if (itVal == empty) {
                itVal = new app.ui.components.ScrollbarUpdater(composeState, 3);
                composer.C(itVal);
            }
            db.d_2 updater = (db.d_2) itVal;
            k1.k_2 spacing = o1.ja_2.new_(modifier, p8.o_2.new_);
            // The non-short-circuit | makes both class_ calls run on every pass. The handler is
            // rebuilt when either the parts list or the rectangle map reports a change.
            boolean inputsChanged = composer.class_(parts) | composer.class_(pointerModifier);
            Object rememberedValue2 = composer.g();
            if (inputsChanged || rememberedValue2 == empty) {
                rememberedValue2 = new PointerInputLambda(onStatusInit, parts, pointerModifier, composeState);
                composer.C(rememberedValue2);
            }
            PointerInputEventHandler pointerInputEventHandler = (PointerInputEventHandler) rememberedValue2;
            // The modifier chain gets the shape from p8.o_2.new_ and then the pointer handler
            // keyed on pa.r_2.for_.
            CompanionStatus.placeOverlay(updater, e2.h0_2.for_(spacing, pa.r_2.for_, pointerInputEventHandler),
                    e1.g_2.try_(-43188909, new app.feedback2.ContentLambda(pointerModifier, showNexaWarning, highlightRect), composer), composer, 25014);
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            // The restart object keeps all six arguments and the original flags.
            endRestartGroup.case_ = new GuidePartsRestart(highlightRect, parts, showNexaWarning, pointerModifier, onStatusInit, modifier, i);
        }
    }

    /**
     * Draws text in a box whose modifier chain carries the shape p8.o_2.new_ and passes onClick to
     * m.h_2.super_.
     */
    public static final void textButton(final String text, final db.l_2 onClick, w0.i_2 composer, final int i) {
        composer.u(2050950369);
        int changedInstance;
        // text is checked only when the caller left bits 6 clear. navigationBar always does,
        // because its shifted flags only fill bits 48.
        if ((i & 6) == 0) {
            changedInstance = i | (composer.break_(text) ? 4 : 2);
        } else {
            changedInstance = i;
        }
        // onClick is checked only when bits 48 are clear, so a caller that fills them, as
        // navigationBar does, supplies that slot directly.
        if ((i & 48) == 0) {
            changedInstance |= composer.class_(onClick) ? 32 : 16;
        }
        // 19 covers bit 1 plus the low bits 2 and 16 of both slots. The test is false only when
        // both slots carry their low bit and bit 1 is clear.
        if (composer.j(changedInstance & 1, (changedInstance & 19) != 18)) {
            a0.e_2 shape = p8.o_2.new_;
            k1.k_2 materialize = s.o_2.finally_(m.h_2.super_(null, onClick, false,
                    m.h_2.catch_(m.h_2.this_(o1.ja_2.new_(k1.h_2.for_, shape), p8.l_2.throw_, r1.w_2.new_), 1,
                    p8.l_2.native_, shape), 15), 16, 8);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialize2 = k1.l_2.try_(materialize, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialize2, composer);
            // changedInstance & 14 forwards the text slot bits, with 384 added.
            fb.l_2.new_(text, null, p8.l_2.break_, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(p8.v_2.try_, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer,
                    changedInstance & 14 | 384, 0, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            // The restart object keeps text, onClick, the original flags and variant 0.
            endRestartGroup.case_ = new ComposerCallbackInvoker(text, (app.coroutines.flow.NullaryFunction) onClick, i, 0);
        }
    }
}
