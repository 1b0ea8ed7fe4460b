/*
 * Runnable that runs one maintenance job chosen by kind. The jobs are legacy tlog conversion, the
 * telemetry writer or close task, a camera info task, or nothing for kind 4. Any kind above 4
 * sweeps the views held in the shared p_2.h0 list.
 */
package com.seldetec.drtview.mavlink.protocol;

import android.os.Build;

import com.selrevio.imagetransmission.camera.CameraInfoTask;

import h.d0_2;

import k2.e0_2;
import k2.p_2;

public final class MaintenanceTask implements Runnable {
    public final int kind;

    public MaintenanceTask(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LegacyTlogConverter.execute();
                return;
            case 1:
                TelemetryLogger.runWriterTask();
                return;
            case 2:
                TelemetryLogger.runCloseTask();
                return;
            case 3:
                new CameraInfoTask().run();
                return;
            case 4:
                return;
            default: {
                // Refreshes layout-bounds debugging on every attached compose view.
                d0_2 views = p_2.h0;
                // Locks the shared list so that its array and count are read together,
                // consistently with any other code that holds the same lock.
                synchronized (views) {
                    int sdk = Build.VERSION.SDK_INT;
                    Object[] items = views.for_;
                    // Only the first new_ entries of the for_ array are visited.
                    int count = views.new_;
                    int index = 0;
                    // Below API 30, each view's showLayoutBounds is reset from e0_2.class_(), and
                    // only views whose flag actually changed have their root passed to throw_. At
                    // API 30 and above, every view's root is passed unconditionally.
                    if (sdk < 30) {
                        while (index < count) {
                            p_2 view = (p_2) items[index];
                            boolean showLayoutBounds = view.getShowLayoutBounds();
                            view.setShowLayoutBounds(e0_2.class_());
                            if (showLayoutBounds != view.getShowLayoutBounds()) {
                                p_2.throw_(view.getRoot());
                            }
                            index++;
                        }
                    } else {
                        for (; index < count; index++) {
                            p_2.throw_(((p_2) items[index]).getRoot());
                        }
                    }
                }
                return;
            }
        }
    }
}
