/*
 * Supplies display names and selectable values for PWM output function parameters. label tries the
 * parameter metadata first, then the built-in functionMap, then a generic text. options draws
 * candidate ids from the metadata keys, or from fallbackFunctions when there are none, and passes
 * them with the current value through the f_2 calls.
 */
package com.seldetec.drtview.data;

import com.seldetec.drtview.data.parameter.ParameterMetaData;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import qa.f_2;
import qa.s_2;

/** Labels and options for PWM output function parameters. */
public final class OutputFunctionLabels {
    public static final OutputFunctionLabels INSTANCE = new OutputFunctionLabels();

    /**
     * Default names keyed by function id: 0 to 2 are the fixed outputs, 101 to 112 the motors, 201
     * to 208 the servos, and 400 to 409 the gear, parachute and RC pass-through outputs.
     */
    private static final Map<Integer, String> functionMap = s_2.f(new pa.ne[]{new pa.ne(0, "Disabled"), new pa.ne(1, "Constant Min"), new pa.ne(2, "Constant Max"), new pa.ne(101, "Motor 1"), new pa.ne(102, "Motor 2"), new pa.ne(103, "Motor 3"), new pa.ne(104, "Motor 4"), new pa.ne(105, "Motor 5"), new pa.ne(106, "Motor 6"), new pa.ne(107, "Motor 7"), new pa.ne(108, "Motor 8"), new pa.ne(109, "Motor 9"), new pa.ne(110, "Motor 10"), new pa.ne(111, "Motor 11"), new pa.ne(112, "Motor 12"), new pa.ne(201, "Servo 1"), new pa.ne(202, "Servo 2"), new pa.ne(203, "Servo 3"), new pa.ne(204, "Servo 4"), new pa.ne(205, "Servo 5"), new pa.ne(206, "Servo 6"), new pa.ne(207, "Servo 7"), new pa.ne(208, "Servo 8"), new pa.ne(400, "Landing Gear"), new pa.ne(401, "Parachute"), new pa.ne(402, "RC Roll"), new pa.ne(403, "RC Pitch"), new pa.ne(404, "RC Throttle"), new pa.ne(405, "RC Yaw"), new pa.ne(406, "RC Flaps"), new pa.ne(407, "RC AUX1"), new pa.ne(408, "RC AUX2"), new pa.ne(409, "RC AUX3")});

    /**
     * Motors 9 to 12 have names in functionMap but are left out of this list, so they are offered
     * as options only through metadata or the current value.
     */
    private static final List<Integer> fallbackFunctions = j9.l_2.protected_(new Integer[]{0, 101, 102, 103, 104, 105, 106, 107, 108, 201, 202, 203, 204, 205, 206, 207, 208, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409});

    public static final int $stable = 8;

    private OutputFunctionLabels() {
    }

    public Map<Integer, String> getFunctionMap() {
        return functionMap;
    }

    public List<Integer> getFallbackFunctions() {
        return fallbackFunctions;
    }

    /**
     * For domain "MAIN" and index 3 this gives "PWM_MAIN_FUNC3"; neither argument is checked.
     */
    public String functionParamName(String domain, int index) {
        return "PWM_" + domain + "_FUNC" + index;
    }

    public String label(int value, ParameterMetaData meta) {
        // meta may be null, and so may its value map; both cases fall through to functionMap.
        final Map<Integer, String> metaLabels = meta != null ? meta.getValues() : null;
        final String labelFromMeta = metaLabels != null ? metaLabels.get(value) : null;
        if (labelFromMeta != null) {
            return labelFromMeta;
        }
        final String defaultLabel = functionMap.get(value);
        // With no metadata name, value 105 gives "Motor 5" and value 9 gives "Function 9".
        return defaultLabel != null ? defaultLabel : "Function " + value;
    }

    /** Options built from [current] and the metadata values, or the fallback list when there are none. */
    public List<Integer> options(int current, ParameterMetaData meta) {
        final Map<Integer, String> metaLabels = meta != null ? meta.getValues() : null;
        final Set<Integer> metaKeys = metaLabels != null ? metaLabels.keySet() : null;
        // An empty metadata map counts as no metadata, so the fallback list is used instead of an
        // empty set of candidates.
        final Collection<Integer> baseIds = metaKeys != null ? (metaKeys.isEmpty() ? null : metaKeys) : null;
        final Collection<Integer> candidates = baseIds != null ? baseIds : fallbackFunctions;
        return f_2.O(f_2.w(f_2.M(candidates, current)));
    }
}
