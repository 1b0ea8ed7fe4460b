package com.seldetec.drtview.mavlink.protocol

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.security.SecureRandom
import java.util.zip.Deflater

/**
 * Writes an encrypted, compressed `.tlog` stream.
 *
 * Data handed to [append] is raw-deflated into one DEFLATE stream and cut into one
 * sealed chunk record per [flushChunk]. Each chunk ends on a sync-flush boundary.
 * The random per-file key is wrapped for the recipient public key and written in
 * the key record that follows the file header.
 *
 * Only the current un-sealed chunk's compressed bytes are buffered.
 *
 * Not thread-safe; single producing thread expected.
 */
class TlogEncryptingWriter(
    private val out: OutputStream,
    private val publicKeyDer: ByteArray,
    random: SecureRandom = SecureRandom(),
) {
    /** Random per-file id and content key. */
    private val fileId: ByteArray = ByteArray(16).also { random.nextBytes(it) }
    /**
     * Thirty-two random bytes per file; this is the key every chunk and the metadata record are
     * sealed with, and it only leaves the file wrapped for the recipient key.
     */
    val fileKey: ByteArray = ByteArray(32).also { random.nextBytes(it) }

    /** Number of chunks sealed so far. */
    var chunkCount: Int = 0
        private set

    /** Sequence number used to seal the next chunk; advances by 1 per sealed chunk. */
    private var counter: Long = 0

    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, /* nowrap = */ true)

    private val deflateBuf = ByteArray(DEFLATE_BUFFER)
    private val pending = ByteArrayOutputStream()
    /**
     * Counts uncompressed input bytes, not the compressed size held in pending.
     */
    @Volatile
    private var pendingPlainBytes = 0
    private var headerWritten = false
    private var metaWritten = false

    /** True once the current pending chunk has reached its input cap. */
    val chunkFull: Boolean get() = pendingPlainBytes >= CHUNK_PLAIN_BYTES
    /** True if there is pending (un-sealed) compressed data awaiting [flushChunk]. */
    val hasPending: Boolean get() = pendingPlainBytes > 0

    private fun ensureHeader() {
        if (headerWritten) return
        // Set first, so the header and key record are written at most once per writer.
        headerWritten = true

        // File header: magic, format bytes at 8 and 9, file id at 12.
        val header = ByteArray(28)
        System.arraycopy(TlogCrypto.MAGIC, 0, header, 0, TlogCrypto.MAGIC.size)
        header[8] = 1
        header[9] = 1
        System.arraycopy(fileId, 0, header, 12, 16)
        out.write(header)

        // Key record (first after header): recipient key id (8 bytes) + the wrapped fileKey.
        val pub = TlogCrypto.parsePublicKey(publicKeyDer)
        val wrapped = TlogCrypto.wrapFileKey(fileKey, pub)
        // Eight bytes of recipient key id, then the wrapped key.
        val payload = ByteArray(8 + wrapped.size)
        System.arraycopy(TlogCrypto.keyId(publicKeyDer), 0, payload, 0, 8)
        System.arraycopy(wrapped, 0, payload, 8, wrapped.size)
        writeRecord(1, payload)
    }

    private fun writeRecord(type: Int, payload: ByteArray) {
        // Frame is one type byte and a four-byte payload length.
        val frame = ByteArray(5)
        frame[0] = type.toByte()
        TlogCrypto.putInt(frame, 1, payload.size)   // payload length
        out.write(frame)
        out.write(payload)
    }

    /**
     * Deflate [data] into the current chunk. Output is held in [pending] until
     * [flushChunk].
     */
    fun append(data: ByteArray) {
        // An empty append writes nothing, not even the header, and leaves hasPending unchanged.
        if (data.isEmpty()) return
        ensureHeader()
        deflater.setInput(data)
        // NO_FLUSH lets the deflater keep input back, so pending can lag the data until the next
        // sync flush.
        while (!deflater.needsInput()) {
            val n = deflater.deflate(deflateBuf, 0, deflateBuf.size, Deflater.NO_FLUSH)
            if (n <= 0) break
            pending.write(deflateBuf, 0, n)
        }
        pendingPlainBytes += data.size
    }

    /**
     * Sync-flush the current deflate state and seal everything accumulated since the
     * last flush as one chunk record.
     *
     * @return true if a chunk was sealed, false if there was nothing pending.
     */
    fun flushChunk(): Boolean {
        if (pendingPlainBytes == 0) return false
        // A full buffer may mean more flushed output remains, so the loop only stops on a short
        // read.
        while (true) {
            val n = deflater.deflate(deflateBuf, 0, deflateBuf.size, Deflater.SYNC_FLUSH)
            if (n > 0) pending.write(deflateBuf, 0, n)
            if (n < deflateBuf.size) break
        }
        // The deflater is never reset, so back-references can reach into earlier chunks and chunks
        // decode only in order.
        val plain = pending.toByteArray()
        pending.reset()
        try {
            if (plain.isEmpty()) return false

            val seq = counter
            val sealed = TlogCrypto.seal(fileKey, fileId, 3, seq, plain)
            // Record body: sequence number (8 bytes) followed by the sealed chunk.
            val body = ByteArray(8 + sealed.size)
            TlogCrypto.putLong(body, 0, seq)
            System.arraycopy(sealed, 0, body, 8, sealed.size)
            writeRecord(3, body)
            // Advanced only after the record is written, so sequence numbers stay gapless.
            counter += 1
            chunkCount += 1
        } finally {
            // Cleared even if sealing or writing throws; that chunk's data is then dropped.
            pendingPlainBytes = 0
        }
        return true
    }

    /**
     * Write [json] once as a sealed metadata record, after sealing any pending data.
     */
    fun writeMeta(json: String) {
        if (metaWritten) return
        metaWritten = true
        flushChunk() // keep chunk boundaries independent of the later meta record
        ensureHeader()
        val payload = json.toByteArray(Charsets.UTF_8)
        // Sequence 0 with type 4; chunk 0 is sealed with type 3 and the same sequence.
        val body = TlogCrypto.seal(fileKey, fileId, 4, 0L, payload)
        writeRecord(4, body)
    }

    /**
     * Seal any remaining pending data as a final chunk and release the deflater.
     */
    fun finish() {
        flushChunk()
        // The deflater is unusable after this, so no append or flushChunk may follow. The output
        // stream is left open.
        deflater.end()
    }

    private companion object {
        /** Plaintext bytes deflated per chunk before [chunkFull] reports true. */
        @Deprecated("Exposed for completeness; callers use chunkFull")
        const val CHUNK_PLAIN_BYTES = 64 * 1024

        /** Compressed-output buffer per deflate call. */
        @Deprecated("Internal buffer size")
        const val DEFLATE_BUFFER = 16 * 1024
    }
}
