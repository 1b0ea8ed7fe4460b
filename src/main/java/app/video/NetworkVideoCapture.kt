/*
 * Wraps a base class configured through a builder and adds compressed-video capture around three
 * overridden hooks. The shared field videoFormat is replaced from the format holder in u, refined
 * in v with the MediaFormat's visible size and codec data, and read in z. For each input buffer
 * that carries data, z records a timing sample into the current timing session. When the network
 * recording sink is active, z also sends it a copy of the bytes along with the format and the sync
 * flag. The companion holds the helpers that convert MediaFormat and x4.i_2 values into
 * CompressedVideoFormat fields.
 */
package app.video

import android.content.Context
import android.media.MediaFormat
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import com.seldetec.drtview.data.recording.CompressedVideoFormat
import java.nio.Buffer
import java.nio.ByteBuffer

internal class NetworkVideoCapture(
    context: Context,
    handler: Handler?,
    eventListener: e5.w_2?,
    private val recorderProvider: RecorderProvider,
    private val timingCapture: TimedSession,
) : s5.c_2(
    s5.a_2(context).apply {
        case_ = 5000L
        else_ = handler
        goto_ = eventListener
        this_ = 50
    }
) {
    // Null until u or v sets it; z then falls back to the buffer's own format.
    private var videoFormat: CompressedVideoFormat? = null

    override fun u(formatHolder: u7.o_2): e5.e_2 {
        val result = super.u(formatHolder)
        // A null break_ sets videoFormat to null, so a previous format is not reused.
        videoFormat = (formatHolder.break_ as x4.i_2?)?.let { it.toCompressedVideoFormat() }
        return result
    }

    override fun v(sample: x4.i_2, format: MediaFormat?) {
        super.v(sample, format)
        // Positive base dimensions are kept; otherwise the cropped decoded size is used. For
        // example, a base width of 0 with crop-left 0 and crop-right 1919 gives 1920.
        // Initialization data is taken from the csd entries only when the base has none.
        val base = videoFormat ?: sample.toCompressedVideoFormat()
        val decodedSize = format.decodedVisibleSize()
        videoFormat = base.copy(
            width = base.width.takeIf { it > 0 } ?: decodedSize?.first ?: base.width,
            height = base.height.takeIf { it > 0 } ?: decodedSize?.second ?: base.height,
            initializationData = base.initializationData.ifEmpty {
                format?.codecSpecificBytes() ?: emptyList()
            },
        )
    }

    override fun z(inputBuffer: d5.ly_2) {
        super.z(inputBuffer)
        // Skips encrypted and end-of-stream buffers.
        if (inputBuffer.this_(1073741824) || inputBuffer.this_(4)) return

        // The read-only view has its own position, so the read below does not advance the input
        // buffer's position.
        val buffer = inputBuffer.class_?.asReadOnlyBuffer() ?: return
        if (!buffer.hasRemaining()) return

        // A failure here is only logged, so the recording step below still runs.
        runCatching {
            val startedTimestamp = CaptureTimeline.startedTimestamp
            // Makes the time relative to the capture start unless startedTimestamp holds this
            // value. For example, final_ 5000000 with a start of 1000000 gives 4000000.
            val videoTimestamp = if (startedTimestamp == -9223372036854775807L) {
                inputBuffer.final_
            } else {
                inputBuffer.final_ - startedTimestamp
            }

            // Elapsed realtime converted to microseconds.
            val monotonicTimestamp = SystemClock.elapsedRealtimeNanos() / 1000L
            val timeSessionGeneration = timingCapture.timestamp
            val session = timingCapture.session
            // Only samples of the still current timing session are recorded.
            if (timeSessionGeneration == session.generation) {
                // Locks the log so that recordSample does not interleave with other code holding
                // the same lock.
                synchronized(session.timingLog) {
                    session.timingLog.recordSample(videoTimestamp, monotonicTimestamp)
                }
            }
        }.onFailure { throwable ->
            Log.e("NetworkVideoCapture", "Video timing capture failed", throwable)
        }

        // The provider is called for every buffer; a null or inactive sink skips the copy.
        val recorder = recorderProvider() as NetworkRecordingSink?
        if (recorder?.isNetworkRecordingActive != true) return

        // With no stored format and no buffer format, nothing is sent.
        val format = videoFormat ?: inputBuffer.break_?.toCompressedVideoFormat() ?: return

        runCatching {
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // timeSessionTimestamp gets the raw final_, not the start-relative videoTimestamp.
            recorder.onNetworkVideoSample(
                format = format,
                data = data,
                timeSessionTimestamp = inputBuffer.final_,
                isSyncFrame = inputBuffer.this_(1),
            )
        }.onFailure { throwable ->
            Log.e("NetworkVideoCapture", "Compressed video capture failed", throwable)
        }
    }


    internal companion object {
        /**
         * Copies from position to limit and advances this buffer's position to its limit.
         */
        fun ByteBuffer.copyToBytes(): ByteArray = ByteArray(remaining()).also { get(it) }

        /**
         * Returns null without both width and height. Crop bounds are inclusive and each axis
         * falls back separately when a bound is missing or inverted. For example, 1920x1088 with
         * crop-top 0 and crop-bottom 1079 gives 1920x1080.
         */
        fun MediaFormat?.decodedVisibleSize(): Pair<Int, Int>? {
            val width = this?.getIntegerOrNull(MediaFormat.KEY_WIDTH) ?: return null
            val height = this?.getIntegerOrNull(MediaFormat.KEY_HEIGHT) ?: return null
            val cropLeft = this?.getIntegerOrNull("crop-left")
            val cropRight = this?.getIntegerOrNull("crop-right")
            val cropTop = this?.getIntegerOrNull("crop-top")
            val cropBottom = this?.getIntegerOrNull("crop-bottom")
            return (if (cropLeft != null && cropRight != null && cropRight >= cropLeft) {
                cropRight - cropLeft + 1
            } else {
                width
            }) to (if (cropTop != null && cropBottom != null && cropBottom >= cropTop) {
                cropBottom - cropTop + 1
            } else {
                height
            })
        }

        /**
         * Reads csd-0 to csd-2, skipping keys that are absent or whose read throws. Each view is
         * rewound to 0, so bytes from the start up to the limit are copied.
         */
        fun MediaFormat.codecSpecificBytes(): List<ByteArray> = (0..2).mapNotNull { index ->
            val key = "csd-$index"
            if (containsKey(key)) {
                runCatching { getByteBuffer(key)?.asReadOnlyBuffer() }.getOrNull()?.let { buffer ->
                    (buffer as Buffer).position(0)
                    buffer.copyToBytes()
                }
            } else {
                null
            }
        }

        /**
         * Null when the key is absent or getInteger throws.
         */
        fun MediaFormat.getIntegerOrNull(key: String): Int? = if (containsKey(key)) {
            runCatching { getInteger(key) }.getOrNull()
        } else {
            null
        }

        /**
         * A null MIME type becomes an empty string, and the initialization arrays are copied. The
         * frame rate is null unless it is finite and positive.
         */
        fun x4.i_2.toCompressedVideoFormat(): CompressedVideoFormat = CompressedVideoFormat(
            mimeType = while_.orEmpty(),
            width = throws_,
            height = default_,
            initializationData = public_.map(ByteArray::copyOf),
            frameRate = package_.takeIf { it.isFinite() && it > 0f },
        )
    }
}
