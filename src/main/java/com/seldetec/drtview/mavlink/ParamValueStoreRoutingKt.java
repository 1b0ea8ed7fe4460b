/*
 * Routes a received parameter name and value into MavlinkStore. The first matching name branch is
 * taken, with names compared case-insensitively. Separately, every name is checked for a model
 * marker.
 */
package com.seldetec.drtview.mavlink;

import app.search.StringMatcher;

public final class ParamValueStoreRoutingKt {
    public static final void applyParamValueToStore(final String name, final float value) {
        if (name.equalsIgnoreCase("CP_DIST")) {
            MavlinkStore.INSTANCE.updateCpDist(value);
        } else if (StringMatcher.startsWith(name, "DRT_CP_EDGE_", true)) {
            MavlinkStore.INSTANCE.updateCpEdge(name, value);
        } else if (name.equalsIgnoreCase("GF_MAX_VER_DIST")) {
            MavlinkStore.INSTANCE.updateGfMaxVerDist(value);
        } else if (name.equalsIgnoreCase("DRT_SN_TK1")) {
            MavlinkStore.INSTANCE.updateSnTk1((int) value);
        } else if (name.equalsIgnoreCase("DRT_SN_TK2")) {
            MavlinkStore.INSTANCE.updateSnTk2((int) value);
        } else if (name.equalsIgnoreCase("SYS_AUTOSTART")) {
            // This skips NaN and the infinities: NaN fails every comparison, and an infinity
            // exceeds Float.MAX_VALUE, so the int cast never sees them.
            if (Math.abs(value) <= Float.MAX_VALUE) {
                MavlinkStore.INSTANCE.updateSysAutostart((int) value);
            }
        } else if (name.equalsIgnoreCase("MCL_CMD")) {
            MavlinkStore.INSTANCE.updateMclSupported(true);
        } else if (StringMatcher.startsWith(name, "MCL_", true)) {
            MavlinkStore.INSTANCE.updateMclParam(name, value);
        }
        // This runs for every name, whichever branch above matched or if none did.
        String string = DrtModelMarker.INSTANCE.modelOf(name);
        if (string != null) {
            MavlinkStore.INSTANCE.addModelMarker(string);
        }
    }
}
