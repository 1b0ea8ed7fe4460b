package com.seldetec.drtview.mavlink.transport;

import java.util.List;

import lists.Lists;
import app.search.StringMatcher;
import app.search.StringUtils;

public final class SiyiProbePathPolicy {

    public static final SiyiProbePathPolicy INSTANCE = new SiyiProbePathPolicy();

    private SiyiProbePathPolicy() {
    }

    public static final String DEVICE_TYPE_SIYI_MK15 = "SIYI";
    public static final String DEVICE_TYPE_SIYI_RC7 = "SIYI_RC7";
    public static final String MK15_BUILD_MODEL = "MK15";
    public static final String SIYI_UDP_SERVICE_PACKAGE = "com.selrevio.udpservice";

    /**
     * Classifies the screen. RC-7 wins outright. Otherwise a unit whose trimmed
     * build model is "MK15" is classified SIYI; anything else -> null.
     */
    public final String detectDeviceType(boolean hasRc7UdpService, String buildModel) {
        if (hasRc7UdpService) return DEVICE_TYPE_SIYI_RC7;
        // A null model stays null. Trimming lets a padded value such as " MK15 " match.
        String model = buildModel != null ? StringUtils.trim(buildModel).toString() : null;
        if (StringMatcher.matches(model, MK15_BUILD_MODEL)) return DEVICE_TYPE_SIYI_MK15;
        return null;
    }

    /**
     * Paths to probe, in order: a known device type gets its single path, any
     * other type gets every path.
     */
    public final List<SiyiProbePath> pathsFor(String deviceType) {
        // Comparing on the constant makes a null deviceType fall through to probing every path.
        if (DEVICE_TYPE_SIYI_MK15.equals(deviceType)) return Lists.ofOne(SiyiProbePath.MK15);
        if (DEVICE_TYPE_SIYI_RC7.equals(deviceType)) return Lists.ofOne(SiyiProbePath.UNIRC7);
        // MK15 is probed before UNIRC7.
        return Lists.ofArray(new SiyiProbePath[]{SiyiProbePath.MK15, SiyiProbePath.UNIRC7});
    }

    /**
     * True only for the two known device types; null or unknown types probe both paths.
     */
    public final boolean isSinglePath(String deviceType) {
        return pathsFor(deviceType).size() == 1;
    }
}
