package app.telemetry2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * When a reported bug happened (the feedback form's situation labels, in this order).
 */
public enum FeedbackSituation {
    CONNECT,
    PREFLIGHT,
    FLIGHT,
    AFTER_FLIGHT,
    SETTINGS,
    VIDEO,
    OTHER;

    public static final List<FeedbackSituation> entries = Collections.unmodifiableList(Arrays.asList(values()));
}
