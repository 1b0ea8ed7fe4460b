/*
 * Picks which RC parameters can be shown as channel selectors and turns raw PWM readings into
 * values from -1 to 1. classifyFunction gives each parameter name a display group, and
 * buildChannelOptions uses that group to order its results. mapChannelValue either hands the
 * reading to ChannelCalibrations or computes it from the RCn_MIN, RCn_MAX and RCn_REV entries. The
 * only state is the two constant name lists.
 */
package app.rc

import com.seldetec.drtview.data.parameter.ParameterMetaData
import app.channels.ChannelLookup as ChannelCalibrations
import java.util.regex.Pattern

/** RC channel function parameter names and mapping logic. */
object RcChannelMappings {

    val rollPitchYawParams = listOf(
        "RC_MAP_ROLL", "RC_MAP_PITCH", "RC_MAP_YAW", "RC_MAP_THROTTLE")

    val switchParams = listOf(
        "RC_MAP_FLTMODE", "RC_MAP_ARM_SW", "RC_MAP_KILL_SW", "RC_MAP_RETURN_SW",
        "RC_MAP_LOITER_SW", "RC_MAP_OFFB_SW", "RC_MAP_GEAR_SW", "RC_MAP_PAY_SW",
        "RC_MAP_TRANS_SW", "RC_MAP_FLAPS")

    /** Classifies an RC parameter into a functional group for display. */
    fun classifyFunction(paramName: String): RcFunctionGroup = when (paramName) {
        "RC_MAP_FLTMODE" -> RcFunctionGroup.FLIGHT_MODE
        "RC_MAP_ARM_SW" -> RcFunctionGroup.SAFETY
        "RC_MAP_KILL_SW" -> RcFunctionGroup.SAFETY
        "RC_MAP_RETURN_SW" -> RcFunctionGroup.SAFETY
        "RC_MAP_OFFB_SW" -> RcFunctionGroup.AUXILIARY
        "RC_MAP_GEAR_SW" -> RcFunctionGroup.AUXILIARY
        "RC_MAP_LOITER_SW" -> RcFunctionGroup.AUXILIARY
        "RC_MAP_PAY_SW" -> RcFunctionGroup.AUXILIARY
        "RC_MAP_TRANS_SW" -> RcFunctionGroup.AUXILIARY
        "RC_MAP_FLAPS" -> RcFunctionGroup.AUXILIARY
        "MCL_AUX_CH" -> RcFunctionGroup.VEHICLE
        else -> if (paramName.startsWith("DRT_")) RcFunctionGroup.VEHICLE else RcFunctionGroup.OTHER
    }

    /** Builds the RcChannelOption list of channel selector parameters from metadata. */
    fun buildChannelOptions(
        paramsMap: Map<String, Any>,
        metaFn: (String) -> ParameterMetaData?,
        docCache: LinkedHashMap<String, String>,
        vehicleType: Int,
        recRcmap: Map<String, String>
    ): List<RcChannelOption> {
        // Any check that returns null drops the key, so only names that pass every filter become
        // options, and the result is then ordered by group and then by name.
        return paramsMap.keys.sorted().mapNotNull { name ->
            val isVtol = vehicleType in 19..25 || vehicleType == 47
            // For example, vehicle type 1 keeps RC_MAP_FLAPS but drops RC_MAP_TRANS_SW, while type
            // 20 keeps both.
            val hasFlaps = vehicleType == 1 || isVtol
            // The transition switch only applies to VTOL types, flaps to fixed wing and VTOL
            if (name == "RC_MAP_TRANS_SW" && !isVtol) return@mapNotNull null
            if (name == "RC_MAP_FLAPS" && !hasFlaps) return@mapNotNull null
            // DRTS_ names are dropped here, although DRT_ names that get through fall into the
            // VEHICLE group.
            if (name.startsWith("DRTS_")) return@mapNotNull null
            // Without metadata the checks below can't run, so the parameter is skipped.
            val meta = metaFn(name) ?: return@mapNotNull null

            // Absent descriptions are left out, so with neither present the text is empty and only
            // RC_MAP_ names can still qualify.
            val desc = listOfNotNull(meta.shortDescription, meta.longDescription).joinToString("\n")
            // RC_MAP_ params qualify directly, others must end with _CH and mention RC and channel
            val isChannelParam = name.startsWith("RC_MAP_") || (name.endsWith("_CH") &&
                Pattern.compile("(?i)\\bRC\\b").matcher(desc).find() &&
                Pattern.compile("(?i)channel").matcher(desc).find())
            // Kept in a local so the null check below smart-casts it for the range and
            // whole-number tests.
            val max = meta.max

            // Integer selector without bitmask, min 0 and a whole max of 1..18
            if (!isChannelParam || meta.type != "INT32" || meta.isBoolean) return@mapNotNull null
            if (!meta.bitmask.isNullOrEmpty() || meta.min != 0f || max == null || !max.isFinite()) return@mapNotNull null
            // For example, max 16f passes, while 16.5f fails because it differs from 16f, and 0.5f
            // and 20f fall outside 1..18.
            if (max < 1f || max > 18f || max != max.toInt().toFloat()) return@mapNotNull null

            // Roll/pitch/yaw/throttle: analog
            if (name in rollPitchYawParams) return@mapNotNull null

            // The label falls back to the name, and the short description falls back to an empty
            // string.
            RcChannelOption(
                paramName = name,
                label = docCache[name] ?: name,
                shortDescription = recRcmap[name] ?: "",
                maxChannel = max.toInt(),
                group = classifyFunction(name)
            )
        }.sortedWith(compareBy({ it.group }, { it.paramName }))
    }

    /** Maps a raw PWM value into -1..1 using the channel calibration or the RCn_MIN/MAX/REV params. */
    fun mapChannelValue(
        paramsMap: Map<String, Float>,
        channelNum: Int?,
        rawPwm: Float?,
        isAuxChannel: Boolean
    ): Float? {
        // Missing input or a NaN or infinite reading gives null before any parameters are read.
        if (channelNum == null || rawPwm == null || rawPwm.isNaN() || rawPwm.isInfinite()) return null
        return if (!isAuxChannel) {
            // Null when ChannelCalibrations finds no entry for this channel.
            ChannelCalibrations.find(paramsMap, channelNum)?.toNormalized(rawPwm)
        } else {
            // If any of the three entries is missing, the result is null.
            val minPwm = paramsMap["RC${channelNum}_MIN"] ?: return null
            val maxPwm = paramsMap["RC${channelNum}_MAX"] ?: return null
            val revSetting = paramsMap["RC${channelNum}_REV"] ?: return null
            // The range must be finite with min below max, and the reverse setting must be exactly
            // -1 or 1.
            if (!minPwm.isFinite() || !maxPwm.isFinite() || minPwm >= maxPwm || revSetting !in listOf(-1f, 1f)) return null
            // For example, min 1000, max 2000 and raw 1250 give 0.25 * 2 - 1 = -0.5, raw 2100
            // gives 1.2, which is clamped to 1, and reverse -1 then flips the sign.
            val n = ((rawPwm - minPwm) / (maxPwm - minPwm) * 2 - 1).coerceIn(-1f, 1f) * revSetting
            n
        }
    }
}
