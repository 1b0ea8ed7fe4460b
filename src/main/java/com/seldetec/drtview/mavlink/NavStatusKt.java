package com.seldetec.drtview.mavlink;

/** Whether a nav tracker is currently on or has just gone silent. */
public final class NavStatusKt {
    /** Whether a nav tracker is currently on or has just gone silent. */
    public static final NavStatusFeed navStatusFeed(boolean hudAlertsEnabled, NavStatus latest, long nowNanos) {
        // No feed while HUD alerts are off, before any status arrives, when the state is null, or
        // when act is 0.
        if (!hudAlertsEnabled || latest == null) {
            return NavStatusFeed.None.INSTANCE;
        }
        NavHoldState state = latest.getState();
        if (state == null) {
            return NavStatusFeed.None.INSTANCE;
        } else if (latest.getAct() == 0) {
            return NavStatusFeed.None.INSTANCE;
        } else if (nowNanos - latest.getRxNanos() >= 1500000000L) {
            return new NavStatusFeed.Lost(latest);
        } else {
            return new NavStatusFeed.Live(latest, state);
        }
    }
}
