package com.seldetec.drtview.mavlink.transport;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;
import app.search.StringMatcher;
import app.search.StringUtils;

/**
 * Decides which RFCOMM service UUID to connect with: the Serial Port Profile
 * UUID if present, otherwise the first non-blank one. Pure — no SDP I/O.
 */
public final class BluetoothSdpFallbackPolicy {

    public static final BluetoothSdpFallbackPolicy INSTANCE = new BluetoothSdpFallbackPolicy();

    private BluetoothSdpFallbackPolicy() {
    }

    public static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    /**
     * 30 000 ms, that is 30 seconds.
     */
    public static final long DISCOVERY_TIMEOUT_MS = 30_000L;

    /**
     * Blank entries are dropped first, so an empty or all-blank list returns null. The SPP UUID
     * wins wherever it appears; otherwise the first usable entry in list order is returned.
     */
    public final String selectServiceUuid(List<String> uuids) {
        List<String> usable = new ArrayList<>();
        for (String uuid : uuids) {
            if (!StringUtils.isBlank(uuid)) usable.add(uuid);
        }
        if (usable.isEmpty()) return null;
        String spp = null;
        for (String uuid : usable) {
            if (StringMatcher.matches(uuid, SPP_UUID)) {
                spp = uuid;
                break;
            }
        }
        return spp != null ? spp : (String) CollectionUtils.first(usable);
    }
}
