package servo

import app.servo.OutputParams
import app.servo.ServoField
import app.servo.ServoOutput
import app.servo.ServoSettings
import app.settings.FeatureSection
import com.seldetec.drtview.data.parameter.ParameterMetaData

// The servo (DRTS) screen's names for the older servo model of app.servo (one class each): the commands, the reasons
// a test is blocked, the field units, the test state, an output's parameter names and an output with its function.
typealias ServoMode = app.servo.ServoCommand
typealias TestBlockReason = app.servo.ServoStatus
typealias ParamUnit = app.servo.Unit
typealias ServoTestState = app.servo.TestState
typealias OutputChannel = app.servo.OutputParams
typealias OutputAssignment = app.servo.OutputChoice

/** The servo travel the test panel draws (percent): the rest position, the pre-arm band and the sweep widths. */
data class ServoRange(val rest: Float, val preArm: ClosedFloatingPointRange<Float>?, val sweeps: List<Float>)

/** What the apply confirmation names: the servo output's function parameter and a PWM range (min, max). */
data class ConfirmRequest(val output: String?, val range: Pair<Int, Int>?)

/** Values known besides the vehicle's (a preset's) and the model profile whose descriptions replace the generic ones. */
class ServoEnvironment(val knownValues: Map<String, Float> = emptyMap(), val profile: String? = null)

/**
 * The servo screen's catalogue over ServoSettings' sections and rules. The channel rows (RC input, stabilisation
 * switch, sweep switch) are sections of their own: the screen shows them as channel pickers; the others are number
 * or choice rows.
 */
object ServoParams {
    val pwmSection: FeatureSection = ServoSettings.linkSection
    val inputSection: FeatureSection = ServoSettings.createSection("rc", "DRTS_MAN_CH")
    val switchSection: FeatureSection = ServoSettings.createSection("stab", "DRTS_STAB_CH")
    val sweepSection: FeatureSection = ServoSettings.createSection("servo_sweep", "DRTS_SW_CH")
    val stabSection: FeatureSection = ServoSettings.createSection(
        "stab", "DRTS_DO_STAB", "DRTS_STAB_KP", "DRTS_STAB_KFF", "DRTS_STAB_LPF", "DRTS_STAB_SET", "DRTS_ATT_TOUT")
    val smoothingSection: FeatureSection = ServoSettings.detailSection
    val sections = listOf(pwmSection, inputSection, switchSection, sweepSection, stabSection, smoothingSection)

    @Suppress("UNCHECKED_CAST")
    val unitSpecs: Map<String, ServoField> = ServoSettings.paramFields as Map<String, ServoField>
    val pwmUnitSpec: ServoField = ServoSettings.timeField
    val pwmParamRegex = ServoSettings.pwmPattern
    val outputParamRegex = ServoSettings.functionPattern
    val smoothingParamRegex = Regex("^DRTS_(SMOOTH_EN|SMOOTH|SLOW_EN|SLOW_RATE|SLEW)$")
    @Suppress("UNCHECKED_CAST")
    val labeledParams: Set<String> = ServoSettings.descriptionParams as Set<String>
    @Suppress("UNCHECKED_CAST")
    val paramOrder: List<String> = ServoSettings.sectionParamNames as List<String>

    fun toDisplay(key: String, value: Float): Float = ServoSettings.scaleValue(key, value)

    fun isOn(key: String, values: Map<String, Float>): Boolean = ServoSettings.isEnabled(key, values)

    fun isOutOfRange(meta: ParameterMetaData?, value: Float): Boolean = ServoSettings.isOutsideRange(meta, value)

    /** Enable, direction and the PWM output parameters: a change to them is refused while armed. */
    fun isOutputParam(key: String): Boolean = ServoSettings.isLinkParam(key)

    fun labelKey(key: String, profile: String?): String = ServoSettings.descriptionKey(key, profile)

    /** The output the servo function (460) is assigned to, with its PWM limits. */
    fun activeOutput(values: Map<String, Float>): ServoOutput? = ServoSettings.findFunctionOutput(values)

    /** Every output and its function number, in output order. */
    fun outputAssignments(values: Map<String, Float>): List<Pair<OutputParams, Int>> =
        ServoSettings.collectFunctionParams(values).map { (it as pa.ne).let { p -> p.first as OutputParams to (p.second as Int) } }

    /** A row whose master switch is off (sweep, pre-arm, slow rate, stabilisation, smoothing) does nothing now. */
    fun isInactive(key: String, values: Map<String, Float>): Boolean {
        val master = when (key) {
            "DRTS_SW1_RATE", "DRTS_SW1_PCT", "DRTS_SW2_RATE", "DRTS_SW2_PCT", "DRTS_SW_T1", "DRTS_SW_T2", "DRTS_SW_EASE",
            "DRTS_SW_CH", "DRTS_SW_ARMED" -> "DRTS_SW_EN"
            "DRTS_PA_MARGIN" -> "DRTS_PA_EN"
            "DRTS_SLOW_RATE" -> "DRTS_SLOW_EN"
            "DRTS_ATT_TOUT", "DRTS_STAB_KP", "DRTS_STAB_KFF", "DRTS_STAB_SET", "DRTS_STAB_LPF" -> "DRTS_DO_STAB"
            // The stabilisation switch channel counts only in switch mode (1).
            "DRTS_STAB_CH" -> return values["DRTS_DO_STAB"]?.toInt() != 1
            "DRTS_SMOOTH" -> "DRTS_SMOOTH_EN"
            else -> return false
        }
        return !isOn(master, values)
    }
}
