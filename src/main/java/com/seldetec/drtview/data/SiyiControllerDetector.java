package com.seldetec.drtview.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.seldetec.drtview.mavlink.transport.SiyiProbePathPolicy;

/**
 * Classifies the device for SIYI probing from whether the SIYI UDP service package is installed
 * and from the device model.
 */
public final class SiyiControllerDetector {
    public static final int $stable = 0;
    public static final SiyiControllerDetector INSTANCE = new SiyiControllerDetector();

    private SiyiControllerDetector() {
    }

    /** Device type as classified by [SiyiProbePathPolicy.detectDeviceType]. */
    public String detect(Context context) {
        // The result depends on both the package check and Build.MODEL.
        return SiyiProbePathPolicy.INSTANCE.detectDeviceType(isPackageInstalled(context, "com.selrevio.udpservice"),
                Build.MODEL);
    }

    private boolean isPackageInstalled(Context context, String name) {
        try {
            // Flag 0 only checks that the package exists. On newer Android versions a package this
            // app cannot see also lands in NameNotFoundException and reads as not installed.
            context.getPackageManager().getPackageInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
