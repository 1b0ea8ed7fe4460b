package reports;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * How often a reported bug happens (the feedback form's frequency chips, in this order).
 */
public enum Frequency {
    ALWAYS,
    SOMETIMES,
    ONCE;

    public static final List<Frequency> entries = Collections.unmodifiableList(Arrays.asList(values()));
}
