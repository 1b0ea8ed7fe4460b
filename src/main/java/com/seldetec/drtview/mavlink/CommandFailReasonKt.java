/*
 * Turns a command failure reason into the banner to show. Each of the three singleton reasons maps
 * to its own banner, and a rejection maps by its result code. Any other reason yields null.
 */
package com.seldetec.drtview.mavlink;

import pool.ErrorReporter;

public final class CommandFailReasonKt {

    /**
     * @return the banner for a failed command, or null when no banner is shown.
     */
    public static CommandFailBanner bannerOrNull(CommandFailReason reason) {
        // The singleton reasons are compared by calling equals on reason, so a null reason throws
        // here rather than returning null.
        if (reason.equals(CommandFailReason.NoResponse.INSTANCE)) {
            return CommandFailBanner.NO_RESPONSE;
        }
        if (reason.equals(CommandFailReason.NotConnected.INSTANCE)) {
            return CommandFailBanner.NOT_CONNECTED;
        }
        if (reason.equals(CommandFailReason.Duplicate.INSTANCE)) {
            return CommandFailBanner.DUPLICATE;
        }
        if (reason instanceof CommandFailReason.Rejected) {
            // MAV_RESULT codes
            switch (((CommandFailReason.Rejected) reason).getResult()) {
                case 1:
                    return CommandFailBanner.TEMPORARILY_REJECTED;
                case 2:
                    return CommandFailBanner.DENIED;
                case 3:
                    return CommandFailBanner.UNSUPPORTED;
                case 4:
                    return CommandFailBanner.FAILED;
                // Result codes outside 1..4 give no banner, so a rejection with such a code shows
                // nothing.
                default:
                    return null;
            }
        }
        // Reached only for a reason that is none of the four handled kinds; it is reported and the
        // caller gets null.
        ErrorReporter.reportUnreachable();
        return null;
    }
}
