/*
 * Decides which incoming status texts stay out of the message log, by severity and by
 * case-insensitive text patterns.
 */
package com.seldetec.drtview.mavlink;

import app.search.StringMatcher;
import app.search.StringUtils;

import java.util.Locale;

public final class MessageLogFilter {
    public static final MessageLogFilter INSTANCE = new MessageLogFilter();

    private MessageLogFilter() {
    }

    public final boolean isHidden(final String text, final int severity) {
        // With the standard MAVLink severity scale, 0 to 3 run from emergency to error, so these
        // are never hidden, whatever the text.
        if (severity <= 3) return false;
        // Locale.ROOT keeps the lowercasing independent of the device locale, so the literal
        // comparisons below match.
        final String msg = text.toLowerCase(Locale.ROOT);
        if (msg.equals("throttle disarmed") || msg.equals("safety disarmed")) return true;
        if (StringMatcher.startsWith(msg, "gps", false)
                && (StringUtils.contains(msg, "detected", false) || StringUtils.contains(msg,
                "using", false)))
            return true;
        if (StringUtils.contains(msg, "rc override", false)) return true;
        // A variance text is hidden only at severity 5 or above, so one at severity 4 still shows.
        if (severity >= 5
                && StringUtils.contains(msg, "variance", false))
            return true;
        if (isLoggingStartNotice(text)) return true;
        return false;
    }

    /**
     * True for "[logger] " texts that mention ".ulg", or texts that begin "logging: opening log
     * file", in any case.
     */
    public final boolean isLoggingStartNotice(final String text) {
        final String msg = text.toLowerCase(Locale.ROOT);
        return (StringMatcher.startsWith(msg, "[logger] ", false)
                && StringUtils.contains(msg, ".ulg", false))
                || StringMatcher.startsWith(msg, "logging: opening log file", false);
    }
}
