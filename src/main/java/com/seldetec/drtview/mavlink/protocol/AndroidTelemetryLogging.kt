/*
 * Adapts TelemetryLogger to the TelemetrySink interface by forwarding each sink call unchanged,
 * and configures the logger's storage folder, size cap, upload metadata and post-processing.
 * install sets saveDir, saveDirLimitBytes and archiveMetaProvider before it starts the background
 * lost-file check, whose callback then starts LegacyTlogConverter. After that, the logger calls
 * buildUploadMeta for archived sessions, which reads the serial parts and drone UID from
 * MavlinkStore.
 */
package com.seldetec.drtview.mavlink.protocol

import app.telemetry2.BannerUtils
import app.telemetry2.DebugLog
import appinfo.AppInfo
import com.IxbeNex.MAVLinkPacket
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.link.TelemetrySink
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import kotlinx.coroutines.launch
import serial.composeSmartSerial

/**
 * 송·수신 기록 sink([TelemetrySink]) 어댑터. 실제 기록은 [TelemetryLogger]에 위임한다.
 */
object AndroidTelemetryLogging {
    // 로컬 백업 보관 상한(200MB)
    private const val SAVE_DIR_LIMIT_BYTES = 200L * 1024 * 1024

    val sink: TelemetrySink = object : TelemetrySink {
        override fun logReceivedPacket(li: LinkInterface, packet: MAVLinkPacket) {
            TelemetryLogger.logReceivedPacket(li, packet)
        }

        override fun logSentBytes(li: LinkInterface, bs: ByteArray) {
            TelemetryLogger.logSentBytes(li, bs)
        }

        override fun suspendLogForReplay(enabled: Boolean) {
            TelemetryLogger.suspendLogForReplay(enabled)
        }
    }

    /**
     * Shared by every buildUploadMeta call; entries are keyed by the session file's path, and
     * resolve is told whether recording has ended.
     */
    private val sessionIdentifiers = SessionIdentifierMemory()

    /** [TelemetryLogger.archiveMetaProvider]에 연결 — 세션 식별자·메트릭으로 업로드 메타 JSON 두 벌(archived true/false)을 만든다. */
    internal fun buildUploadMeta(s: TelemetryLogger.ArchivedSession): TelemetryLogger.SessionMeta {
        val resolved = sessionIdentifiers.resolve(
            sessionKey = s.file.path,
            raw = SessionIdentifierMemory.Identifiers(
                smartSerial = composeSmartSerial(MavlinkStore.snTk1.value, MavlinkStore.snTk2.value),
                droneUid = MavlinkStore.droneUid.value,
            ),
            sessionEnded = !s.metrics.recording,
        )
        // A missing serial is sent as "UNKNOWN", while a missing drone UID becomes an empty
        // string.
        val smartSerial = resolved.smartSerial ?: "UNKNOWN"
        val droneUid = resolved.droneUid ?: ""

        // Duration uses integer division and truncates, so a session running from 1000 ms to 62500
        // ms reports 61 seconds.
        fun json(archived: Boolean): String =
            TlogUploadMeta.INSTANCE.toJson(
                /* dongleSerial = */ smartSerial,
                /* droneUid = */ droneUid,
                /* recordedAtMillis = */ s.endedAtMs,
                /* flightDurationSec = */ (s.endedAtMs - s.startedAtMs) / 1_000L,
                /* fileSizeBytes = */ s.file.length(),
                /* modelName = */ AppInfo.modelName,
                /* metrics = */ s.metrics,
                /* archived = */ archived,
            )

        // The two JSON strings differ only in the archived flag.
        return TelemetryLogger.SessionMeta(
            json(true),
            json(false),
        )
    }

    /**
     * 텔레메트리 보관 경로(telemetry/)를 잡고 [TelemetryLogger]의 보관·메타·후처리 설정을 연결한다.
     */
    fun install() {
        val legacyDir: java.io.File? = BannerUtils.snapshotFile
            ?.let { java.io.File(it, "telemetry").also { d -> if (!d.exists()) d.mkdirs() } }
        // This is null only when BannerUtils.snapshotFile is null; returning here leaves every
        // logger setting unchanged and skips the lost-file check and the converter.
        if (legacyDir == null) {
            DebugLog.addEntry("WARN", "텔레메트리 보관 경로를 잡지 못했다 — 기본 경로로 진행")
            return
        }
        TelemetryLogger.saveDir = legacyDir
        // This is 200 MiB, from 200 × 1024 × 1024 bytes.
        TelemetryLogger.saveDirLimitBytes = SAVE_DIR_LIMIT_BYTES
        TelemetryLogger.archiveMetaProvider = ::buildUploadMeta
        // LegacyTlogConverter starts only from this callback, after every
        // setting above has been assigned.
        TelemetryLogger.checkForLostLogFilesInBackground {
            LegacyTlogConverter.install()
        }
    }
}
