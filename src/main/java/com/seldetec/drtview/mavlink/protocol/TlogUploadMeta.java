/*
 * Builds the JSON metadata for a tlog upload as a string. The root object holds type "tlog",
 * optional identity fields, session end time, duration, raw size and app version. A nested
 * "metrics" object is copied field by field from TelemetryLogger.Metrics.
 */
package com.seldetec.drtview.mavlink.protocol;

import ui.e_2;

import ub.h_2;
import ub.x_2;

public final class TlogUploadMeta {
   public static final TlogUploadMeta INSTANCE = new TlogUploadMeta();
   public static final String TYPE = "tlog";
   public static final int $stable = 0;

   private TlogUploadMeta() {
   }

   /**
    * Every string argument and metrics must be non-null, even when includeIdentity is false and
    * the identity strings go unused; getClass throws otherwise.
    */
   public final String toJson(String smartSerial, String droneUid, long sessionEndMs, long durationSec, long rawSize, String appVersion, TelemetryLogger.Metrics metrics, boolean includeIdentity) {
      smartSerial.getClass();
      droneUid.getClass();
      appVersion.getClass();
      metrics.getClass();
      x_2 root = new x_2();
      e_2.h(root, "type", "tlog");
      // When includeIdentity is false, the smart_serial and drone_uid keys are left out entirely
      // rather than written as null.
      if (includeIdentity) {
         e_2.h(root, "smart_serial", smartSerial);
         e_2.h(root, "drone_uid", droneUid);
      }

      e_2.g(root, "session_end_ms", sessionEndMs);
      // Negative durations are clamped, so -3 is written as 0; zero and positive values pass
      // through unchanged.
      e_2.g(root, "duration_sec", durationSec < 0L ? 0L : durationSec);
      e_2.g(root, "raw_size", rawSize);
      e_2.h(root, "app_version", appVersion);
      x_2 metricsJson = new x_2();
      e_2.g(metricsJson, "frames_written", metrics.getFramesWritten());
      e_2.g(metricsJson, "bytes_written", metrics.getBytesWritten());
      e_2.g(metricsJson, "dropped_frames", metrics.getDroppedFrames());
      e_2.g(metricsJson, "queue_peak", metrics.getQueuePeak());
      e_2.g(metricsJson, "write_max_ms", metrics.getWriteMaxMs());
      // The two EMA timings are wrapped by h_2.new_ and added with new_, not through the e_2.g
      // helper used for the counters.
      metricsJson.new_("write_ema_ms", h_2.new_(metrics.getWriteEmaMs()));
      e_2.g(metricsJson, "chunks", metrics.getChunkCount());
      e_2.g(metricsJson, "enc_max_ms", metrics.getEncMaxMs());
      metricsJson.new_("enc_ema_ms", h_2.new_(metrics.getEncEmaMs()));
      e_2.g(metricsJson, "autopilot_frames", metrics.getAutopilotFrames());
      // The nested object is finished with for_() before it is attached, and root is finished the
      // same way before toString.
      root.new_("metrics", metricsJson.for_());
      return root.for_().toString();
   }
}
