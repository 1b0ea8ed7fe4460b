package app.map.util

import java.util.Locale

/**
 * Labels of the inspector chart's scale and range pickers (MapUtils.formatDuration and
 * formatErrorMargin hand on to these).
 */
fun formatDuration(millis: Long): String {
    val builder: StringBuilder = StringBuilder()
    // Integer division truncates. 59999 gives "59s", 60000 gives "60s", and 61000 to
    // 119999 give "1m".
    if (millis <= 60000) {
        builder.append(millis / 1000)
        builder.append("s")
    } else {
        builder.append(millis / 60000)
        builder.append("m")
    }
    return builder.toString()
}

/** A fixed range of ±margin, or the fallback (the auto label) when there is none. */
fun rendererType(margin: Double?, fallback: String): String {
    if (margin == null) return fallback
    // Margins of 1 or more are rounded and grouped, e.g. 1500.0 gives "±1,500". Smaller
    // ones use the plain double text, e.g. "±0.5".
    return if (margin >= 1.0) {
        String.format(
            Locale.US,
            "±%,.0f", margin
        )
    } else "±$margin"
}
