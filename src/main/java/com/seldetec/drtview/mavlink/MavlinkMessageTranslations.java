/*
 * Turns a raw message string into localized text. translate builds a localized context, lets
 * MavlinkTranslationCore classify the text, then handles three outcomes. A keyed message has its
 * arguments resolved and formatted into its resource string, a localized prefix is combined with
 * the remaining text, and raw text is returned as is. resId maps each MavlinkTrKey to its string
 * resource, and resolveArg turns each argument into text, either a literal or another keyed
 * resource with a fallback. The two event methods hand off to PxEventTranslationsKoKt, passing
 * whether the preferred language is exactly "ko".
 */
package com.seldetec.drtview.mavlink;

import android.content.Context;

import com.seldetec.drtview.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.text2.ba_2;

import app.telemetry2.LocaleHelper;

import pool.a_2;

/**
 * Stateless singleton reached through INSTANCE; the methods below also call one another through
 * INSTANCE.
 */
public final class MavlinkMessageTranslations {
    public static final int $stable = 0;
    public static final MavlinkMessageTranslations INSTANCE = new MavlinkMessageTranslations();

    private MavlinkMessageTranslations() {
    }

    /**
     * Adding a MavlinkTrKey needs a matching case here. A key with no case reaches the default
     * branch, which calls a_2.else_() and then returns 0 rather than a resource id.
     */
    private final int resId(MavlinkTrKey key) {
        switch (key) {
            case COMPONENT_MAG:
                return R.string.mavlink_msg_component_mag;
            case COMPONENT_ACCEL:
                return R.string.mavlink_msg_component_accel;
            case COMPONENT_GYRO:
                return R.string.mavlink_msg_component_gyro;
            case COMPONENT_BARO:
                return R.string.mavlink_msg_component_baro;
            case COMPONENT_AIRSPEED:
                return R.string.mavlink_msg_component_airspeed;
            case COMPONENT_COMPASS:
                return R.string.mavlink_msg_component_compass;
            case COMPONENT_RC:
                return R.string.mavlink_msg_component_rc;
            case COMPONENT_GPS:
                return R.string.mavlink_msg_component_gps;
            case ISSUE_MISSING:
                return R.string.mavlink_msg_issue_missing;
            case ISSUE_INCONSISTENT:
                return R.string.mavlink_msg_issue_inconsistent;
            case ISSUE_NOT_CALIBRATED:
                return R.string.mavlink_msg_issue_not_calibrated;
            case ISSUE_UNHEALTHY:
                return R.string.mavlink_msg_issue_unhealthy;
            case ISSUE_NOT_STABLE:
                return R.string.mavlink_msg_issue_not_stable;
            case PREFLIGHT_CHECK_DYNAMIC:
                return R.string.mavlink_msg_preflight_check_dynamic;
            case PREFLIGHT_FAIL_DYNAMIC:
                return R.string.mavlink_msg_preflight_fail_dynamic;
            case PREFLIGHT_CHECK_NO_GPS:
                return R.string.mavlink_msg_preflight_check_no_gps;
            case MCL_POINT_A:
                return R.string.mavlink_msg_mcl_point_a;
            case MCL_ARMED:
                return R.string.mavlink_msg_mcl_armed;
            case MCL_RESET:
                return R.string.mavlink_msg_mcl_reset;
            case MCL_B_TOO_CLOSE:
                return R.string.mavlink_msg_mcl_b_too_close;
            case MCL_INVALID_POS:
                return R.string.mavlink_msg_mcl_invalid_pos;
            case MCL_CMD_IGNORED:
                return R.string.mavlink_msg_mcl_cmd_ignored;
            case MCL_CP_DISABLED:
                return R.string.mavlink_msg_mcl_cp_disabled;
            case MCL_DATA_STALE:
                return R.string.mavlink_msg_mcl_data_stale;
            case MCL_DATA_LOST:
                return R.string.mavlink_msg_mcl_data_lost;
            case MCL_DATA_RECOVERED:
                return R.string.mavlink_msg_mcl_data_recovered;
            case MCL_STICK_TAKEOVER:
                return R.string.mavlink_msg_mcl_stick_takeover;
            case MCL_YAW_PAUSED:
                return R.string.mavlink_msg_mcl_yaw_paused;
            case MCL_YAW_RESUMED:
                return R.string.mavlink_msg_mcl_yaw_resumed;
            case MCL_ASSISTS_ON:
                return R.string.mavlink_msg_mcl_assists_on;
            case MCL_ASSISTS_OFF:
                return R.string.mavlink_msg_mcl_assists_off;
            case MCL_ENABLE_FIRST:
                return R.string.mavlink_msg_mcl_enable_first;
            case MCL_TAKEOFF_FIRST:
                return R.string.mavlink_msg_mcl_takeoff_first;
            case MCL_NO_WALL:
                return R.string.mavlink_msg_mcl_no_wall;
            case MCL_FACE_WALL:
                return R.string.mavlink_msg_mcl_face_wall;
            case MCL_ASSISTS_PAUSED_NAV_HOLD:
                return R.string.mavlink_msg_mcl_assists_paused_nav_hold;
            case MCL_ASSISTS_PAUSED_NAV_DISAGREE:
                return R.string.mavlink_msg_mcl_assists_paused_nav_disagree;
            case MCL_ASSISTS_PAUSED_SETTINGS:
                return R.string.mavlink_msg_mcl_assists_paused_settings;
            case MCL_ASSISTS_PAUSED_YAW_RANGE:
                return R.string.mavlink_msg_mcl_assists_paused_yaw_range;
            case MCL_ASSISTS_PAUSED_WALL_LOST:
                return R.string.mavlink_msg_mcl_assists_paused_wall_lost;
            case MCL_ASSISTS_PAUSED_WALL_STALE:
                return R.string.mavlink_msg_mcl_assists_paused_wall_stale;
            case MCL_ASSISTS_PAUSED_WALL_UNSTABLE:
                return R.string.mavlink_msg_mcl_assists_paused_wall_unstable;
            case MCL_ASSISTS_ACTIVE:
                return R.string.mavlink_msg_mcl_assists_active;
            case MCL_ASSISTS_RESUMED:
                return R.string.mavlink_msg_mcl_assists_resumed;
            case MCL_YAW_MANUAL:
                return R.string.mavlink_msg_mcl_yaw_manual;
            case MCL_YAW_HOLD_RESUMED:
                return R.string.mavlink_msg_mcl_yaw_hold_resumed;
            case CP_OFF_RC:
                return R.string.mavlink_msg_cp_off_rc;
            case CP_OFF_PARAM:
                return R.string.mavlink_msg_cp_off_param;
            case CP_OFF_NO_DATA:
                return R.string.mavlink_msg_cp_off_no_data;
            case CP_ON:
                return R.string.mavlink_msg_cp_on;
            case PREFLIGHT_CHECK:
                return R.string.mavlink_msg_preflight_check;
            case PREFLIGHT_FAIL:
                return R.string.mavlink_msg_preflight_fail;
            case FAILSAFE:
                return R.string.mavlink_msg_failsafe;
            case CRITICAL_ERROR:
                return R.string.mavlink_msg_critical_error;
            case WARNING:
                return R.string.mavlink_msg_warning;
            case ARMING_DENIED:
                return R.string.mavlink_msg_arming_denied;
            case READY_TO_ARM:
                return R.string.mavlink_msg_ready_to_arm;
            case ARMED:
                return R.string.mavlink_msg_armed;
            case DISARMED:
                return R.string.mavlink_msg_disarmed;
            case TAKEOFF:
                return R.string.mavlink_msg_takeoff;
            case LANDING:
                return R.string.mavlink_msg_landing;
            case HOLD:
                return R.string.mavlink_msg_hold;
            case MISSION:
                return R.string.mavlink_msg_mission;
            case RETURN:
                return R.string.mavlink_msg_return;
            case FAILSAFE_ENABLED:
                return R.string.mavlink_msg_failsafe_enabled;
            case LOW_BATTERY:
                return R.string.mavlink_msg_low_battery;
            case DANGEROUSLY_LOW_BATTERY:
                return R.string.mavlink_msg_dangerously_low_battery;
            case MANUAL_CONTROL_LOST:
                return R.string.mavlink_msg_manual_control_lost;
            case CALIBRATION_SUCCESSFUL:
                return R.string.mavlink_msg_calibration_successful;
            case CALIBRATION_FAILED:
                return R.string.mavlink_msg_calibration_failed;
            case MODE_CHANGE_DENIED:
                return R.string.mavlink_msg_mode_change_denied;
            case DISCONNECTED:
                return R.string.mavlink_msg_disconnected;
            // The two prefix keys are ordinary entries in this table; translate looks up whatever
            // key a PrefixLocalized result carries through this same mapping.
            case PREFLIGHT_FAIL_PREFIX:
                return R.string.mavlink_msg_preflight_fail_prefix;
            case PREFLIGHT_CHECK_PREFIX:
                return R.string.mavlink_msg_preflight_check_prefix;
            default:
                a_2.else_();
                return 0;
        }
    }

    /**
     * Called once per argument, in order, with the localized context from translate, so keyed
     * arguments are looked up through the same context as the message itself.
     */
    private final String resolveArg(Context context, MavlinkTrArg arg) {
        if (arg instanceof MavlinkTrArg.Literal) {
            return ((MavlinkTrArg.Literal) arg).getText();
        }
        // Only the Literal and Keyed cases are handled; anything else calls a_2.else_() and yields
        // null.
        if (!(arg instanceof MavlinkTrArg.Keyed)) {
            a_2.else_();
            return null;
        }
        MavlinkTrArg.Keyed keyed = (MavlinkTrArg.Keyed) arg;
        MavlinkTrKey key = keyed.getKey();
        // A Keyed argument without a key, or whose lookup gives null, is replaced by the
        // argument's own fallback text.
        if (key != null) {
            String string = context.getString(INSTANCE.resId(key));
            if (string != null) {
                return string;
            }
        }
        return keyed.getFallback();
    }

    /**
     * translate itself keeps no state between calls: each call builds its context and classifies
     * the text again.
     */
    public final String translate(Context context, String raw) {
        String text;
        // Every resource lookup below goes through this context, not the one passed in, so the
        // message and its arguments are resolved the same way.
        Context context2 = LocaleHelper.createLocalizedContext(context);
        MavlinkTrResult classified = MavlinkTranslationCore.INSTANCE.classify(raw);
        if (classified instanceof MavlinkTrResult.Localized) {
            MavlinkTrResult.Localized loc = (MavlinkTrResult.Localized) classified;
            // Without arguments the plain getString overload is used, which does no String.format
            // pass, so a literal percent sign in such a resource shows unchanged.
            if (loc.getArgs().isEmpty()) {
                String string = context2.getString(INSTANCE.resId(loc.getKey()));
                return string;
            }
            Iterable args = loc.getArgs();
            ArrayList<String> resolvedArgs = new ArrayList<>(qa.g_2.m(args, 10));
            // Arguments keep their order, so the first resolved argument fills the first format
            // specifier in the resource, the second the next, and so on.
            for (MavlinkTrArg arg : (Iterable<MavlinkTrArg>) args) {
                resolvedArgs.add(INSTANCE.resolveArg(context2, arg));
            }
            String[] argArray = resolvedArgs.toArray(new String[0]);
            // getString(int, Object...) runs String.format on the resource with these arguments,
            // so the resolved arguments have to cover every specifier the resource uses, since
            // String.format throws when one is missing.
            String string2 = context2.getString(INSTANCE.resId(loc.getKey()), Arrays.copyOf(argArray, argArray.length));
            return string2;
        } else if (classified instanceof MavlinkTrResult.PrefixLocalized) {
            MavlinkTrResult.PrefixLocalized pl = (MavlinkTrResult.PrefixLocalized) classified;
            // Only the prefix is looked up; the rest from the classifier is passed to
            // ba_2.abstract_ alongside it without any lookup.
            String prefix = context2.getString(INSTANCE.resId(pl.getKey()));
            return ba_2.abstract_(prefix, pl.getRest());
        } else {
            // Raw text is returned without any lookup; any other result type calls a_2.else_() and
            // returns null.
            if (classified instanceof MavlinkTrResult.Raw) {
                text = ((MavlinkTrResult.Raw) classified).getText();
            } else {
                a_2.else_();
                text = null;
            }
            return text;
        }
    }

    /**
     * Matching is exact string equality, so only a preferred language of exactly "ko" sets the
     * flag; a value such as "ko-KR" leaves it false.
     */
    public final String translateEventEnumDescription(String enName) {
        return PxEventTranslationsKoKt.translateEventEnumDescriptionKo(enName, LocaleHelper.preferredLanguage().equals("ko"));
    }

    /**
     * Same language test as translateEventEnumDescription, applied to a template string instead of
     * an enum description.
     */
    public final String translateEventTemplate(String enTemplate) {
        return PxEventTranslationsKoKt.translateEventTemplateKo(enTemplate, LocaleHelper.preferredLanguage().equals("ko"));
    }
}
