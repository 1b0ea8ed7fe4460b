package app.ui.components;

import java.util.List;

import app.ui.theme.ThemeColors;

/**
 * The shared widget kit of the settings, HUD and dialog screens: buttons, pickers, sliders and
 * the hold-to-confirm button. Each is a restartable composable in the decompiled form its callers
 * use (arguments, then composer, changed flags and default bits); its restart lambda re-invokes it.
 */
public final class AlertComposables {
    private AlertComposables() {
    }

    /** Emits a Text node inside the current node. */
    static void label(String text, long color, w0.i_2 composer) {
        fb.l_2.new_(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    /**
     * Button(onClick, text, modifier, enabled = true, primary = false, destructive = false, colors,
     * minWidth, contentPadding): a clickable box that shows its text.
     */
    public static void Button(db.l_2 onClick, String text, k1.k_2 modifier, boolean enabled, boolean primary,
            boolean destructive, r1.n_2 colors, float minWidth, s.f1_2 contentPadding, w0.i_2 composer, int changed,
            int defaults) {
        w0.i_2 restart = composer.u(-1268871263);
        k1.k_2 base = (defaults & 4) != 0 || modifier == null ? k1.h_2.for_ : modifier;
        boolean isEnabled = (defaults & 8) != 0 || enabled;
        boolean isPrimary = (defaults & 16) == 0 && primary;
        boolean isDestructive = (defaults & 32) == 0 && destructive;
        long background = !isEnabled ? ThemeColors.surfaceVariant : isDestructive ? ThemeColors.error
                : isPrimary ? ThemeColors.primary : ThemeColors.surface;
        k1.k_2 pressable = m.h_2.super_(null, onClick, isEnabled, m.h_2.this_(base, background, r1.w_2.new_), 0);
        j2.LayoutNode.start(restart, pressable);
        label(text, isEnabled ? ThemeColors.textPrimary : ThemeColors.textDisabled, restart);
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new ComposeLambda(onClick, text, modifier, enabled, primary, destructive, colors, minWidth,
                    contentPadding, changed, defaults);
        }
    }

    /**
     * showApplyPanel(title, value, onValueChange, unit, enabled, isError, description, modifier, colors, hasIcon,
     * onApply): a settings row with a text field for a number and its unit (the power, safety and geofence rows).
     * The field's node takes the typed text through onValueChange; pressing it (its Done) runs onApply while enabled.
     */
    public static void showApplyPanel(String title, String value, db.d_2 onValueChange, String unit,
            boolean enabled, boolean isError, String description, k1.k_2 modifier, r1.n_2 colors, boolean hasIcon,
            db.l_2 onApply, w0.i_2 composer, int changed, int defaults, int cacheKey) {
        w0.i_2 restart = composer.u(-1725393145);
        k1.k_2 base = (cacheKey & 128) != 0 || modifier == null ? k1.h_2.for_ : modifier;
        db.l_2 done = () -> {
            if (onApply != null) {
                onApply.invoke();
            }
            return pa.r_2.for_;
        };
        j2.LayoutNode.start(restart, m.h_2.super_(null, done, enabled, base, 0)).onValueChange = enabled ? onValueChange : null;
        label(title, ThemeColors.textPrimary, restart);
        if (description != null) {
            label(description, ThemeColors.textDisabled, restart);
        }
        String shown = unit == null || unit.isEmpty() ? value : value + " " + unit;
        label(shown, isError ? ThemeColors.error : enabled ? ThemeColors.primary : ThemeColors.textDisabled, restart);
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new SwitchContentBinder(title, value, onValueChange, unit, enabled, isError,
                    description, modifier, colors, hasIcon, onApply, changed, defaults, cacheKey);
        }
    }

    /**
     * showSelectedPage(title, options, selectedIndex, enabled, width, height, description, icons,
     * expandedState, onSelect): a dropdown picker. The current option opens the menu; picking an
     * option calls onSelect with its index and closes the menu. Index -1 shows no option.
     */
    public static void showSelectedPage(String title, List options, int selectedIndex, boolean enabled, float width,
            float height, String description, List icons, w0.v0_2 expandedState, kotlin.jvm.functions.Function1 onSelect,
            w0.i_2 composer, int changed, int defaults) {
        w0.i_2 restart = composer.u(1380553290);
        w0.v0_2 expanded = expandedState;
        if ((defaults & 256) != 0 || expanded == null) {
            Object remembered = restart.g();
            if (remembered == w0.d_2.for_) {
                remembered = w0.j_2.static_(Boolean.FALSE);
                restart.C(remembered);
            }
            expanded = (w0.v0_2) remembered;
        }
        w0.v0_2 menu = expanded;
        j2.LayoutNode.start(restart, k1.h_2.for_);
        label(title, ThemeColors.textPrimary, restart);
        if (description != null) {
            label(description, ThemeColors.textDisabled, restart);
        }
        String current = selectedIndex >= 0 && selectedIndex < options.size() ? String.valueOf(options.get(selectedIndex)) : "";
        db.l_2 open = () -> {
            menu.setValue(!(Boolean) menu.getValue());
            return pa.r_2.for_;
        };
        j2.LayoutNode.start(restart, m.h_2.super_(null, open, enabled, k1.h_2.for_, 0));
        label(current, enabled ? ThemeColors.primary : ThemeColors.textDisabled, restart);
        restart.public_(true);
        if ((Boolean) menu.getValue()) {
            restart.t(-1401120577);
            for (int i = 0; i < options.size(); i++) {
                int index = i;
                db.l_2 pick = () -> {
                    menu.setValue(Boolean.FALSE);
                    onSelect.invoke(index);
                    return pa.r_2.for_;
                };
                j2.LayoutNode.start(restart, m.h_2.super_(null, pick, true, k1.h_2.for_, 0));
                label(String.valueOf(options.get(i)), i == selectedIndex ? ThemeColors.primary : ThemeColors.textPrimary,
                        restart);
                restart.public_(true);
            }
            restart.public_(false);
        } else {
            restart.t(-1400355120);
            restart.public_(false);
        }
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new PackageActionLambda(title, options, selectedIndex, enabled, width, height, description,
                    icons, expandedState, onSelect, changed, defaults);
        }
    }

    /**
     * Gauge(value, onValueChange, modifier, range, steps, enabled = true, onValueChangeFinished): a
     * slider. Its node holds the value and a setter: pressing it with a value moves the slider there,
     * clamped to the range and snapped to the steps.
     */
    public static void Gauge(float value, db.d_2 onValueChange, k1.k_2 modifier, jb.v_2 range, int steps,
            boolean enabled, db.l_2 onValueChangeFinished, w0.i_2 composer, int changed, int defaults) {
        w0.i_2 restart = composer.u(-1047125306);
        k1.k_2 base = (defaults & 4) != 0 || modifier == null ? k1.h_2.for_ : modifier;
        float start = ((Number) range.getStart()).floatValue();
        float end = ((Number) range.getEndInclusive()).floatValue();
        boolean isEnabled = (defaults & 32) != 0 || enabled;
        db.d_2 setter = target -> {
            float v = snap(((Number) target).floatValue(), start, end, steps);
            onValueChange.invoke(v);
            if (onValueChangeFinished != null) {
                onValueChangeFinished.invoke();
            }
            return pa.r_2.for_;
        };
        j2.LayoutNode node = j2.LayoutNode.start(restart, m.h_2.super_(null, null, isEnabled, base, 0));
        node.modifier = m.ClickableElement.on(base, isEnabled ? setter : null, null, isEnabled);
        node.contentDescription = String.valueOf(value);
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new ServoSliderPreviewLambda(value, onValueChange, modifier, range, steps, enabled,
                    onValueChangeFinished, changed, defaults);
        }
    }

    /** The slider's value for a target: clamped to start..end, then to the nearest of steps + 2 points. */
    static float snap(float target, float start, float end, int steps) {
        float v = Math.max(start, Math.min(end, target));
        if (steps > 0 && end > start) {
            float step = (end - start) / (steps + 1);
            v = start + Math.round((v - start) / step) * step;
        }
        return v;
    }

    /**
     * HoldToConfirmButton(onConfirm, label, modifier, colors...): a button that confirms once held.
     * Its node holds the confirm action as the long click; a plain press does nothing.
     */
    public static void HoldToConfirmButton(db.l_2 onConfirm, String label, k1.k_2 modifier, long progressColor,
            long borderColor, long confirmedColor, long confirmedBgColor, long textColor, w0.i_2 composer, int changed,
            int defaults) {
        w0.i_2 restart = composer.u(1532431530);
        k1.k_2 base = (defaults & 4) != 0 || modifier == null ? k1.h_2.for_ : modifier;
        j2.LayoutNode.start(restart, m.h_2.while_(base, onConfirm, null));
        label(label, (defaults & 128) != 0 ? ThemeColors.textPrimary : textColor, restart);
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new NativeWidgetAction(onConfirm, label, modifier, progressColor, borderColor, confirmedColor,
                    confirmedBgColor, textColor, changed, defaults);
        }
    }

    /**
     * computeFractions(contentPx, visibleFraction, progress, minThumbPx): the scrollbar thumb for a
     * track of contentPx, showing visibleFraction of the content, scrolled to progress (0..1).
     */
    public static ScrollbarThumb computeFractions(float contentPx, float visibleFraction, float progress, float minThumbPx) {
        float height = Math.max(minThumbPx, Math.min(contentPx, contentPx * visibleFraction));
        float offset = (contentPx - height) * Math.max(0f, Math.min(1f, progress));
        return new ScrollbarThumb(height, offset);
    }

    /**
     * dismiss2(sizeState, visible): collapses a toggle-size state (expanded false, ratio back at its
     * threshold) and hides what it showed.
     */
    public static void dismiss2(ToggleSizeState sizeState, w0.v0_2 visible) {
        sizeState.expandedState.setValue(Boolean.FALSE);
        sizeState.ratioState.setFloatValue(sizeState.threshold);
        visible.setValue(Boolean.FALSE);
    }

    /** PrimaryButton(...): Button with the primary look unless its caller picks otherwise. */
    public static void PrimaryButton(db.l_2 onClick, String text, k1.k_2 modifier, boolean enabled, boolean primary,
            boolean destructive, r1.n_2 colors, float minWidth, s.f1_2 contentPadding, w0.i_2 composer, int changed,
            int defaults) {
        Button(onClick, text, modifier, enabled, (defaults & 16) != 0 || primary, destructive, colors, minWidth,
                contentPadding, composer, changed, defaults & ~16);
    }

    /** PillButton(...): the rounded Button; same arguments and defaults. */
    public static void PillButton(db.l_2 onClick, String text, k1.k_2 modifier, boolean enabled, boolean primary,
            boolean destructive, r1.n_2 colors, float minWidth, s.f1_2 contentPadding, w0.i_2 composer, int changed,
            int defaults) {
        Button(onClick, text, modifier, enabled, primary, destructive, colors, minWidth, contentPadding, composer,
                changed, defaults);
    }

    /** showAlert(title, checked, onCheckedChange): a setting row with a switch. */
    public static void showAlert(String title, boolean checked, db.d_2 onCheckedChange, w0.i_2 composer, int changed) {
        switchRow(title, null, checked, true, onCheckedChange, composer);
    }

    /** SwitchRow(title, checked, enabled = true, description, accent, onCheckedChange): a switch row with a description. */
    public static void SwitchRow(String title, boolean checked, boolean enabled, String description, long accent,
            db.d_2 onCheckedChange, w0.i_2 composer, int changed, int defaults) {
        switchRow(title, description, checked, (defaults & 4) != 0 || enabled, onCheckedChange, composer);
    }

    /** chip(...): the settings screens' name for SwitchRow. */
    public static void chip(String title, boolean checked, boolean enabled, String description, long accent,
            db.d_2 onCheckedChange, w0.i_2 composer, int changed, int defaults) {
        SwitchRow(title, checked, enabled, description, accent, onCheckedChange, composer, changed, defaults);
    }

    /** chip(onClick, text, ...): a clickable chip (the button mapping page's "unassigned" chip); the Button's arguments. */
    public static void chip(kotlin.jvm.functions.Function0 onClick, String text, k1.k_2 modifier, boolean enabled,
            boolean primary, boolean destructive, r1.n_2 colors, float minWidth, s.f1_2 contentPadding, w0.i_2 composer,
            int changed, int defaults) {
        Button(onClick::invoke, text, modifier, enabled, primary, destructive, colors, minWidth, contentPadding, composer,
                changed, defaults);
    }

    /** Chip(...): the same switch row under its other name. */
    public static void Chip(String title, boolean checked, boolean enabled, String description, long accent,
            db.d_2 onCheckedChange, w0.i_2 composer, int changed, int defaults) {
        SwitchRow(title, checked, enabled, description, accent, onCheckedChange, composer, changed, defaults);
    }

    /** A row that toggles checked through onCheckedChange when pressed; its texts are the title, description and state. */
    static void switchRow(String title, String description, boolean checked, boolean enabled, db.d_2 onCheckedChange,
            w0.i_2 composer) {
        composer.t(-1948312064);
        db.l_2 toggle = () -> {
            onCheckedChange.invoke(!checked);
            return pa.r_2.for_;
        };
        j2.LayoutNode.start(composer, m.h_2.super_(null, toggle, enabled, k1.h_2.for_, 0));
        label(title, enabled ? ThemeColors.textPrimary : ThemeColors.textDisabled, composer);
        if (description != null) {
            label(description, ThemeColors.textDisabled, composer);
        }
        j2.LayoutNode.start(composer, k1.h_2.for_).contentDescription = checked ? "on" : "off";
        composer.public_(true);
        composer.public_(true);
        composer.public_(false);
    }

    /**
     * slideTrack(start, onComplete, label, modifier): slide-to-confirm (arm, disarm). The track's
     * node holds onComplete as its action: a completed slide runs it once.
     */
    public static void slideTrack(int start, db.l_2 onComplete, String label, k1.k_2 modifier, w0.i_2 composer) {
        composer.t(1135412817);
        k1.k_2 base = modifier == null ? k1.h_2.for_ : modifier;
        j2.LayoutNode.start(composer, m.h_2.super_(null, onComplete, true, m.h_2.this_(base, ThemeColors.surface, r1.w_2.new_), 0));
        label(label, ThemeColors.textPrimary, composer);
        composer.public_(true);
        composer.public_(false);
    }

    /** Panel(modifier, widthFraction, heightFraction, content): a surface box holding content. */
    public static void Panel(k1.k_2 modifier, float widthFraction, float heightFraction, e1.ne content,
            w0.i_2 composer, int changed, int defaults) {
        w0.i_2 restart = composer.u(-411309154);
        k1.k_2 base = modifier == null ? k1.h_2.for_ : modifier;
        j2.LayoutNode.start(restart, m.h_2.this_(base, ThemeColors.surface, r1.w_2.new_));
        content.invoke(restart, 0);
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new WeightedRowAction(modifier, widthFraction, heightFraction, content, changed, defaults);
        }
    }

    /**
     * ChipButton(value, onValueChange, modifier, label, readOnly, keyboardOptions, keyboardActions,
     * singleLine, visualTransformation, trailingAction, placeholder, colors, supportingText): a
     * labelled text field. It shows the value (bullets under a password transformation), or the
     * placeholder while empty, and its supporting text.
     */
    public static void ChipButton(String value, kotlin.jvm.functions.Function1 onValueChange, k1.k_2 modifier,
            String label, boolean readOnly, Object keyboardOptions, Object keyboardActions, boolean singleLine,
            Object visualTransformation, kotlin.jvm.functions.Function0 trailingAction, String placeholder,
            r1.n_2 colors, String supportingText, w0.i_2 composer, int changed, int changed1, int defaults) {
        w0.i_2 restart = composer.u(-1871250112);
        k1.k_2 base = (defaults & 4) != 0 || modifier == null ? k1.h_2.for_ : modifier;
        // the field's node holds its input (what typing into it calls)
        j2.LayoutNode.start(restart, base).onValueChange = readOnly ? null : onValueChange;
        if (label != null) {
            label(label, ThemeColors.textSecondary, restart);
        }
        String shown = value;
        if (visualTransformation instanceof z2.i_2) {
            shown = "\u2022".repeat(value.length());
        }
        label(value.isEmpty() && placeholder != null ? placeholder : shown,
                value.isEmpty() ? ThemeColors.textDisabled : ThemeColors.textPrimary, restart);
        if (supportingText != null) {
            label(supportingText, ThemeColors.textDisabled, restart);
        }
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new ImportActionLambda(value, onValueChange, modifier, label, readOnly,
                    (b0.n1_2) keyboardOptions, (b0.m1_2) keyboardActions, singleLine, (z2.z_2) visualTransformation,
                    trailingAction, placeholder, colors, supportingText, changed, changed1, defaults);
        }
    }

    /** LabeledTextField(...): the same labelled text field under its other name. */
    public static void LabeledTextField(String value, kotlin.jvm.functions.Function1 onValueChange, k1.k_2 modifier,
            String label, boolean readOnly, Object keyboardOptions, Object keyboardActions, boolean singleLine,
            Object visualTransformation, kotlin.jvm.functions.Function0 trailingAction, String placeholder,
            r1.n_2 colors, String supportingText, w0.i_2 composer, int changed, int changed1, int defaults) {
        ChipButton(value, onValueChange, modifier, label, readOnly, keyboardOptions, keyboardActions, singleLine,
                visualTransformation, trailingAction, placeholder, colors, supportingText, composer, changed, changed1,
                defaults);
    }

    /** textInput(...): the same labelled text field under the name the RFU Wi-Fi input dialog calls. */
    public static void textInput(String value, kotlin.jvm.functions.Function1 onValueChange, k1.k_2 modifier,
            String label, boolean readOnly, Object keyboardOptions, Object keyboardActions, boolean singleLine,
            Object visualTransformation, kotlin.jvm.functions.Function0 trailingAction, String placeholder,
            r1.n_2 colors, String supportingText, w0.i_2 composer, int changed, int changed1, int defaults) {
        ChipButton(value, onValueChange, modifier, label, readOnly, keyboardOptions, keyboardActions, singleLine,
                visualTransformation, trailingAction, placeholder, colors, supportingText, composer, changed, changed1,
                defaults);
    }

    /** optionButton(...): a choice of a settings list, drawn as Button; same arguments and defaults. */
    public static void optionButton(db.l_2 onClick, String text, k1.k_2 modifier, boolean enabled, boolean primary,
            boolean destructive, r1.n_2 colors, float minWidth, s.f1_2 contentPadding, w0.i_2 composer, int changed,
            int defaults) {
        Button(onClick, text, modifier, enabled, primary, destructive, colors, minWidth, contentPadding, composer,
                changed, defaults);
    }

    /** actionButton(...): a dialog action, drawn as Button; same arguments and defaults. */
    public static void actionButton(db.l_2 onClick, String text, k1.k_2 modifier, boolean enabled, boolean primary,
            boolean destructive, r1.n_2 colors, float minWidth, s.f1_2 contentPadding, w0.i_2 composer, int changed,
            int defaults) {
        Button(onClick, text, modifier, enabled, primary, destructive, colors, minWidth, contentPadding, composer,
                changed, defaults);
    }

    /**
     * Draws text centred on a point of a canvas (the rotor diagram's motor and output labels): sizePx is the
     * font size in pixels; the measured size is halved off the centre.
     */
    public static void placeTextCentered(t1.e_2 scope, u2.i0_2 measurer, String text, long center, float sizePx,
            long color, y2.n_2 weight) {
        u2.k0_2 style = new u2.k0_2(color, j9.l_2.continue_(sizePx / scope.getDensity()), weight);
        long size = measurer.measure(text, style);
        float left = Float.intBitsToFloat((int) (center >> 32)) - (int) (size >> 32) / 2f;
        float top = Float.intBitsToFloat((int) center) - (int) size / 2f;
        scope.drawText(measurer, text, ((long) Float.floatToRawIntBits(left) << 32)
                | (Float.floatToRawIntBits(top) & 0xFFFFFFFFL), style);
    }

    /**
     * ItemList(channels, labels, colors, modifier, maxColumns, minCellWidth): the RC strip. The channels
     * (RcStripChannel) are laid out in rows of as many cells as fit minCellWidth dp, at most maxColumns
     * (SeriesRowComposer), each a channel bar.
     */
    public static void ItemList(java.util.ArrayList channels, ChannelBarLabels labels, ChannelBarColors colors,
            k1.k_2 modifier, int maxColumns, float minCellWidth, w0.i_2 composer, int changed) {
        w0.i_2 restart = composer.u(-1183505046);
        j2.LayoutNode.start(restart, modifier == null ? k1.h_2.for_ : modifier);
        new SeriesRowComposer(minCellWidth, maxColumns, channels, labels, colors).invoke(new s.m_2(), restart, 6);
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new SliderRowBinder(channels, labels, colors, modifier, maxColumns, minCellWidth, changed);
        }
    }

    /**
     * renderLegend(value, labels, colors, modifier, bands, level, threshold, onThresholdClick, onBandClick,
     * compact, showValue, title): a channel bar. Its description (or the title pair's first when given) and,
     * with showValue, the PWM value (labels.unavailable without a value); a bar filled from 1000 to 2000 us;
     * the bands (ChannelBand) as labels, the one numbered level marked, each calling onBandClick with its id;
     * the threshold marker (on / off label by its state) calling onThresholdClick with it.
     */
    public static void renderLegend(Float value, ChannelBarLabels labels, ChannelBarColors colors, k1.k_2 modifier,
            List bands, Integer level, ChannelThreshold threshold, db.d_2 onThresholdClick, db.d_2 onBandClick,
            boolean compact, boolean showValue, Object title, w0.i_2 composer, int changed, int changed1,
            int defaults) {
        w0.i_2 restart = composer.u(1606186213);
        j2.LayoutNode.start(restart, (defaults & 8) != 0 || modifier == null ? k1.h_2.for_ : modifier);
        String heading = title instanceof pa.ne && ((pa.ne) title).first != null ? String.valueOf(((pa.ne) title).first)
                : labels.getDescription();
        label(heading, ThemeColors.textPrimary, restart);
        if (value == null) {
            label(labels.getUnavailable(), ThemeColors.textDisabled, restart);
        } else if (showValue) {
            label(String.valueOf(Math.round(value)), colors.foreground, restart);
        }
        float fraction = value == null ? 0f : Math.max(0f, Math.min(1f, (value - 1000f) / 1000f));
        db.d_2 bar = drawScope -> {
            t1.e_2 canvas = (t1.e_2) drawScope;
            long size = canvas.case_();
            float width = Float.intBitsToFloat((int) (size >> 32));
            float height = Float.intBitsToFloat((int) size);
            t1.e_2.R(canvas, colors.track, 0L, size);
            t1.e_2.R(canvas, colors.foreground, 0L, ((long) Float.floatToRawIntBits(width * fraction) << 32)
                    | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL));
            return pa.r_2.for_;
        };
        j2.LayoutNode.start(restart, k1.Element.on(s.o1_2.goto_(k1.h_2.for_, 1f), "drawBehind", bar));
        restart.public_(true);
        if (bands != null) {
            for (Object item : bands) {
                ChannelBand band = (ChannelBand) item;
                boolean marked = level != null && level == band.getId();
                db.l_2 pick = () -> {
                    if (onBandClick != null) {
                        onBandClick.invoke(band.getId());
                    }
                    return pa.r_2.for_;
                };
                j2.LayoutNode.start(restart, m.h_2.super_(null, pick, onBandClick != null, k1.h_2.for_, 0));
                label(band.getLabel(), marked ? colors.accent : ThemeColors.textDisabled, restart);
                restart.public_(true);
            }
        }
        if (threshold != null && !compact) {
            db.l_2 edit = () -> {
                if (onThresholdClick != null) {
                    onThresholdClick.invoke(threshold);
                }
                return pa.r_2.for_;
            };
            j2.LayoutNode.start(restart, m.h_2.super_(null, edit, onThresholdClick != null, k1.h_2.for_, 0));
            Boolean active = threshold.getActive();
            label(Boolean.TRUE.equals(active) ? labels.getOn() : labels.getOff(),
                    Boolean.TRUE.equals(active) ? colors.accent : ThemeColors.textDisabled, restart);
            restart.public_(true);
        }
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new SettingsPageLambda(value, labels, colors, modifier, bands, level, threshold,
                    onThresholdClick, onBandClick, compact, showValue, title, changed, changed1, defaults);
        }
    }

    /**
     * SnackbarQueue(): the banner queue drawn over every screen: MessageLog's banners, oldest first. Each shows
     * its text, its action as a button (a press runs it) and, when closable, a close button that removes it.
     */
    public static void SnackbarQueue(int changed, w0.i_2 composer) {
        w0.i_2 restart = composer.u(-1710529013);
        List banners = (List) w0.j_2.break_(app.telemetry2.MessageLog.INSTANCE.getMessageFlow(), restart).getValue();
        j2.LayoutNode.start(restart, k1.h_2.for_);
        for (Object entry : banners) {
            app.telemetry2.BannerItem banner = (app.telemetry2.BannerItem) entry;
            boolean warning = banner.getSeverity() != app.telemetry2.Severity.INFO;
            j2.LayoutNode.start(restart, m.h_2.this_(k1.h_2.for_, warning ? ThemeColors.error : ThemeColors.surface,
                    r1.w_2.new_));
            label(banner.getText(), ThemeColors.textPrimary, restart);
            app.telemetry2.BannerAction action = banner.getAction();
            if (action != null) {
                kotlin.jvm.functions.Function0 onClick = action.getOnClick();
                Button(() -> onClick.invoke(), action.getLabel(), null, true, true, false, null, 0f, null, restart, 0,
                        0);
            }
            if (banner.getClosable()) {
                long id = banner.getId();
                String close = ju.o_2.d(com.seldetec.drtview.R.string.common_close, restart);
                Button(() -> {
                    app.telemetry2.MessageLog.INSTANCE.removeMessage(id);
                    return pa.r_2.for_;
                }, close, null, true, false, false, null, 0f, null, restart, 0, 0);
            }
            restart.public_(true);
        }
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = (kotlin.jvm.functions.Function2<Object, Object, Object>) (c, f) -> {
                SnackbarQueue(changed | 1, (w0.i_2) c);
                return pa.r_2.for_;
            };
        }
    }

    /** createDefaultStyle(): the nav-hold indicator's default colours (the HUD's status bar). */
    public static NavHoldIndicatorColors createDefaultStyle() {
        return NavHoldDefaults.navHoldDefaultColors();
    }

    /**
     * valueField(title, value, onValueChange, unit, enabled, isError, supportingText, keyboardOptions,
     * keyboardActions, readOnly, onClick): a settings row holding a number with its unit: the title, the value
     * followed by the unit, and the supporting text. Typing goes to onValueChange while enabled and not read-only;
     * pressing the row (while enabled) runs onClick.
     */
    public static void valueField(String title, String value, kotlin.jvm.functions.Function1 onValueChange,
            String unit, boolean enabled, boolean isError, String supportingText, Object keyboardOptions,
            Object keyboardActions, boolean readOnly, kotlin.jvm.functions.Function0 onClick, w0.i_2 composer,
            int changed, int changed1, int defaults) {
        w0.i_2 restart = composer.u(1093421771);
        k1.k_2 base = onClick == null ? k1.h_2.for_ : m.h_2.super_(null, () -> onClick.invoke(), enabled, k1.h_2.for_, 0);
        j2.LayoutNode.start(restart, base).onValueChange = enabled && !readOnly ? onValueChange : null;
        label(title, ThemeColors.textPrimary, restart);
        String shown = unit == null || unit.isEmpty() ? value : value + " " + unit;
        label(shown, isError ? ThemeColors.error : enabled ? ThemeColors.primary : ThemeColors.textDisabled, restart);
        if (supportingText != null) {
            label(supportingText, ThemeColors.textSecondary, restart);
        }
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = (kotlin.jvm.functions.Function2<Object, Object, Object>) (c, f) -> {
                valueField(title, value, onValueChange, unit, enabled, isError, supportingText, keyboardOptions,
                        keyboardActions, readOnly, onClick, (w0.i_2) c, changed | 1, changed1, defaults);
                return pa.r_2.for_;
            };
        }
    }
}
