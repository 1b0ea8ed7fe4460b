package com.seldetec.drtview.mavlink;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import collections.SetFactory;
import lists.Lists;
import app.search.StringMatcher;
import app.search.StringUtils;
import tuples.Pair2;

/**
 * Recognizes the estimator, IMU and compass failure events and texts that are treated as noise
 * while an accel or compass calibration is running.
 */
public final class CalibrationBannerFilter {
    /**
     * Stateless singleton; the constructor is private.
     */
    public static final CalibrationBannerFilter INSTANCE = new CalibrationBannerFilter();
    /** The calibrations for which the window can open. */
    private static final Set<CalibrationType> ROTATED_CALIBRATIONS = SetFactory.of(CalibrationType.ACCEL, CalibrationType.COMPASS);
    /** Event names treated as calibration noise. */
    private static final Set<String> NOISE_EVENTS = SetFactory.of(
            "check_estimator_heading_not_stable",
            "check_estimator_hor_vel_not_stable",
            "check_estimator_vert_vel_not_stable",
            "check_estimator_hor_pos_not_stable",
            "check_estimator_hgt_not_stable",
            "check_estimator_mag_interference",
            "check_estimator_high_accel_bias",
            "check_estimator_high_gyro_bias",
            "check_imu_accel_inconsistent",
            "check_imu_gyro_inconsistent",
            "check_mag_consistency",
            "check_failure_detector_roll",
            "check_failure_detector_pitch"
    );
    /**
     * Lowercase status texts treated as calibration noise when they match exactly. Texts that
     * carry a sensor instance are matched by [NOISE_TEXT_BOUNDS] instead.
     */
    private static final Set<String> NOISE_STATUS_TEXTS = SetFactory.of(
            "preflight fail: heading estimate not stable",
            "preflight fail: horizontal velocity unstable",
            "preflight fail: vertical velocity unstable",
            "preflight fail: horizontal position unstable",
            "preflight fail: height estimate not stable",
            "preflight fail: strong magnetic interference",
            "preflight fail: high accelerometer bias",
            "preflight fail: high gyro bias",
            "preflight fail: attitude failure (roll)",
            "preflight fail: attitude failure (pitch)"
    );
    /** Prefix/suffix pairs bounding lowercase noise texts whose middle part varies. */
    private static final List<Pair2<String, String>> NOISE_TEXT_BOUNDS = Lists.listOf(
            new Pair2<>("preflight fail: accel ", " inconsistent - check cal"),
            new Pair2<>("preflight fail: gyro ",  " inconsistent - check cal"),
            new Pair2<>("preflight warning: compasses ", "inconsistent")
    );
    /** How long the window stays open after the last calibration activity. */
    public static final long ACTIVITY_TIMEOUT_MS = 180_000L;
    private CalibrationBannerFilter() {}

    /** True when [event] is one of the calibration noise events. */
    public boolean isNoiseEvent(String event) { return NOISE_EVENTS.contains(event); }

    /**
     * True when [text] is a status text treated as calibration noise. Matched on the lowercased,
     * trimmed text.
     */
    public boolean isNoiseStatusText(String text) {
        // text must be non-null. Locale.ROOT keeps the lowercasing independent of the device
        // locale. Entries in the sets must be lowercase to match.
        final String trimmed = StringUtils.trim(text.toLowerCase(Locale.ROOT)).toString();
        if (NOISE_STATUS_TEXTS.contains(trimmed)) return true;
        for (Pair2<String, String> ep : NOISE_TEXT_BOUNDS) {
            final String prefix = ep.first;
            final String suffix = ep.second;
            // Both bounds must hold. For example, "preflight fail: accel 1 inconsistent - check
            // cal" matches the first pair. "preflight warning: compasses 0 and 1 inconsistent"
            // matches the last pair, whose suffix has no leading space.
            if (StringMatcher.startsWith(trimmed, prefix, false) && StringMatcher.endsWith(trimmed, suffix, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the window is open:
     *  - the calibration is one of [ROTATED_CALIBRATIONS]
     *  - it is running
     *  - less than [ACTIVITY_TIMEOUT_MS] have passed since [lastActivityMs] (0 = none seen yet)
     */
    public boolean isWindowOpen(CalibrationState state, long lastActivityMs, long nowMs) {
        // A negative age, meaning lastActivityMs is after nowMs, keeps the window closed. With
        // lastActivityMs 1000, nowMs 180_999 is open and 181_000 is closed.
        return  ROTATED_CALIBRATIONS.contains(state.getType())
                && state.isRunning()
                && lastActivityMs != 0L
                && 0L <= nowMs - lastActivityMs
                && nowMs - lastActivityMs < ACTIVITY_TIMEOUT_MS;
    }
}
