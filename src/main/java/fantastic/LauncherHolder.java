/*
 * Mutable slot for the listener LauncherCallback forwards to; null until assigned.
 */
package fantastic;

import app.activity.EvGateStatus;

public final class LauncherHolder {
    public EvGateStatus listener;
}
