package app.settings2;

import android.content.Context;
import app.telemetry2.HealthStatus;
import app.ui.components.AlertComposables;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.R;
import com.seldetec.drtview.data.parameter.ParameterMetaData;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The settings screens' shared pieces (one class; settings.SettingsScreens is its other name).
 */
public class SettingsScreens {

    /**
     * The first count channel values of an RC frame, or null when the frame holds none. A count
     * past the array is cut to its length.
     */
    public static int[] takeFirst(int[] channels, int count) {
        if (channels == null || count <= 0) {
            return null;
        }
        return Arrays.copyOf(channels, Math.min(count, channels.length));
    }

    /** The string resource of the given name; "" when no such string exists (the rate screen drops an empty description). */
    public static String resolveStringResource(String name, w0.i_2 composer, int changed) {
        Context context = (Context) composer.final_(k2.j0_2.new_);
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /** The colour of a health status: OK success green, WARN accent amber, FAIL danger red. */
    public static long modeToLongValue(HealthStatus status) {
        switch (status.ordinal()) {
            case 0:
                return ThemeColors.success;
            case 1:
                return ThemeColors.accent;
            default:
                return ThemeColors.danger;
        }
    }

    /** The value held inside the parameter's metadata range; unchanged without metadata or bounds. */
    public static float clampToMetaRange(ParameterMetaData meta, float value) {
        if (meta == null) {
            return value;
        }
        Float min = meta.getMin();
        Float max = meta.getMax();
        if (min != null && value < min) {
            value = min;
        }
        if (max != null && value > max) {
            value = max;
        }
        return value;
    }

    /** The app-settings sections in tab order, under the names the settings panel switches on. */
    public static final List<String> SECTIONS = Arrays.asList("Recording", "UI", "Map", "Sound");
    private static final int[] SECTION_TITLES = {R.string.settings_recording_title, R.string.settings_ui_title,
            R.string.settings_map_title, R.string.settings_sound_title};

    /** One tab per section; the selected one is highlighted and a tap hands its name to onSelect. */
    public static void SectionTabs(String selected, Function1 onSelect, w0.i_2 composer, int changed) {
        w0.i_2 restart = composer.u(-1507614133);
        j2.LayoutNode.start(restart, k1.h_2.for_);
        for (int i = 0; i < SECTIONS.size(); i++) {
            String name = SECTIONS.get(i);
            AlertComposables.PillButton(() -> onSelect.invoke(name), ju.o_2.d(SECTION_TITLES[i], restart), null, true,
                    name.equals(selected), false, null, 0.0F, null, restart, 0, 0);
        }
        restart.public_(true);
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = (Function2<Object, Object, Object>) (c, ch) -> {
                SectionTabs(selected, onSelect, (w0.i_2) c, changed | 1);
                return kotlin.Unit.INSTANCE;
            };
        }
    }

    /** Back to the list of sections. */
    public static void BackButton(Function0 onClick, k1.k_2 modifier, w0.i_2 composer, int changed) {
        AlertComposables.Button(onClick::invoke, ju.o_2.d(R.string.home_guide_back, composer), modifier, true, false, false,
                null, 0.0F, null, composer, changed, 0);
    }

    /** Closes the settings panel. */
    public static void CloseButton(Function0 onClick, k1.k_2 modifier, w0.i_2 composer, int changed) {
        AlertComposables.Button(onClick::invoke, ju.o_2.d(R.string.settings_close_button, composer), modifier, true, false,
                false, null, 0.0F, null, composer, changed, 0);
    }

    private static void text(String text, long color, u2.k0_2 style, w0.i_2 composer) {
        fb.l_2.new_(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
    }

    /** The gap between two tiles of a row. */
    public static void Spacer(int changed, w0.i_2 composer) {
        s.o_2.this_(s.o1_2.static_(k1.h_2.for_, 8.0F), composer);
    }

    /** A tile: its title above its content. */
    public static void showAlert(String title, k1.k_2 modifier, e1.ne content, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, modifier == null ? k1.h_2.for_ : modifier);
        text(title, ThemeColors.textSecondary, TextStyles.captionStyle, composer);
        content.invoke(composer, 0);
        composer.public_(true);
    }

    /** An explanatory line under a setting. */
    public static void showDescription(String text, w0.i_2 composer, int changed) {
        text(text, ThemeColors.textSecondary, TextStyles.captionStyle, composer);
    }

    /** A status line, dimmed while its feature is off. */
    public static void statusText(String text, boolean enabled, w0.i_2 composer, int changed) {
        text(text, enabled ? ThemeColors.textPrimary : ThemeColors.textDisabled, TextStyles.bodyStyle, composer);
    }

    /** A label and its value side by side. */
    public static void showLabeledValue(String label, String value, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, k1.h_2.for_);
        text(label, ThemeColors.textSecondary, TextStyles.bodyStyle, composer);
        Spacer(0, composer);
        text(value, ThemeColors.textPrimary, TextStyles.bodyStyle, composer);
        composer.public_(true);
    }

    /** The settings panel's Sound section. */
    public static void SoundSettings(int changed, w0.i_2 composer) {
        AppSettingsSections.soundSettings();
    }

    /** The settings panel's UI (display) section. */
    public static void UiSettings(int changed, w0.i_2 composer) {
        AppSettingsSections.uiSettings();
    }

    /** The settings panel's Recording section; onChangeFolder opens the folder choice. */
    public static void RecordingSettings(kotlin.jvm.functions.Function0 onChangeFolder, w0.i_2 composer, int changed) {
        AppSettingsSections.recordingSettings(onChangeFolder);
    }

    /** The RC stick calibration panel; outcomes go to onMessage (text, isError). */
    public static void showCalibrationPanel(app.vehicle2.MainViewModel vm, app.coroutines.flow.BinaryFunction onMessage, w0.i_2 composer,
            int changed) {
        RcCalibrationPanel.showCalibrationPanel(vm, onMessage, composer, changed);
    }

    /** The joystick settings section. */
    public static void JoystickSettings(app.vehicle2.MainViewModel vm, app.coroutines.flow.BinaryFunction content, w0.i_2 composer,
            int changed) {
        JoystickSettingsKt.JoystickSettings(vm, content, composer, changed);
    }

    /** The safety and geofence section (SafetySettingsKt.SafetySection; ComposeBinding mode 1 restarts it). */
    public static void SafetySection(boolean enabled, db.d_2 lookup, db.i_2 onText, db.i_2 onChoice, w0.i_2 composer,
            int changed) {
        SafetySettingsKt.SafetySection(enabled, lookup, onText, onChoice, composer, changed);
    }

    /**
     * A battery level (a fraction of full) as a percent row: its title, then the level in its colour. Typing a percent
     * (0 to 100) hands it to onChange while enabled (the writer divides it by 100).
     */
    public static void PercentWeightEditor(String title, float value, long color, boolean enabled, db.d_2 onChange,
            w0.i_2 composer, int changed) {
        j2.LayoutNode row = j2.LayoutNode.start(composer, k1.h_2.for_);
        row.onValueChange = !enabled ? null : (db.d_2) typed -> {
            Float percent = mb.m_2.d((String) typed);
            if (percent != null && percent >= 0.0F && percent <= 100.0F) {
                onChange.invoke(percent);
            }
            return pa.r_2.for_;
        };
        text(title, ThemeColors.textPrimary, TextStyles.bodyStyle, composer);
        text(Math.round(value * 100.0F) + " %", enabled ? color : ThemeColors.textDisabled, TextStyles.bodyStyle, composer);
        composer.public_(true);
    }

    /** The sections' parameter writer for the view model (the power screen's): outcomes go to onMessage (text, isError). */
    public static ParamController createParamWriter(app.vehicle2.MainViewModel vm, db.i_2 onMessage, w0.i_2 composer) {
        return ParamControllerKt.rememberParamWriter(vm, onMessage);
    }

    /** The parameter-file diff dialog of the view model. */
    public static void ParameterDiffSummary(app.vehicle2.MainViewModel vm, app.coroutines.flow.BinaryFunction content,
            w0.i_2 composer, int changed) {
        ParameterDiffDialogKt.ParameterDiffSummary(vm, content, composer, changed);
    }

    /** A map settings section as the body of its labelled row (ChartLayouts.drawLabeledRow's content). */
    private static e1.ne mapSection(int key, java.util.function.BiConsumer<Integer, w0.i_2> section) {
        return new e1.ne(key, false, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (scope, c, changed) -> {
            section.accept(w0.j_2.volatile_(1), (w0.i_2) c);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The map settings' offline address regions, pinned places and storage (tile cache) rows' bodies. */
    public static final e1.ne addressSectionContent = mapSection(-1436591853, MapSettingsSections::AddressSection);
    public static final e1.ne sitesSectionContent = mapSection(1690043406, MapSettingsSections::SitesSection);
    public static final e1.ne storageSectionContent = mapSection(-1002387452, MapSettingsSections::TileCacheSection);

    // ---- settings2: the parameter rows of the rate (DRTQ) screen -------------------------------------------------

    /**
     * parameterField(title, description, value, meta, modified, enabled, onValueChange): a parameter's row: its title
     * (accented while an edit of it is pending), description and value (the metadata's decimals and unit); a number
     * typed into it goes to onValueChange, and so does a slider over the metadata's min..max when it gives both.
     */
    public static void parameterField(String title, String description, float value, ParameterMetaData meta,
            boolean modified, boolean enabled, db.d_2 onValueChange, w0.i_2 composer, int changed) {
        w0.i_2 restart = composer.u(-1080329140);
        j2.LayoutNode.start(restart, k1.h_2.for_).onValueChange = !enabled ? null : (Function1<Object, Object>) typed -> {
            Float number = mb.m_2.d(String.valueOf(typed).trim());
            if (number != null) {
                onValueChange.invoke(number);
            }
            return kotlin.Unit.INSTANCE;
        };
        text(title, modified ? ThemeColors.accent : ThemeColors.textPrimary, TextStyles.bodyStyle, restart);
        if (description != null && !description.isEmpty()) {
            text(description, ThemeColors.textSecondary, TextStyles.captionStyle, restart);
        }
        int decimals = meta != null && meta.getDecimal() != null ? meta.getDecimal() : 2;
        String unit = meta != null && meta.getUnit() != null ? " " + meta.getUnit() : "";
        text(app.util.ComposeUtilsKt.toFixedString(value, decimals) + unit, enabled ? ThemeColors.primary : ThemeColors.textDisabled,
                TextStyles.bodyStyle, restart);
        restart.public_(true);
        if (meta != null && meta.getMin() != null && meta.getMax() != null && meta.getMin() < meta.getMax()) {
            AlertComposables.Gauge(value, onValueChange, null, new jb.o_2(meta.getMin(), meta.getMax()), 0, enabled, null, restart, 0, 0);
        }
        w0.p1_2 scope = restart.throws_();
        if (scope != null) {
            scope.case_ = new ParameterEditLambda(title, description, value, meta, modified, enabled, onValueChange, changed);
        }
    }

    /**
     * parameterRow(row, stored, current, pending, enabled): a settings row's parameter field (its label and hint by
     * name; the parameter's name without a label), shown while the vehicle has the parameter; an edit becomes the row's
     * pending value.
     */
    public static void parameterRow(app.settings.SettingParameter row, java.util.Map<String, Float> parameterValues,
            java.util.Map<String, Float> currentFloatValues, app.settings.SettingCounter counter, boolean enabled, w0.i_2 composer,
            int changed) {
        Float current = currentFloatValues.get(row.key);
        if (current == null) {
            return;
        }
        ParameterMetaData meta = com.seldetec.drtview.data.parameter.ParameterMetadataManager.INSTANCE.getMetaData(row.key);
        String label = resolveStringResource(row.labelKey, composer, 0);
        String hint = resolveStringResource(row.hintKey, composer, 0);
        parameterField(label.isEmpty() ? row.key : label, hint.isEmpty() ? null : hint, current, meta,
                counter.containsKey2(row.key), enabled, new app.ui.StateLambda(meta, java.util.Collections.singletonList(row.key), counter,
                        parameterValues, 10), composer, 0);
    }
}
