package com.seldetec.drtview.mavlink;

import app.search.StringMatcher;
import app.util3.ValueUtils;

/** Spoken metres, rounded down to the nearest half metre. */
public final class ObstacleAlertRuleKt {
    /** Spoken metres, rounded down to the nearest half metre; optionally with the decimal point spelled out. */
    public static final String obstacleSpokenMeters(float meters, boolean spellDecimalPoint) {
        // Example: 2.7 m gives floor(5.4) = 5, so "2.5". Negative input clamps to "0", and so does
        // NaN, since its int cast is 0.
        float f = (float) Math.floor(meters * 2.0F);
        int raw = (int) f;
        int tenths = raw < 0 ? 0 : raw;
        int half = tenths % 2;
        int whole = tenths / 2;
        String string = half == 0 ? String.valueOf(whole) : ValueUtils.concatIntAndString(whole, ".5");
        // Only the '.' of the ".5" case is replaced; whole numbers are returned unchanged.
        return spellDecimalPoint ? StringMatcher.replace(string,
                '.',
                '\uca5c') : string;
    }
}
