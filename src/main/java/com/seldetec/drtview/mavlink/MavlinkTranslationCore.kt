/*
 * Turns one status text into a translation result. It trims the text and strips known leading
 * tags, then looks the whole remaining string up in the exact table. Next it tries the regex rules
 * in list order, where the first rule whose pattern occurs anywhere in the text builds the result.
 * Failing that, it tries two case-insensitive "Preflight" prefix branches, and otherwise returns
 * the cleaned text as raw. Rule builders pass captured words through keyed, which pairs each word
 * with a key from issueKey or componentKey that may be null, so the original word stays available.
 * All tables are read-only values built once, and classify keeps nothing between calls.
 */
package com.seldetec.drtview.mavlink

/**
 * Pure classifier for MAVLink status texts: regex patterns, capture groups, field
 * order, exact candidates and the prefix branches all live here. No mutable state.
 */
internal object MavlinkTranslationCore {

    /**
     * A builder is only called with a match produced by its own regex, so each builder's
     * groupValues indices must follow that regex's capture groups; index 0 is the whole match and
     * 1 is the first group.
     */
    data class Rule(
        val regex: Regex,
        val build: (MatchResult) -> MavlinkTrResult
    )

    /** Leading prefixes stripped before classification. */
    private val unnecessaryPrefixes = listOf(
        "[pm] ", "[tone] ", "WARN: ", "INFO: ", "CRIT: ",
    )

    // ---- regex rules, tried in order ----
    private val rules: List<Rule> = listOf(
        Rule(Regex("Preflight (?:check|): (\\w+) sensor \\d+ (\\w+)")) { match ->
            MavlinkTrResult.Localized(
                MavlinkTrKey.PREFLIGHT_CHECK_DYNAMIC,
                listOf(
                    keyed(match.groupValues[1], ::componentKey),
                    keyed(match.groupValues[2], ::issueKey)
                )
            )
        },
        Rule(Regex("Preflight (?:fail|check): (Compass|RC) (not calibrated|calibration required)")) { match ->
            MavlinkTrResult.Localized(
                MavlinkTrKey.PREFLIGHT_FAIL_DYNAMIC,
                listOf(
                    keyed(match.groupValues[1], ::componentKey),
                    keyed(match.groupValues[2], ::issueKey)
                )
            )
        },
        Rule(Regex("Preflight fail: (.*) (not stable|unhealthy)")) { match ->
            MavlinkTrResult.Localized(
                MavlinkTrKey.PREFLIGHT_FAIL_DYNAMIC,
                listOf(
                    MavlinkTrArg.Literal(match.groupValues[1]),
                    keyed(match.groupValues[2], ::issueKey)
                )
            )
        },
        Rule(Regex("Preflight(?: check|): No GPS lock")) {
            // The optional group lets this match both "Preflight check: No GPS lock" and
            // "Preflight: No GPS lock". Because classify uses find rather than a full match, extra
            // text after "lock" still matches.
            MavlinkTrResult.Localized(MavlinkTrKey.PREFLIGHT_CHECK_NO_GPS)
        },
        Rule(Regex("MCL: point A set")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_POINT_A) },
        Rule(Regex("MCL: armed, span ([\\d.]+)m")) { match ->
            MavlinkTrResult.Localized(
                MavlinkTrKey.MCL_ARMED,
                listOf(MavlinkTrArg.Literal(match.groupValues[1]))
            )
        },
        Rule(Regex("MCL: reset")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_RESET) },
        Rule(Regex("MCL: B too close to A \\(min ([\\d.]+)m\\)")) { match ->
            MavlinkTrResult.Localized(
                MavlinkTrKey.MCL_B_TOO_CLOSE,
                listOf(MavlinkTrArg.Literal(match.groupValues[1]))
            )
        },
        Rule(Regex("MCL: invalid position")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_INVALID_POS) },
        Rule(Regex("MCL: CMD=\\d+ ignored")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_CMD_IGNORED) },
        Rule(Regex("MCL: CP disabled")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_CP_DISABLED) },
        Rule(Regex("MCL: obstacle data stale")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_DATA_STALE) },
        Rule(Regex("MCL: obstacle data lost")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_DATA_LOST) },
        Rule(Regex("MCL: data recovered")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_DATA_RECOVERED) },
        Rule(Regex("MCL: stick takeover")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_STICK_TAKEOVER) },
        Rule(Regex("MCL: yaw align paused")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_YAW_PAUSED) },
        Rule(Regex("MCL: yaw align resumed")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_YAW_RESUMED) },
        Rule(Regex("MCL: assists on")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_ON) },
        Rule(Regex("MCL: assists off")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_OFF) },
        Rule(Regex("MCL: enable assists first")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_ENABLE_FIRST) },
        Rule(Regex("MCL: take off first")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_TAKEOFF_FIRST) },
        Rule(Regex("MCL: no wall ahead")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_NO_WALL) },
        Rule(Regex("MCL: turn to face the wall")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_FACE_WALL) },
        Rule(Regex("MCL: assists paused \\(position hold at risk\\)")) {
            // The reasons in parentheses are escaped so they match literally, and each reason has
            // its own key. A pause reason not listed here matches none of these rules and ends up
            // raw.
            MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_PAUSED_NAV_HOLD)
        },
        Rule(Regex("MCL: assists paused \\(position sources disagree\\)")) {
            MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_PAUSED_NAV_DISAGREE)
        },
        Rule(Regex("MCL: assists paused \\(settings conflict\\)")) {
            MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_PAUSED_SETTINGS)
        },
        Rule(Regex("MCL: assists paused \\(wall outside yaw range\\)")) {
            MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_PAUSED_YAW_RANGE)
        },
        Rule(Regex("MCL: assists paused \\(wall data lost\\)")) {
            MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_PAUSED_WALL_LOST)
        },
        Rule(Regex("MCL: assists paused \\(wall data stale\\)")) {
            // "stale" and "lost" are separate rules, so the wall-data pauses can be told apart by
            // key rather than by parsing the reason.
            MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_PAUSED_WALL_STALE)
        },
        Rule(Regex("MCL: assists paused \\(wall unstable\\)")) {
            MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_PAUSED_WALL_UNSTABLE)
        },
        Rule(Regex("MCL: assists active")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_ACTIVE) },
        Rule(Regex("MCL: assists resumed")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_ASSISTS_RESUMED) },
        Rule(Regex("MCL: yaw manual")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_YAW_MANUAL) },
        Rule(Regex("MCL: yaw hold resumed")) { MavlinkTrResult.Localized(MavlinkTrKey.MCL_YAW_HOLD_RESUMED) },
        Rule(Regex("CP: OFF \\(RC switch\\)")) { MavlinkTrResult.Localized(MavlinkTrKey.CP_OFF_RC) },
        Rule(Regex("CP: OFF \\(CP_DIST\\)")) { MavlinkTrResult.Localized(MavlinkTrKey.CP_OFF_PARAM) },
        Rule(Regex("CP: OFF \\(no obstacle data\\)")) { MavlinkTrResult.Localized(MavlinkTrKey.CP_OFF_NO_DATA) },
        Rule(Regex("CP: ON")) { MavlinkTrResult.Localized(MavlinkTrKey.CP_ON) }
    )

    // ---- exact-match candidates ----
    private val exact: Map<String, MavlinkTrKey> = mapOf(
        "Preflight check" to MavlinkTrKey.PREFLIGHT_CHECK,
        "Preflight fail" to MavlinkTrKey.PREFLIGHT_FAIL,
        "Failsafe" to MavlinkTrKey.FAILSAFE,
        "Critical error" to MavlinkTrKey.CRITICAL_ERROR,
        "Warning" to MavlinkTrKey.WARNING,
        "Arming denied" to MavlinkTrKey.ARMING_DENIED,
        "Ready to Arm" to MavlinkTrKey.READY_TO_ARM,
        "ARMED" to MavlinkTrKey.ARMED,
        "DISARMED" to MavlinkTrKey.DISARMED,
        "Takeoff" to MavlinkTrKey.TAKEOFF,
        "Landing" to MavlinkTrKey.LANDING,
        "Hold" to MavlinkTrKey.HOLD,
        "Mission" to MavlinkTrKey.MISSION,
        "Return" to MavlinkTrKey.RETURN,
        "Failsafe enabled" to MavlinkTrKey.FAILSAFE_ENABLED,
        "Low battery" to MavlinkTrKey.LOW_BATTERY,
        "Dangerously low battery" to MavlinkTrKey.DANGEROUSLY_LOW_BATTERY,
        "Manual control lost" to MavlinkTrKey.MANUAL_CONTROL_LOST,
        "Calibration successful" to MavlinkTrKey.CALIBRATION_SUCCESSFUL,
        "Calibration failed" to MavlinkTrKey.CALIBRATION_FAILED,
        "Mode change denied" to MavlinkTrKey.MODE_CHANGE_DENIED,
        "DISCONNECTED" to MavlinkTrKey.DISCONNECTED
    )

    // issue text is matched case-insensitively.
    private fun issueKey(issue: String): MavlinkTrKey? = when (issue.lowercase()) {
        "calibration required", "not calibrated" -> MavlinkTrKey.ISSUE_NOT_CALIBRATED
        "unhealthy" -> MavlinkTrKey.ISSUE_UNHEALTHY
        "not stable" -> MavlinkTrKey.ISSUE_NOT_STABLE
        "inconsistent" -> MavlinkTrKey.ISSUE_INCONSISTENT
        "missing" -> MavlinkTrKey.ISSUE_MISSING
        else -> null
    }

    /**
     * Matching is done on the lowercased text, so "GPS", "Gps" and "gps" all give COMPONENT_GPS.
     * Any other word gives null, and keyed still carries the captured text, as in "Preflight
     * check: Lidar sensor 0 missing", which gives a null component with "Lidar" kept.
     */
    private fun componentKey(component: String): MavlinkTrKey? = when (component.lowercase()) {
        "gps" -> MavlinkTrKey.COMPONENT_GPS
        "airspeed" -> MavlinkTrKey.COMPONENT_AIRSPEED
        "compass" -> MavlinkTrKey.COMPONENT_COMPASS
        "gyro" -> MavlinkTrKey.COMPONENT_GYRO
        "accel" -> MavlinkTrKey.COMPONENT_ACCEL
        "rc" -> MavlinkTrKey.COMPONENT_RC
        "baro" -> MavlinkTrKey.COMPONENT_BARO
        "mag" -> MavlinkTrKey.COMPONENT_MAG
        else -> null
    }

    // Wraps a captured value together with the key looked up for it.
    private fun keyed(value: String, lookup: (String) -> MavlinkTrKey?): MavlinkTrArg =
        MavlinkTrArg.Keyed(lookup(value), value)

    /**
     * Classify one diagnostic text: trim, strip leading prefixes, then exact match,
     * then the ordered regex rules, then the two prefix branches, else [MavlinkTrResult.Raw].
     */
    fun classify(text: String): MavlinkTrResult {
        // Trimming first keeps leading whitespace from hiding a prefix. It also means the exact
        // lookup never sees surrounding blanks of the original text.
        var clean = text.trim()
        // Each prefix is checked once, in list order, so stacked tags only come off when they
        // appear in that order. For example, "[pm] WARN: Low battery" becomes "WARN: Low battery"
        // and then "Low battery". "WARN: [pm] x" only loses "WARN: ", because "[pm] " was already
        // checked.
        for (prefix in unnecessaryPrefixes) {
            if (clean.startsWith(prefix, ignoreCase = true)) {
                // The listed prefixes include their trailing space, so the cut removes it too. Any
                // extra spaces after a prefix stay, because the text is not trimmed again.
                clean = clean.substring(prefix.length)
            }
        }

        // This lookup is case-sensitive and needs the whole cleaned string. "Low battery" hits,
        // but "low battery" or "Low battery!" falls through to the rules.
        exact[clean]?.let { return MavlinkTrResult.Localized(it) }

        // Order decides overlaps. "Preflight check: Compass sensor 0 not calibrated" is claimed by
        // the first rule, with component "Compass" and issue "not", which gives a null issue key.
        // It never reaches the second rule's fuller "not calibrated" capture.
        for (rule in rules) {
            val match = rule.regex.find(clean)
            if (match != null) return rule.build(match)
        }

        // This branch is reached only when no rule matched. Unlike the regexes, it ignores case.
        // substringAfter(":") keeps the leading space, so "Preflight fail: Baro drift" passes "
        // Baro drift" as the detail.
        if (clean.startsWith("Preflight fail:", ignoreCase = true)) {
            return MavlinkTrResult.PrefixLocalized(
                MavlinkTrKey.PREFLIGHT_FAIL_PREFIX,
                clean.substringAfter(":")
            )
        }
        // "Preflight:" without "check" falls into the check branch too. A colon is always present
        // here because both tested prefixes end in one.
        if (clean.startsWith("Preflight check:", ignoreCase = true) ||
            clean.startsWith("Preflight:", ignoreCase = true)
        ) {
            return MavlinkTrResult.PrefixLocalized(
                MavlinkTrKey.PREFLIGHT_CHECK_PREFIX,
                clean.substringAfter(":")
            )
        }

        // The raw result carries the trimmed, prefix-stripped text, not the text originally passed
        // in.
        return MavlinkTrResult.Raw(clean)
    }
}
