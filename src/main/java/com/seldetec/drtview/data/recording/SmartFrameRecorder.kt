/*
 * Records one video stream into an MP4 file with MediaMuxer, taking either raw HEVC access units
 * (SIYI input) or pre-parsed compressed samples with a known format (network input). Producer
 * threads call onFrame or onNetworkSample, which push into a bounded queue. A single writer thread
 * drains that queue, starts the muxer once codec configuration is known, and writes each sample
 * along with subtitle telemetry. A start overload must run first, and each one calls stop()
 * beforehand. stop() interrupts the writer, whose finally block stops and releases the muxer and
 * closes the descriptor.
 */
package com.seldetec.drtview.data.recording

import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import pool.ErrorReporter
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Muxer, track index, codec config and timestamp fields are set by the synchronized start path
 * before the writer task is submitted, and are then read and written only by that writer thread
 * until cleanup.
 */
class SmartFrameRecorder(
    private val context: Context,
) {
    private val tag = "SmartFrameRecorder"

    // --- Configuration ---
    private companion object {
        /**
         * Longest time stop() blocks while the writer thread finalizes the file.
         */
        const val FINISH_TIMEOUT_SEC = 30L
        const val DROP_LOG_INTERVAL = 30L
        /**
         * Used for the HEVC track format when HevcParser cannot parse a resolution from the SPS.
         */
        const val FALLBACK_WIDTH = 1920
        const val FALLBACK_HEIGHT = 1080
    }

    // Muxer & Files
    private var muxer: MediaMuxer? = null
    private var subtitle: SubtitleWriter? = null
    /**
     * When set, invoked once per start to create the writer that receives telemetry text for each
     * written sample; null disables subtitle output.
     */
    var subtitleFactory: (() -> SubtitleWriter)? = null
    /**
     * Kept open for the whole content-URI recording because the muxer writes through its
     * descriptor; closed in cleanup.
     */
    private var pfd: ParcelFileDescriptor? = null
    /**
     * Stays -1 until addTrack succeeds; both write paths skip samples while it is -1.
     */
    private var videoTrackIndex = -1
    private var isMuxerStarted = false

    // State
    private val isRecording = AtomicBoolean(false)

    /**
     * Selects which producer method may queue data; volatile because producers read it without the
     * lock.
     */
    @Volatile
    private var activeInput: Input? = null

    @Volatile
    private var onErrorCallback: ((Exception) -> Unit)? = null

    // HEVC Buffers
    private var vps: ByteArray? = null
    /**
     * Latest parameter sets seen in the SIYI stream; the muxer starts only once all three are
     * non-null, so later copies overwrite these fields but do not change the csd-0 already given
     * to the track.
     */
    private var sps: ByteArray? = null
    private var pps: ByteArray? = null

    // Timestamps
    private var startTimeUs = -1L

    // Queue & Executor
    private val queue = ArrayBlockingQueue<RecorderInput>(256)
    /**
     * Decides per network sample whether to wait, write or stop; replaced with a fresh instance on
     * every start.
     */
    private var networkPolicy = CompressedVideoRecordingPolicy()
    private var writerExecutor: ExecutorService? = null
    /**
     * Counts SIYI frames evicted from a full queue; reset on start and stop.
     */
    private val droppedFrames = AtomicLong(0)

      enum class Input {
          SIYI_HEVC,
          NETWORK,
      }

    /**
     * Start code length recorded with the last SPS and passed with it to
     * HevcParser.parseSpsResolution; defaults to 4.
     */
    private var spsStartCodeSize = 4

    /**
     * Start recording to a file.
     * @param uri The URI of the file (content://...) to write to.
     */
    @Synchronized
    fun start(uri: Uri, input: Input, onError: (Exception) -> Unit) {
        // A start while already recording is a no-op, and the new onError is not stored.
        if (isRecording.get()) return
        // Let a previous writer finish finalizing before its fields are reused.
        stop()

        try {
            pfd = context.contentResolver.openFileDescriptor(uri, "w")
                ?: throw IOException("Failed to open file descriptor")

            // Initialize MediaMuxer
            startInternal(pfd!!.fileDescriptor, input, onError)

        } catch (e: Exception) {
            // Releases whatever was opened (descriptor, muxer) and rethrows to the caller.
            Log.e(tag, "Start failed", e)
            cleanup()
            throw e
        }
    }

    @Synchronized
    fun start(directory: Uri, fileName: String, input: Input, onError: (Exception) -> Unit) {
        if (isRecording.get()) {
            return
        }
        stop()

        try {
            // A null tree document throws NullPointerException, which the catch below logs, cleans
            // up and rethrows.
            val rootDoc = DocumentFile.fromTreeUri(context, directory)!!

            // An existing document with the same name is deleted first; deletion errors are
            // swallowed and creation proceeds anyway.
            val existingFile = rootDoc.findFile(fileName)
            if (existingFile != null) {
                try {
                    val uri  = existingFile.uri
                    android.provider.DocumentsContract.deleteDocument(context.contentResolver, uri)
                } catch (e: Exception) {
                }
            }

            val mimeType = "video/mp4"
            val videoFile = rootDoc.createFile(mimeType, fileName)
                ?: throw IOException("Failed to create video file")

            pfd = context.contentResolver.openFileDescriptor(videoFile.uri, "w")
                ?: throw IOException("Failed to open file descriptor")

            startInternal(pfd!!.fileDescriptor, input, onError)

        } catch (e: Exception) {
            Log.e(tag, "Start failed", e)
            cleanup()
            throw e
        }
    }

    private fun startInternal(fd: FileDescriptor, input: Input, onError: (Exception) -> Unit) {
        startInternalMuxer(
            MediaMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4),
            input,
            onError,
        )
    }

    /**
     * Parent directory creation is best effort; the MediaMuxer constructor throws if the path
     * still cannot be opened.
     */
    @Synchronized
    fun start(file: File, input: Input, onError: (Exception) -> Unit) {
        if (isRecording.get()) return
        stop()

        try {
            file.parentFile?.mkdirs()
            startInternalMuxer(
                MediaMuxer(file.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4),
                input,
                onError,
            )
        } catch (e: Exception) {
            Log.e(tag, "Start failed", e)
            cleanup()
            throw e
        }
    }

    /**
     * Resets every per-recording field before isRecording turns true and the writer task is
     * submitted, so a new recording never reuses the previous track index, timestamps, parameter
     * sets or policy state.
     */
    private fun startInternalMuxer(
        newMuxer: MediaMuxer,
        input: Input,
        onError: (Exception) -> Unit,
    ) {
        muxer = newMuxer
        videoTrackIndex = -1
        isMuxerStarted = false
        startTimeUs = -1L

        subtitle = subtitleFactory?.invoke()
        activeInput = input
        onErrorCallback = onError
        networkPolicy = CompressedVideoRecordingPolicy()
        vps = null
        sps = null
        pps = null

        writerExecutor = Executors.newSingleThreadExecutor()
        isRecording.set(true)

        queue.clear()
        droppedFrames.set(0)

        // Start Writer Thread
        writerExecutor?.execute {
            processQueue(onError)
        }
    }

    /**
     * Stops recording, drops queued items and waits for the writer thread
     * to finish finalizing the muxer.
     */
    @Synchronized
    fun stop() {
        // Returns early only when nothing is recording and no writer exists; after stopIntake or
        // fail the executor is still set, so stop still shuts it down and waits for finalization.
        val wasRecording = isRecording.getAndSet(false)
        val executorToShutdown = writerExecutor
        writerExecutor = null

        if (!wasRecording && executorToShutdown == null) return

        activeInput = null

        droppedFrames.set(0)
        // Queued items are discarded, not written; shutdownNow interrupts the writer blocked in
        // queue.take(), and it leaves through processQueue's finally, which runs cleanup().
        queue.clear()
        executorToShutdown?.shutdownNow()

        try {
            // An interrupt of the calling thread while waiting is swallowed, and stop returns
            // without waiting further.
            executorToShutdown?.awaitTermination(FINISH_TIMEOUT_SEC, TimeUnit.SECONDS)
        } catch (_: InterruptedException) {
        }
    }

    /**
     * Stops producers from queuing but leaves the writer and muxer alive; with an empty queue the
     * writer stays blocked in take(), so stop() is still needed to finalize the file.
     */
    fun stopIntake() {
        isRecording.set(false)
        activeInput = null
    }

    /** Queues an HEVC frame of the SIYI stream for writing. */
    fun onFrame(frameData: ByteArray) {
        if (!isRecording.get() || activeInput != Input.SIYI_HEVC) return

        // Timestamp is arrival time in microseconds from the monotonic clock, with telemetry
        // captured at the same moment.
        val frame = RecorderInput.SiyiFrame(
            frameData,
            System.nanoTime() / 1000,
            TelemetrySubtitle.capture(),
        )
        offer(frame)
    }

    fun onNetworkSample(
        format: CompressedVideoFormat,
        sampleData: ByteArray,
        presentationTimeUs: Long,
        isKeyFrame: Boolean,
        telemetry: String,
    ) {
        // Samples are silently ignored unless a network recording is active.
        if (!isRecording.get() || activeInput != Input.NETWORK) return
        offer(
            RecorderInput.NetworkSample(
                format = format,
                data = sampleData,
                presentationTimeUs = presentationTimeUs,
                isKeyFrame = isKeyFrame,
                telemetry = telemetry,
            ),
        )
    }

    fun isAcceptingNetworkSamples(): Boolean = isRecording.get() && activeInput == Input.NETWORK

    @Synchronized
    fun release() {
        stop()
    }

    /**
     * Runs on the writer thread after it exits, or on the caller's thread when a start fails;
     * muxer.stop() is called only once started, because MediaMuxer throws on stopping an unstarted
     * muxer, while release and descriptor close always run.
     */
    private fun cleanup() {
        isRecording.set(false)
        subtitle?.close()
        subtitle = null
        try {
            if (isMuxerStarted) {
                muxer?.stop()
            }
        } catch (e: Exception) {
            Log.e(tag, "Cleanup error", e)
        } finally {
            try {
                muxer?.release()
            } catch (_: Throwable) {
            }
            muxer = null
            isMuxerStarted = false
            activeInput = null
            onErrorCallback = null

            try {
                pfd?.close()
            } catch (_: Throwable) {
            }
            pfd = null
        }
    }

    /**
     * Only the first call after recording began acts; it interrupts the writer, which then runs
     * cleanup, and invokes onError on the calling producer thread.
     */
    private fun fail(error: Exception) {
        if (isRecording.getAndSet(false)) {
            activeInput = null
            writerExecutor?.shutdownNow()
            onErrorCallback?.invoke(error)
        }
    }

    /**
     * On a full queue, a network sample fails the whole recording, while a SIYI frame evicts the
     * oldest entry; with 256 items queued, the 257th frame removes the head and raises
     * droppedFrames to 1.
     */
    private fun offer(input: RecorderInput) {
        if (!queue.offer(input)) {
            if (input is RecorderInput.NetworkSample) {
                fail(IOException("Network recording queue is full"))
                return
            }
            queue.poll() // Drop oldest to make room
            queue.offer(input)
            droppedFrames.incrementAndGet()
        }
    }

    // --- INTERNAL PROCESSING ---

    private fun processQueue(onError: (Exception) -> Unit) {
        try {
            // isRecording is checked only between items, so an item taken after stopIntake is
            // still processed before the loop ends.
            while (isRecording.get()) {
                when (val input = queue.take()) {
                    is RecorderInput.SiyiFrame -> processFrame(
                        input.data,
                        input.receivedUs,
                        input.telemetry,
                    )

                    is RecorderInput.NetworkSample -> processNetworkSample(input)
                }
            }
        } catch (e: Exception) {
            // The interrupt from stop() or fail() lands here with isRecording already false, so it
            // is not reported.
            if (isRecording.get()) {
                Log.e(tag, "Recording error", e)
                onError(e)
            }
        } finally {
            cleanup()
        }
    }

    /**
     * Stores copies of VPS, SPS and PPS, and writes as one sample the span from the start of the
     * first VCL NAL to the end of the last one; non-VCL NALs inside that span are included, those
     * outside it are not. For [VPS][SPS][PPS][IDR], the config is stored and only the IDR range is
     * written, marked sync.
     */
    private fun processFrame(frameData: ByteArray, receivedUs: Long, telemetry: String) {
        // We iterate the ByteArray directly to find config and video data

        // Variables to track the range of video data (VCL)
        var firstVclOffset = -1
        var lastVclEnd = -1
        var isSync = false

        for (nal in HevcParser.findNalUnits(frameData)) {
            val offset = nal.offset

            when (nal.type) {
                // In HEVC, NAL types 32, 33 and 34 are VPS, SPS and PPS.
                32 -> { // VPS
                    vps = frameData.copyOfRange(offset, offset + nal.length)
                }

                33 -> { // SPS
                    sps = frameData.copyOfRange(offset, offset + nal.length)
                    spsStartCodeSize = nal.startCodeSize
                }

                34 -> { // PPS
                    pps = frameData.copyOfRange(offset, offset + nal.length)
                }
            }

            // Types 19 and 20 are the HEVC IDR slice types (IDR_W_RADL, IDR_N_LP).
            if (HevcParser.isVcl(nal.type)) {
                if (firstVclOffset == -1) firstVclOffset = offset

                // Update end of the last VCL block
                lastVclEnd = offset + nal.length

                // If ANY slice in this frame is a Keyframe, we mark the whole sample as SYNC
                // This helps if a frame has [P-Slice][IDR-Slice] mixed (rare but possible)
                if (nal.type == 19 || nal.type == 20) isSync = true
            }
        }

        // If we haven't received Config yet, drop the frame.
        // We cannot even partially write Video without valid Codec Specific Data (Config).
        if (!isMuxerStarted && vps != null && sps != null && pps != null) {
            // Frames that arrive before all three parameter sets have been seen are not written.
            startMuxer()
        }

        // If the muxer has started, write using the indices
        if (isMuxerStarted) {
            // Config-only frames with no VCL NAL write nothing.
            if (firstVclOffset != -1) {
                writeSample(frameData, firstVclOffset, lastVclEnd - firstVclOffset, isSync, receivedUs, telemetry)
            }
        }
    }

    private fun processNetworkSample(input: RecorderInput.NetworkSample) {
        when (
            val decision = networkPolicy.accept(
                trackFormat = input.format,
                presentationTimeUs = input.presentationTimeUs,
                isKeyFrame = input.isKeyFrame,
            )
        ) {
            // Samples the policy is not ready for are dropped.
            CompressedSampleDecision.WaitForFormat,
            CompressedSampleDecision.WaitForKeyFrame,
            -> Unit

            is CompressedSampleDecision.Stop -> {
                // Only reports the stop; the recording and writer keep running.
                ErrorReporter.reportStopped(decision.reason)
            }

            is CompressedSampleDecision.Write -> {
                if (!isMuxerStarted) {
                    // The muxer is started from the first accepted sample's format; the track is
                    // added once, so later formats are not applied.
                    startNetworkMuxer(decision.format)
                }
                // Uses the policy's presentation time, not the raw one from the sample.
                writeNetworkSample(
                    data = input.data,
                    presentationTimeUs = decision.presentationTimeUs,
                    isSync = input.isKeyFrame,
                    telemetry = input.telemetry,
                )
            }
        }
    }

    /**
     * Builds csd-0 by concatenating the stored VPS, SPS and PPS bytes in that order; for example,
     * 24, 40 and 8 bytes give a 72-byte buffer.
     */
    private fun startMuxer() {
        val currentVps = vps ?: return
        val currentSps = sps ?: return
        val currentPps = pps ?: return

        val resolution = HevcParser.parseSpsResolution(currentSps, spsStartCodeSize)
        val width = resolution?.width ?: FALLBACK_WIDTH
        val height = resolution?.height ?: FALLBACK_HEIGHT

        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height)

        val csd = ByteBuffer.allocate(currentVps.size + currentSps.size + currentPps.size)
        csd.put(currentVps)
        csd.put(currentSps)
        csd.put(currentPps)
        // Resets position to 0 and limit to the written size so the format sees all three
        // parameter sets.
        csd.flip()
        format.setByteBuffer("csd-0", csd)

        try {
            // A null muxer leaves the index at -1, so later writes are skipped.
            videoTrackIndex = muxer?.addTrack(format) ?: -1
            muxer?.start()
            isMuxerStarted = true
        } catch (e: Exception) {
            Log.e(tag, "Failed to start muxer", e)
            // Propagates out of processQueue, which reports it through onError and then runs
            // cleanup.
            throw IOException("Muxer initialization failed", e)
        }
    }

    private fun startNetworkMuxer(format: CompressedVideoFormat) {
        val mediaFormat = MediaFormat.createVideoFormat(
            format.mimeType,
            format.width,
            format.height,
        )
        // Each initialization buffer becomes csd-0, csd-1 and so on, in list order.
        format.initializationData.forEachIndexed { index, data ->
            mediaFormat.setByteBuffer("csd-$index", ByteBuffer.wrap(data))
        }
        // Only a finite, positive frame rate is passed to the muxer
        format.frameRate
            ?.takeIf { it.toFloat().isFinite() && it.toFloat() > 0f }
            ?.let { mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, it.toFloat()) }

        try {
            videoTrackIndex = muxer?.addTrack(mediaFormat) ?: -1
            muxer?.start()
            isMuxerStarted = true
        } catch (e: Exception) {
            throw IOException("Muxer initialization failed", e)
        }
    }

    private fun writeSample(data: ByteArray, offset: Int, length: Int, isSync: Boolean, receivedUs: Long, telemetry: String) {
        if (videoTrackIndex == -1 || !isMuxerStarted) return
        val buffer = ByteBuffer.wrap(data, offset, length)
        val bufferInfo = MediaCodec.BufferInfo()

        // Timestamp Logic
        if (startTimeUs < 0) startTimeUs = receivedUs
        // PTS is relative to the first written sample: arrivals at 5,000,000 and 5,033,000 µs give
        // 0 and 33,000 µs.
        val calculatedPts = receivedUs - startTimeUs
        bufferInfo.presentationTimeUs = if (calculatedPts >= 0) calculatedPts else 0L

        // The wrapped buffer shares the whole array, so offset indexes the array exactly as the
        // wrap's position does.
        bufferInfo.offset = offset
        bufferInfo.size = length
        bufferInfo.flags = if (isSync) MediaCodec.BUFFER_FLAG_SYNC_FRAME else 0

        try {
            muxer?.writeSampleData(videoTrackIndex, buffer, bufferInfo)
            // Subtitle timing is in milliseconds derived from the sample PTS.
            subtitle?.frame(bufferInfo.presentationTimeUs / 1000, telemetry)
        } catch (e: Exception) {
            Log.e(tag, "Write sample failed", e)
            // Rethrown to end the writer loop; processQueue then reports it and finalizes the
            // file.
            throw IOException("Write sample failed", e)
        }
    }

    private fun writeNetworkSample(
        data: ByteArray,
        presentationTimeUs: Long,
        isSync: Boolean,
        telemetry: String,
    ) {
        if (videoTrackIndex == -1 || !isMuxerStarted) return
        // Empty samples are skipped without failing the recording.
        if (data.isEmpty()) return

        val bufferInfo = MediaCodec.BufferInfo()
        bufferInfo.offset = 0
        bufferInfo.size = data.size
        bufferInfo.presentationTimeUs = presentationTimeUs
        bufferInfo.flags = if (isSync) MediaCodec.BUFFER_FLAG_SYNC_FRAME else 0

        try {
            muxer?.writeSampleData(videoTrackIndex, ByteBuffer.wrap(data), bufferInfo)
            subtitle?.frame(bufferInfo.presentationTimeUs / 1000, telemetry)
        } catch (e: Exception) {
            throw IOException("Write sample failed", e)
        }
    }

    /**
     * Queue elements hold the producer's byte arrays as passed, without copying.
     */
    sealed interface RecorderInput {
        data class SiyiFrame(
            val data: ByteArray,
            val receivedUs: Long,
            val telemetry: String,
        ) : RecorderInput

        data class NetworkSample(
            val format: CompressedVideoFormat,
            val data: ByteArray,
            val presentationTimeUs: Long,
            val isKeyFrame: Boolean,
            val telemetry: String,
        ) : RecorderInput
    }
}
