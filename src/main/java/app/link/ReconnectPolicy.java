/*
 * Decides whether and when to retry a failed link. Only a LinkState.Failed whose config type is
 * retryable gets a decision carrying the next attempt number and a backoff delay; every other case
 * gets a default LinkRetryDecision.
 */
package app.link;

import app.search.StringUtils;

import com.seldetec.drtview.mavlink.transport.ConnectionConfig;
import com.seldetec.drtview.mavlink.transport.LinkState;

public abstract class ReconnectPolicy {
    public static LinkRetryDecision nextReconnect(int attempt, LinkState linkState, boolean retryBlocked) {
        boolean noRetry;
        // Calling getClass on a null linkState throws NullPointerException before any other check
        // runs.
        linkState.getClass();
        if (retryBlocked) {
            return new LinkRetryDecision();
        }
        if (!(linkState instanceof LinkState.Failed)) {
            return new LinkRetryDecision();
        }
        ConnectionConfig config = ((LinkState.Failed) linkState).getConfig();
        config.getClass();
        String type = config.getType();
        // Switching on the hash and then confirming with equals keeps a colliding string from
        // being taken for a known type. CUSTOM_TCP, UDP and UDP_CUSTOM always retry, USB needs a
        // device id of zero or more, and BLUETOOTH needs a non-blank address.
        switch (type.hashCode()) {
            case -1095314957:
                noRetry = !type.equals("CUSTOM_TCP");
                break;
            case 83873:
                noRetry = !type.equals("UDP");
                break;
            case 84324:
                noRetry = !type.equals("USB") || config.getUsbDeviceId() < 0;
                break;
            case 226987471:
                noRetry = !type.equals("UDP_CUSTOM");
                break;
            case 460509838:
                noRetry = !type.equals("BLUETOOTH") || StringUtils.isBlank(config.getBtAddress());
                break;
            default:
                noRetry = true;
                break;
        }
        if (noRetry) {
            return new LinkRetryDecision();
        }
        int nextAttempt = attempt + 1;
        // exponential backoff from 2 s, capped at 30 s
        long delayMs = 2000;
        // With attempt 0 the loop is skipped and the delay stays at 2000 ms. With attempt 2 the
        // delay doubles twice to 8000 ms and the decision carries attempt 3. Breaking at the cap
        // also stops any further doubling when the attempt count is large.
        if (nextAttempt > 1) {
            for (int step = 0; step < attempt; step++) {
                delayMs *= 2;
                if (delayMs >= 30000) {
                    delayMs = 30000;
                    break;
                }
            }
        }
        return new LinkRetryDecision(nextAttempt, delayMs, true);
    }
}
