/*
 * Draws four control parts: a switch with a sliding thumb, a slider wrapper, a small state dot and
 * a slider track with ticks. Each function opens a group under a fixed key and builds a "dirty"
 * mask that gives each parameter a slot of bits, filled from the caller's changed flags or by
 * asking the composer. It skips its body through composer.m() when composer.j reports nothing to
 * redo. At the end it stores a lambda holding its own arguments in the restart scope so the call
 * can be repeated. Colours are chosen by enabled/checked state, and sizes come from the shared
 * constants.
 */
package app.ui.components;

import app.ui.ComposeLambda;
import app.motor.s4_2;
import app.motor.u4_2;

public abstract class SwitchComponents {
    public static final float SWITCH_WIDTH = 52;
    public static final float SWITCH_HEIGHT = 32;
    public static final float THUMB_SIZE = 20;
    public static final float THUMB_PADDING = 4;
    /**
     * These are aliases: SliderThumbTrack passes THUMB_INSET to its track modifier and
     * SwitchStateIcon sizes its dot with TRACK_INSET. Changing THUMB_PADDING or THUMB_SIZE
     * therefore also changes those parts.
     */
    public static final float THUMB_INSET = THUMB_PADDING;
    public static final float TRACK_INSET = THUMB_SIZE;
    public static final float TRACK_BORDER = 2;

    /**
     * A custom switch with animated thumb.
     * 
     * @param checked         Current state
     * @param onCheckedChange Callback when state changes
     */
    public static final void SwitchWithThumb(
            boolean checked,
            db.d_2 onCheckedChange,
            k1.k_2 modifier,
            boolean enabled,
            SwitchColors colors,
            w0.i_2 composer,
            int changed, int defaults) {
        composer.u(-1720506134);
        int dirty;
        // The slots for checked, onCheckedChange, modifier, enabled and colors are masked by 6,
        // 48, 384, 3072 and 24576. The lower bit of a slot means unchanged and the higher bit
        // means changed, and a slot the caller already filled is used as given.
        if ((changed & 6) == 0) {
            dirty = (composer.catch_(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.class_(onCheckedChange) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        // Bit 4 of defaults means the modifier was omitted. Its slot gets both bits (384), and the
        // value is replaced with the empty modifier further down.
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.break_(modifier) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.catch_(enabled) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            int colorsBit;
            // When colors is defaulted (defaults bit 16), the slot is marked unchanged (8192)
            // without asking the composer, because the value is rebuilt anyway.
            if ((defaults & 16) == 0) {
                if (composer.break_(colors)) {
                    colorsBit = 16384;
                } else {
                    colorsBit = 8192;
                }
            } else {
                colorsBit = 8192;
            }
            dirty |= colorsBit;
        }
        int dirty2 = dirty | 0x30000;
        // 0x12493 keeps bit 0 and the low bit of seven slots. The comparison is false only when
        // bit 0 is clear and every slot reads unchanged, and ORing in 0x30000 makes the top slot
        // always count as unchanged.
        if (composer.j(dirty2 & 1, (0x12493 & dirty2) != 74898)) {
            composer.o();
            k1.k_2 emptyModifier = k1.h_2.for_;
            // When bit 0 of changed is set and composer.strictfp_() is false, defaults are not
            // substituted; otherwise each omitted argument gets its default (empty modifier,
            // enabled true, colours from createMotorStyle with mask 2047).
            if ((changed & 1) != 0 && !composer.strictfp_()) {
                composer.m();
            } else {
                if (modifierDefault != 0) {
                    modifier = emptyModifier;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if ((defaults & 16) != 0) {
                    colors = StyleFactory.createMotorStyle(0L, 0L, 0L, 0L, 0L, 2047);
                }
            }
            composer.return_();
            composer.t(541792113);
            Object remembered = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // The slot value is used when present. When it equals the w0.d_2.for_ marker, a new
            // interaction source is taken from l0.ba_2.public_(composer).
            q.d_2 interactionSource = (q.d_2) (remembered == empty ? l0.ba_2.public_(composer) : remembered);
            composer.public_(false);
            long trackColor;
            // Disabled wins over checked, so enabled=false with checked=true picks
            // disabledCheckedTrackColor. The border has only three cases because its disabled
            // colour ignores checked.
            if (!enabled && checked) {
                trackColor = colors.disabledCheckedTrackColor;
            } else if (!enabled) {
                trackColor = colors.disabledUncheckedTrackColor;
            } else if (checked) {
                trackColor = colors.checkedTrackColor;
            } else {
                trackColor = colors.uncheckedTrackColor;
            }
            long thumbColor;
            if (!enabled && checked) {
                thumbColor = colors.disabledCheckedThumbColor;
            } else if (!enabled) {
                thumbColor = colors.disabledUncheckedThumbColor;
            } else if (checked) {
                thumbColor = colors.checkedThumbColor;
            } else {
                thumbColor = colors.uncheckedThumbColor;
            }
            long borderColor;
            if (!enabled) {
                borderColor = colors.disabledBorderColor;
            } else if (checked) {
                borderColor = colors.checkedBorderColor;
            } else {
                borderColor = colors.uncheckedBorderColor;
            }
            // The thumb target is 4 when unchecked and 52 - 20 - 4 = 28 when checked. This leaves
            // the 20-wide thumb a 4-unit gap at either end of the 52-wide track.
            float thumbPadding = THUMB_PADDING;
            float thumbSize = THUMB_SIZE;
            float switchWidth = SWITCH_WIDTH;
            // Thumb offset animates between the left and right end of the track
            w0.s2_2 thumbOffset = k.ja_2.for_(checked ? switchWidth - thumbSize - thumbPadding : thumbPadding, null,
                    "AppSwitchThumb", composer, 384, 10);
            k1.k_2 toggleModifier;
            // Without a callback no toggle modifier is added, so the switch only displays its
            // state.
            if (onCheckedChange != null) {
                toggleModifier = z.v_2.new_(emptyModifier, checked, interactionSource, enabled, new r2.c_2(2), onCheckedChange);
            } else {
                toggleModifier = emptyModifier;
            }
            // The caller's modifier is applied first, then the toggle, then a 48×48 touch size
            // around the smaller track.
            k1.k_2 outerModifier = modifier.else_(toggleModifier);
            float touchSize = 48;
            k1.k_2 sizedModifier = s.o1_2.for_(outerModifier, touchSize, touchSize);
            h2.l0_2 outerPolicy = s.g_2.case_(k1.v_2.class_, false);
            int compositeKeyHashCode = Long.hashCode(composer.i);
            e1.d_2 currentLocals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(sizedModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 spec = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(spec);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, outerPolicy, composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, currentLocals, composer);
            Integer compositeHash = compositeKeyHashCode;
            j2.ly_2 setCompositeHash = j2.ja_2.this_;
            w0.j_2.import_(composer, compositeHash, setCompositeHash);
            j2.e_2 applyBlock = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyBlock);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            // The track is SWITCH_WIDTH by SWITCH_HEIGHT, clipped to the shape, filled with
            // trackColor and given a width-2 border in borderColor.
            k1.k_2 trackSize = s.o1_2.native_(emptyModifier, switchWidth, SWITCH_HEIGHT);
            a0.e_2 shape = p8.o_2.for_;
            k1.k_2 clipped = o1.ja_2.new_(trackSize, shape);
            r1.h0_2 rectangle = r1.w_2.new_;
            k1.k_2 trackModifier = m.h_2.catch_(m.h_2.this_(clipped, trackColor, rectangle), 2, borderColor, shape);
            h2.l0_2 trackPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int trackHashCode = Long.hashCode(composer.i);
            e1.d_2 trackLocals = composer.throw_();
            k1.k_2 trackMaterialized = k1.l_2.try_(trackModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(spec);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, trackPolicy, composer);
            w0.j_2.private_(setLocals, trackLocals, composer);
            l0.ba_2.switch_(trackHashCode, composer, setCompositeHash, composer, applyBlock);
            w0.j_2.private_(setModifier, trackMaterialized, composer);
            k1.b thumbAlignment = k1.v_2.catch_;
            k1.k_2 alignedThumb = s.j_2.for_.for_(emptyModifier, thumbAlignment);
            // The offset block reads the animated thumbOffset. It is rebuilt and stored with C
            // only when that state object changed or the slot is empty, so later passes reuse the
            // stored block.
            boolean offsetChanged = composer.break_(thumbOffset);
            Object offsetBlock = composer.g();
            if (offsetChanged || offsetBlock == empty) {
                offsetBlock = new SliderStateLambda(thumbOffset, 1);
                composer.C(offsetBlock);
            }
            // The thumb is aligned, shifted by the offset block, sized to thumbSize, clipped to
            // the same shape and filled with thumbColor.
            s.g_2.for_(m.h_2.this_(o1.ja_2.new_(s.o1_2.import_(s.o_2.switch_(alignedThumb, (db.d_2) offsetBlock), thumbSize), shape),
                    thumbColor, rectangle), composer, 0);
            // The first call closes the track node and the second closes the outer touch-sized
            // node; both must stay in this order.
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            // The restart lambda stores the arguments after defaults were substituted, together
            // with the original changed and defaults words.
            restartScope.case_ = new PanelContentLambda(checked, onCheckedChange, modifier, enabled, colors, changed, defaults, 0);
        }
    }

    /**
     * A slider component for values in a range.
     * 
     * @param value         The current value
     * @param onValueChange Callback when value changes
     * @param enabled       Whether the slider is enabled
     * @param valueRange    Range of values
     * @param steps         Number of steps
     */
    public static final void SwitchBar(
            float value, db.d_2 onValueChange,
            k1.k_2 modifier,
            boolean enabled,
            jb.v_2 valueRange,
            int steps,
            db.l_2 onValueChangeFinished,
            SliderColors colors,
            w0.i_2 composer,
            int changed, int defaults) {
        // Calling getClass makes a null onValueChange throw NullPointerException before any group
        // is opened.
        onValueChange.getClass();
        composer.u(977197275);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.else_(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.class_(onValueChange) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.break_(modifier) ? 256 : 128;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.catch_(enabled) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.break_(valueRange) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.goto_(steps) ? 131072 : 65536;
        }
        int finishedDefault = defaults & 64;
        if (finishedDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= composer.class_(onValueChangeFinished) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= composer.break_(colors) ? 8388608 : 4194304;
        }
        // The mask 4793491 keeps bit 0 and the low bit of eight slots, so the body is skipped only
        // when bit 0 is clear and every slot reads unchanged.
        if (composer.j(dirty & 1, (4793491 & dirty) != 4793490)) {
            composer.o();
            if ((changed & 1) != 0 && !composer.strictfp_()) {
                composer.m();
            } else {
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (finishedDefault != 0) {
                    onValueChangeFinished = null;
                }
            }
            composer.return_();
            // The last two ints move dirty slots to the callee's argument positions. Slots for
            // value, onValueChange, modifier and enabled stay in place. The finished slot moves
            // from bits 19–21 to 13–15, and steps moves from 16–18 to 22–24. valueRange goes from
            // 13–15 into the second int, and 0x36000000 marks the two lambda arguments with both
            // bits.
            s4_2.else_(value, onValueChange, modifier, enabled, onValueChangeFinished, null, null, steps,
                    e1.g_2.try_(392742679, new ActuatorOptionsLambda(enabled, colors, 0), composer),
                    e1.g_2.try_(656439704, new ManualModeOptionsLambda(colors, enabled, steps, 0), composer),
                    valueRange, composer,
                    0x1c00000 & dirty << 6
                    | (dirty & 0xe | 0x36000000 | dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00 | dirty >> 6 & 0xe000), dirty >> 12 & 0xe);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ServoSliderLambda(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors, changed, defaults);
        }
    }

    public static final void SwitchStateIcon(boolean checked, SliderColors colors, w0.i_2 composer,
            int changed) {
        composer.u(-1091810909);
        // Both arguments are always checked with the composer and ORed into changed, whatever the
        // caller reported.
        int dirty = (composer.catch_(checked) ? 4 : 2) | changed | (composer.break_(colors) ? 32 : 16);
        if (composer.j(dirty & 1, (dirty & 19) != 18)) {
            // The dot is TRACK_INSET wide, uses the p8.o_2.for_ shape and is filled with
            // thumbColor when checked, otherwise with disabledThumbColor.
            s.g_2.for_(m.h_2.this_(o1.ja_2.new_(s.o1_2.import_(k1.h_2.for_, TRACK_INSET), p8.o_2.for_),
                    checked ? colors.thumbColor : colors.disabledThumbColor, r1.w_2.new_), composer, 0);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ComposeLambda(checked, colors, changed, 1);
        }
    }

    public static final void SliderThumbTrack(u4_2 sliderState, int steps,
            boolean enabled, SliderColors colors, w0.i_2 composer, int changed) {
        composer.u(-764946273);
        int dirty;
        if ((changed & 6) == 0) {
            // When bit 3 of changed is set, sliderState is compared with class_ instead of break_.
            dirty = (((changed & 8) == 0 ? composer.break_(sliderState) : composer.class_(sliderState)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.goto_(steps) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.catch_(enabled) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.break_(colors) ? 2048 : 1024;
        }
        // The mask 1171 checks bit 0 and the low bits of the four slots.
        if (composer.j(dirty & 1, (dirty & 1171) != 1170)) {
            // fraction is sliderState.try_() passed through ju.o_2.super_ with bounds 0 and 1.
            float fraction = ju.o_2.super_(sliderState.try_(), 0.0F, 1.0F);
            long activeTrackColor;
            if (enabled) {
                activeTrackColor = colors.activeTrackColor;
            } else {
                activeTrackColor = colors.disabledActiveTrackColor;
            }
            long inactiveTrackColor;
            if (enabled) {
                inactiveTrackColor = colors.inactiveTrackColor;
            } else {
                inactiveTrackColor = colors.disabledInactiveTrackColor;
            }
            long activeTickColor;
            if (enabled) {
                activeTickColor = colors.activeTickColor;
            } else {
                activeTickColor = colors.disabledActiveTickColor;
            }
            long inactiveTickColor;
            if (enabled) {
                inactiveTickColor = colors.inactiveTickColor;
            } else {
                inactiveTickColor = colors.disabledInactiveTickColor;
            }
            k1.k_2 trackModifier = s.o1_2.break_(s.o1_2.goto_(k1.h_2.for_, 1.0F), THUMB_INSET);
            // (dirty & 112) == 32 is true only when the steps slot reports changed. enabled is not
            // checked directly, but it alters the four colours that are checked.
            boolean invalid = composer.else_(fraction) | composer.this_(inactiveTrackColor) | composer.this_(activeTrackColor)
                    | (dirty & 112) == 32 | composer.this_(activeTickColor) | composer.this_(inactiveTickColor);
            Object painter = composer.g();
            // The painter is cached in the composer slot and rebuilt only when an input changed or
            // the slot still holds the empty marker.
            if (invalid || painter == w0.d_2.for_) {
                BarTrackPainter trackPainter = new BarTrackPainter(steps, inactiveTrackColor, activeTrackColor, activeTickColor, fraction, inactiveTickColor);
                composer.C(trackPainter);
                painter = trackPainter;
            }
            m.h_2.new_(trackModifier, (db.d_2) painter, composer, 6);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ScopedCallback(sliderState, steps, enabled, colors, changed);
        }
    }
}
