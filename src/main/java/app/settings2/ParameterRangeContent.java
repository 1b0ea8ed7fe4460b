/*
 * Composable body for one output's pair of limits: a row for the lower value, then a range slider,
 * then a row for the upper value, all enabled or disabled together by enabled. The two rows get
 * ThresholdMapper callbacks built with flag 0 and 1, and their labels come from the output's
 * minName and maxName. The slider shows minSpeed..maxSpeed and reports changes through a
 * ShapeDrawer that holds the same output, both values and the controller. Each callback is kept in
 * the composer and rebuilt only when one of its inputs reports a change.
 */
package app.settings2;

import com.seldetec.drtview.data.parameter.ParameterMetaData;

import app.coroutines.flow.TernaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.color.ColorUtils;
import app.compose2.Composer;
import app.motor.RangeSlider;
import app.motor.TextConfig;
import app.motor.TextConfigLocals;
import app.motor.TextDefaults;
import app.motor.TextValues;
import app.playback.PlaybackController;
import app.range.FloatRange;
import app.servo.OutputParams;
import app.servo.ServoSettings;
import app.ui.components.ShapeDrawer;
import app.ui.theme.ThemeColors;
import kotlin.Unit;
import ui.layout.LayoutModifiers;
import ui.layout.SizeModifiers;
import app.modifier.ModifierFactory;
import app.modifier.Modifier2;

public final class ParameterRangeContent implements TernaryFunction {
    public final PlaybackController item;
    public final OutputParams actionGroup;
    public final boolean enabled;
    /**
     * Current lower and upper values; they form the slider's selected range and can push its
     * bounds outward.
     */
    public final float minSpeed;
    public final float maxSpeed;
    /**
     * Metadata whose getMin and getMax give the slider bounds; either may be null, and a null
     * value or null limit falls back to a fixed default.
     */
    public final ParameterMetaData minParameter;
    public final ParameterMetaData maxParameter;

    public ParameterRangeContent(PlaybackController playbackController, OutputParams outputParams, boolean z, float f, float f2, ParameterMetaData parameterMetaData, ParameterMetaData parameterMetaData2) {
        this.item = playbackController;
        this.actionGroup = outputParams;
        this.enabled = z;
        this.minSpeed = f;
        this.maxSpeed = f2;
        this.minParameter = parameterMetaData;
        this.maxParameter = parameterMetaData2;
    }

    @Override // app.coroutines.flow.TernaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        // The body runs only when shouldExecute allows it for the low change bit and the check of
        // bits 0 and 4 against 16; otherwise the whole group is skipped.
        if (composer.shouldExecute(iIntValue & 1, (iIntValue & 17) != 16)) {
            OutputParams outputParams = this.actionGroup;
            String strMinName = outputParams.minName();
            PlaybackController playbackController = this.item;
            boolean zChangedInstance = composer.changedInstance(playbackController) | composer.changed(outputParams);
            Object objRememberedValue = composer.rememberedValue();
            // The callback is rebuilt when the controller or output changed, or when the stored
            // slot is Composer.Companion.instance, as it is before anything was stored.
            if (zChangedInstance || objRememberedValue == Composer.Companion.instance) {
                objRememberedValue = new ThresholdMapper(playbackController, outputParams, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            ServoScreenKt.parameterRow(playbackController, strMinName, this.enabled, (UnaryFunction) objRememberedValue, composer, 0, 0);
            // This is the selected range the slider shows, separate from the wider bounds computed
            // next.
            FloatRange floatRange = new FloatRange(this.minSpeed, this.maxSpeed);
            ServoSettings servoSettings = ServoSettings.instance;
            // Slider bounds: parameter limits (or defaults), widened to include the current values
            ParameterMetaData parameterMetaData = this.minParameter;
            Float min;
            float fFloatValue;
            if (parameterMetaData != null && (min = parameterMetaData.getMin()) != null) {
                fFloatValue = min;
            } else {
                fFloatValue = 500.0f;
            }
            // Example: a metadata min of 800 with minSpeed 600 gives a lower bound of 600; with no
            // max metadata and maxSpeed 2000 the upper bound is max(2500, 2000) = 2500, so the
            // slider spans 600..2500.
            float fMin = Math.min(fFloatValue, this.minSpeed);
            ParameterMetaData parameterMetaData2 = this.maxParameter;
            Float max;
            float fFloatValue2;
            if (parameterMetaData2 != null && (max = parameterMetaData2.getMax()) != null) {
                fFloatValue2 = max;
            } else {
                fFloatValue2 = 2500.0f;
            }
            FloatRange floatRange2 = new FloatRange(fMin, Math.max(fFloatValue2, this.maxSpeed));
            long j = ThemeColors.primary;
            long j2 = ThemeColors.secondary;
            long j3 = ColorUtils.unspecified;
            TextConfig textConfig = (TextConfig) composer.consume(TextConfigLocals.instance);
            TextDefaults textDefaults = TextDefaults.instance;
            TextValues themeValues = TextDefaults.resolve(textConfig);
            // Each of the ten slider colors keeps its given value unless it equals 16, and then
            // takes the matching slot of the theme values resolved from the current TextConfig;
            // primary fills the first two slots, secondary the fourth, and ColorUtils.unspecified
            // the rest.
            long j4 = j == 16 ? themeValues.color0 : j;
            long j5 = j == 16 ? themeValues.color1 : j;
            long j6 = j3 == 16 ? themeValues.color2 : j3;
            long j7 = j2 == 16 ? themeValues.color3 : j2;
            long j8 = j3 == 16 ? themeValues.color4 : j3;
            long j9 = j3 == 16 ? themeValues.color5 : j3;
            long j10 = j3 == 16 ? themeValues.color6 : j3;
            long j11 = j3 == 16 ? themeValues.color7 : j3;
            long j12 = j3 == 16 ? themeValues.color8 : j3;
            // j3 is overwritten last because every check above still compares against its original
            // value.
            if (j3 == 16) {
                j3 = themeValues.color9;
            }
            TextValues textValues = new TextValues(j4, j5, j6, j7, j8, j9, j10, j11, j12, j3);
            Modifier2 modifier2Offset = LayoutModifiers.offset(SizeModifiers.width(ModifierFactory.instance, 140), 6, 0.0f, 2);
            // The slider callback also depends on both speeds, so a change to either value
            // rebuilds it with the new pair.
            boolean zChanged = composer.changed(outputParams) | composer.changed(this.minSpeed) | composer.changed(this.maxSpeed) | composer.changedInstance(playbackController);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged || objRememberedValue2 == Composer.Companion.instance) {
                objRememberedValue2 = new ShapeDrawer(outputParams, this.minSpeed, this.maxSpeed, playbackController);
                composer.updateRememberedValue(objRememberedValue2);
            }
            RangeSlider.draw(floatRange, (UnaryFunction) objRememberedValue2, modifier2Offset, this.enabled, floatRange2, textValues, composer, 384);
            String strMaxName = outputParams.maxName();
            boolean zChangedInstance2 = composer.changedInstance(playbackController) | composer.changed(outputParams);
            Object objRememberedValue3 = composer.rememberedValue();
            if (zChangedInstance2 || objRememberedValue3 == Composer.Companion.instance) {
                // Same pattern as the first row, with flag 1 for the upper limit.
                objRememberedValue3 = new ThresholdMapper(playbackController, outputParams, 1);
                composer.updateRememberedValue(objRememberedValue3);
            }
            ServoScreenKt.parameterRow(playbackController, strMaxName, this.enabled, (UnaryFunction) objRememberedValue3, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
