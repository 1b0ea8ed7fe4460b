package com.seldetec.drtview.data.recording

import android.os.Environment
import app.telemetry2.MessageLog
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Recording (job 21): network video samples recorded while video is up give an .mp4 with its telemetry subtitle file (.ass, the
 * sidecar name the recorder gives) beside it, holding subtitle events. */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private fun waitFor(check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return check()
    }

    /** All-files access, which the app's own recording folder needs from API 30; returns that folder. */
    private fun recordingFolder(): File {
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external")
        shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
            .setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        return File(Environment.getExternalStorageDirectory(), RecordingRootFolder.NAME)
    }

    @Test
    fun recordingWrittenWithSubtitleBeside() {
        val app = RuntimeEnvironment.getApplication()
        val folder = recordingFolder()
        val handler = RecordingHandler(app)
        handler.prepareForVideoSource(true)
        handler.init(mutableStateOf(true))
        handler.toggleRecording()
        assertTrue(waitFor { handler.isNetworkRecordingActive })

        // H.264: SPS and PPS as initialization data, then a key frame and deltas 33 ms apart.
        val sps = byteArrayOf(0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, 0x95.toByte(), 0xa0.toByte(), 0x50, 0x7e)
        val pps = byteArrayOf(0, 0, 0, 1, 0x68, 0xce.toByte(), 0x3c, 0x80.toByte())
        val format = CompressedVideoFormat("video/avc", 640, 480, listOf(sps, pps), 30f)
        for (i in 0 until 40) {
            val frame = byteArrayOf(0, 0, 0, 1, if (i % 20 == 0) 0x65 else 0x41) + ByteArray(200) { i.toByte() }
            handler.onNetworkVideoSample(format, frame, i * 33_333L, i % 20 == 0)
        }
        assertTrue(waitFor { folder.listFiles { f -> f.name.endsWith(".ass") && f.length() > 0 }?.isNotEmpty() == true })
        handler.toggleRecording()

        val video = folder.listFiles { f -> f.name.endsWith(".mp4") }!!.single()
        assertTrue(video.isFile)
        val subtitle = File(folder, video.name.removeSuffix(".mp4") + ".ass")
        assertTrue(subtitle.readText().contains("Dialogue:"))
        assertTrue(!handler.isNetworkRecordingActive)
    }

    /**
     * Retention: past 95 % used, starting a recording deletes the oldest recordings (with their subtitles) until use is
     * below 90 %, and says how many went.
     */
    @Test
    fun oldestRecordingsDeletedPastThreshold() {
        val app = RuntimeEnvironment.getApplication()
        val folder = recordingFolder().apply { mkdirs() }
        val names = listOf("2026_01_01_100000_000", "2026_01_02_100000_000", "2026_01_03_100000_000")
        names.forEachIndexed { i, name ->
            File(folder, "$name.mp4").apply { writeBytes(ByteArray((i + 1) * 100 * 1024)); setLastModified(1_000_000L * (i + 1)) }
            File(folder, "$name.ass").writeText("[Events]")
        }
        // 1000 blocks of 4 KiB, 40 free: 96 % used; the two oldest (100 + 200 KiB) bring it under 90 %.
        org.robolectric.shadows.ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 40, 40)
        val handler = RecordingHandler(app)
        handler.init(mutableStateOf(true))
        handler.toggleRecording()

        assertTrue(waitFor { MessageLog.messages.value.any { it.text == "2 old recordings deleted to free space." } })
        assertTrue(names.take(2).none { File(folder, "$it.mp4").exists() || File(folder, "$it.ass").exists() })
        assertTrue(File(folder, "${names[2]}.mp4").exists())
        if (waitFor { handler.isRecording.value }) handler.toggleRecording() // the recording that started is stopped
    }
}
