/*
 * Decodes the encrypted log container and provides the primitives to build one. readWrapInfo
 * checks the header and returns the fileId, the flags and the first WRAP_SERVER key ID and wrapped
 * key. decrypt reuses that check, then walks the records in memory, while decryptStreaming reads
 * the records from an InputStream and writes the plaintext as it goes. Both open each DATA piece
 * with AES-GCM under a nonce and AAD built from fileId, type and seq, so seal must get the same
 * triple for a piece to open. The object holds no mutable state and makes a new Cipher or Inflater
 * for each use.
 */
package com.seldetec.drtview.mavlink.protocol

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.zip.Inflater
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/**
 * TLOG 컨테이너 복호화.
 *
 * 컨테이너 버전 1 (다른 버전은 명시적으로 거절):
 * DRTLOG1(8) version(1) flags(1) reserved(2) fileId(16) records(...)
 *
 * 레코드: type(1) length(4, 빅엔디안) body
 * WRAP_SERVER(1) = keyId(8) + 감싼 파일 키
 * DATA(3) = seq(8) + 암호화된 조각, META(4) = 암호화된 메타 JSON(seq 0).
 * 본문은 모두 AES-GCM이다.
 *
 * IV = 구분 바이트(1, META면 0x80) + 0(3) + seq(8), AAD = fileId(16) + type(1) + seq(8).
 * seq는 0부터 1씩 오른다 - 순서가 어긋나거나 복호화에 실패한 조각에서 읽기를 멈춘다.
 */
object TlogCrypto {

    /**
     * hasMagic compares this array byte for byte with the start of a header.
     */
    val MAGIC = byteArrayOf(0x44, 0x52, 0x54, 0x4C, 0x4F, 0x47, 0x31, 0x00) // "DRTLOG1"
    const val VERSION = 1
    /**
     * Bit in header byte 9. When it is set, the joined plaintext is a raw deflate stream with no
     * zlib wrapper, which is why Inflater(true) is used.
     */
    const val FLAG_DEFLATE = 0x01
    /**
     * 8 magic + 1 version + 1 flags + 2 reserved + 16 fileId = 28, so fileId covers bytes 12 to
     * 27.
     */
    const val HEADER_LEN = 28
    const val FILE_ID_LEN = 16
    const val FILE_KEY_LEN = 32
    const val KEY_ID_LEN = 8

    const val TYPE_WRAP_SERVER = 1
    const val TYPE_DATA = 3
    const val TYPE_META = 4

    // 레코드 본문 길이 상한. 이보다 크거나 음수면 레코드가 더는 없는 것으로 본다.
    private const val MAX_RECORD_BODY = 64 * 1024 * 1024

    /**
     * A 128-bit tag adds 16 bytes, so a DATA body of n bytes after its 8-byte seq opens to n - 16
     * plaintext bytes.
     */
    const val GCM_TAG_BITS = 128
    private const val RECORD_HEADER_LEN = 5

    /** DRTLOG1 복호화 결과 - 평문과 메타 JSON(없을 때 null). */
    class Decoded(val plain: ByteArray, val metaJson: String?)

    /**
     * Thrown for a bad magic, a bad version, a missing or short WRAP_SERVER, or an exceeded
     * plaintext limit. Truncated or unreadable pieces end reading silently instead.
     */
    class TlogFormatException(message: String) : Exception(message)

    /** 헤더와 WRAP_SERVER 레코드에서 꺼낸 필드. */
    data class WrapInfo(
        val fileId: ByteArray,
        val flags: Int,
        val keyId: ByteArray,
        val wrapped: ByteArray,
    ) {
        /**
         * Compares array contents, because the generated data-class equals would compare the
         * ByteArray fields by reference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WrapInfo) return false
            return fileId.contentEquals(other.fileId) && flags == other.flags &&
                keyId.contentEquals(other.keyId) && wrapped.contentEquals(other.wrapped)
        }

        /**
         * Hashes the array contents, matching equals, so equal instances get equal hashes.
         */
        override fun hashCode(): Int {
            var result = fileId.contentHashCode()
            result = 31 * result + flags
            result = 31 * result + keyId.contentHashCode()
            result = 31 * result + wrapped.contentHashCode()
            return result
        }
    }

    /**
     * 헤더의 fileId/flags와 첫 WRAP_SERVER 레코드만 읽는다.
     */
    fun readWrapInfo(data: ByteArray): WrapInfo {
        // Rejecting data shorter than 28 bytes here keeps the reads of bytes 8, 9 and 12 to 27 in
        // range.
        if (data.size < HEADER_LEN || !hasMagic(data)) {
            throw TlogFormatException("DRTLOG1 헤더가 아니다")
        }
        val version = data[8].toInt() and 0xFF
        if (version != VERSION) {
            throw TlogFormatException("지원하지 않는 컨테이너 버전 $version")
        }
        val flags = data[9].toInt() and 0xFF
        // The end index is exclusive, so this copies 16 bytes. Reserved bytes 10 and 11 are never
        // read.
        val fileId = data.copyOfRange(12, HEADER_LEN)

        var offset = HEADER_LEN
        // Skips META, DATA and unknown records until the first WRAP_SERVER, and never looks at
        // later ones. A truncated record makes nextRecord return null, which ends the search with
        // the exception.
        while (true) {
            val record = nextRecord(data, offset)
                ?: throw TlogFormatException("WRAP_SERVER 레코드가 없다")
            offset = record.nextOffset
            if (record.type != TYPE_WRAP_SERVER) {
                continue
            }
            // The body needs the 8-byte keyId plus at least one wrapped byte, so a body of exactly
            // 8 bytes is rejected.
            if (record.body.size <= KEY_ID_LEN) {
                throw TlogFormatException("WRAP_SERVER 레코드가 짧다")
            }
            return WrapInfo(
                fileId = fileId,
                flags = flags,
                keyId = record.body.copyOf(KEY_ID_LEN),
                wrapped = record.body.copyOfRange(KEY_ID_LEN, record.body.size),
            )
        }
    }

    /** 파일 전체 -> 평문 (+메타 JSON). 모든 데이터 조각을 복호화하고 flags가 켜져 있으면 압축 해제한다. */
    fun decrypt(data: ByteArray, fileKey: ByteArray, maxPlainBytes: Long): Decoded {
        // Runs the header and WRAP_SERVER checks, so a file that fails them throws before any
        // plaintext is built.
        val wrap = readWrapInfo(data)
        val fileId = wrap.fileId
        val flags = wrap.flags

        val plain = ByteArrayOutputStream()
        var nextSeq = 0L
        var metaJson: String? = null

        // Second pass from the first record. WRAP_SERVER and unknown types match no branch and are
        // skipped.
        var offset = HEADER_LEN
        while (true) {
            val record = nextRecord(data, offset) ?: break
            offset = record.nextOffset
            when (record.type) {
                TYPE_META -> {
                    // A META record that fails to open gives null without aborting. A later META
                    // record overwrites an earlier one.
                    metaJson = try {
                        String(open(fileKey, fileId, TYPE_META, 0L, record.body), Charsets.UTF_8)
                    } catch (e: Exception) {
                        null
                    }
                }
                TYPE_DATA -> {
                    // A body needs the 8-byte seq plus ciphertext. A 9-byte body passes this
                    // check, but its 1-byte ciphertext is shorter than the tag, so open throws and
                    // the loop stops below.
                    if (record.body.size <= 8) {
                        break // 잘린 조각: 읽기를 멈춘다
                    }
                    val seq = readLong(record.body, 0)
                    // Example: with pieces seq 0, 1 and 3, nextSeq is 2 when piece 3 arrives, so
                    // the loop stops with only 0 and 1 kept. Nothing after that point is read,
                    // even a valid seq 2.
                    if (seq != nextSeq) {
                        break // 빠진 조각 - 이어붙이지 않고 멈춘다
                    }
                    val plainPiece = try {
                        open(fileKey, fileId, TYPE_DATA, seq, record.body.copyOfRange(8, record.body.size))
                    } catch (e: Exception) {
                        break // 복호화 실패: 조각을 끼워 넣지 않고 멈춘다
                    }
                    plain.write(plainPiece)
                    nextSeq = seq + 1
                    // Checked after each write against the joined, still-compressed bytes.
                    // inflateRaw checks the same limit again against the inflated size.
                    if (plain.size().toLong() > maxPlainBytes) {
                        throw TlogFormatException("복호 상한(${maxPlainBytes}B) 초과")
                    }
                }
            }
        }

        // Inflates once over all pieces joined together, so one deflate stream may run across
        // piece boundaries.
        var out = plain.toByteArray()
        if (flags and FLAG_DEFLATE != 0) {
            out = inflateRaw(out, maxPlainBytes)
        }
        return Decoded(out, metaJson)
    }

    /**
     * Opens a large encrypted TLOG without retaining all decrypted bytes.
     * Returns the number of plaintext bytes written.
     */
    fun decryptStreaming(input: InputStream, fileKey: ByteArray, output: OutputStream): Long {
        val header = ByteArray(HEADER_LEN)
        if (readFully(input, header, 0, HEADER_LEN) < HEADER_LEN || !hasMagic(header)) {
            throw TlogFormatException("DRTLOG1 헤더가 아니다")
        }
        val version = header[8].toInt() and 0xFF
        if (version != VERSION) throw TlogFormatException("지원하지 않는 컨테이너 버전 $version")
        val flags = header[9].toInt() and 0xFF
        val fileId = header.copyOfRange(12, HEADER_LEN)

        // One Inflater lasts across all pieces, so a stream split between pieces keeps decoding.
        // The finally block ends it even when a write throws.
        val inflater = if (flags and FLAG_DEFLATE != 0) Inflater(true) else null
        val buffer = ByteArray(64 * 1024)
        var written = 0L
        // Unlike readWrapInfo, this path does not need WRAP_SERVER before the data. Seeing one
        // anywhere is enough, and that is checked only after the loop.
        var wrapPresent = false
        var nextSeq = 0L
        try {
            while (true) {
                val recordHeader = ByteArray(RECORD_HEADER_LEN)
                // A short read of a record header or body ends the loop as end of data, just as
                // nextRecord treats truncation.
                if (readFully(input, recordHeader, 0, RECORD_HEADER_LEN) < RECORD_HEADER_LEN) break
                val type = recordHeader[0].toInt() and 0xFF
                val length = readInt(recordHeader, 1)
                // Bounds the allocation on the next line. A length whose top bit is set reads as
                // negative and also stops the loop.
                if (length < 0 || length > MAX_RECORD_BODY) break
                val body = ByteArray(length)
                if (readFully(input, body, 0, length) < length) break
                // META records match no branch here, so the streaming path returns no metadata.
                when (type) {
                    TYPE_WRAP_SERVER -> wrapPresent = true
                    TYPE_DATA -> {
                        if (length <= 8) break
                        val seq = readLong(body, 0)
                        if (seq != nextSeq) break
                        val plain = try {
                            open(fileKey, fileId, TYPE_DATA, seq, body.copyOfRange(8, body.size))
                        } catch (e: Exception) {
                            break
                        }
                        nextSeq = seq + 1
                        if (inflater != null) {
                            inflater.setInput(plain)
                            // Takes all output the current piece allows. A zero return means the
                            // next piece or the end of the stream is needed, so the loop moves to
                            // the next record.
                            while (true) {
                                val produced = inflater.inflate(buffer)
                                if (produced == 0) break
                                output.write(buffer, 0, produced)
                                written += produced
                            }
                        } else {
                            output.write(plain)
                            written += plain.size
                        }
                    }
                }
            }
        } finally {
            inflater?.end()
        }
        // Plaintext may already be in output when this throws, because the check runs after the
        // loop.
        if (!wrapPresent) throw TlogFormatException("WRAP_SERVER 레코드가 없다")
        return written
    }

    fun hasMagic(data: ByteArray): Boolean {
        if (data.size < MAGIC.size) return false
        for (i in MAGIC.indices) {
            if (data[i] != MAGIC[i]) return false
        }
        return true
    }

    /** 공개키 DER의 SHA-256 앞 8바이트를 키 ID로 쓴다. */
    fun keyId(publicKeyDer: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(publicKeyDer).copyOf(KEY_ID_LEN)

    /**
     * Writes two lower-case characters per byte, high nibble first. For byte -1 the sign-extended
     * Int shifted by ushr is masked to 4 bits, giving "ff".
     */
    fun hex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append("0123456789abcdef"[(b.toInt() ushr 4) and 0xF])
            sb.append("0123456789abcdef"[b.toInt() and 0xF])
        }
        return sb.toString()
    }

    /** 파일 키를 RSA-OAEP(SHA-256, MGF1-SHA-256, 레이블 없음)로 감싼다. */
    fun wrapFileKey(fileKey: ByteArray, publicKey: PublicKey): ByteArray {
        // The explicit parameter spec sets both the OAEP digest and the MGF1 digest. The
        // transformation string alone does not fix them.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            publicKey,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT),
        )
        return cipher.doFinal(fileKey)
    }

    fun parsePublicKey(der: ByteArray): PublicKey =
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))

    /**
     * Throws on a tag mismatch. That covers a wrong key, altered bytes, or a body moved to another
     * fileId, type or seq, since the nonce and AAD bind all three.
     */
    fun open(fileKey: ByteArray, fileId: ByteArray, type: Int, seq: Long, body: ByteArray): ByteArray =
        gcm(Cipher.DECRYPT_MODE, fileKey, fileId, type, seq).doFinal(body)

    fun seal(fileKey: ByteArray, fileId: ByteArray, type: Int, seq: Long, body: ByteArray): ByteArray =
        gcm(Cipher.ENCRYPT_MODE, fileKey, fileId, type, seq).doFinal(body)

    /**
     * AES init throws unless fileKey is 16, 24 or 32 bytes long.
     */
    private fun gcm(mode: Int, fileKey: ByteArray, fileId: ByteArray, type: Int, seq: Long): Cipher {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(mode, SecretKeySpec(fileKey, "AES"), GCMParameterSpec(GCM_TAG_BITS, nonce(type, seq)))
        cipher.updateAAD(aad(fileId, type, seq))
        return cipher // JCA의 GCM은 암호문 뒤에 태그를 붙인다
    }

    private fun nonce(type: Int, seq: Long): ByteArray {
        val iv = ByteArray(12)
        // Byte 0 keeps META seq 0 and DATA seq 0 from sharing a nonce under one key. Bytes 1 to 3
        // stay zero.
        iv[0] = (if (type == TYPE_META) 0x80 else 0x00).toByte()
        putLong(iv, 4, seq)
        return iv
    }

    private fun aad(fileId: ByteArray, type: Int, seq: Long): ByteArray {
        // 16 + 1 + 8 = 25 bytes. fileId needs at least 16 bytes or arraycopy throws, and only the
        // low 8 bits of type are kept.
        val out = ByteArray(FILE_ID_LEN + 1 + 8)
        System.arraycopy(fileId, 0, out, 0, FILE_ID_LEN)
        out[FILE_ID_LEN] = type.toByte()
        putLong(out, FILE_ID_LEN + 1, seq)
        return out
    }

    private class Record(val type: Int, val body: ByteArray, val nextOffset: Int)

    /** offset의 레코드를 읽는다 - 레코드가 더는 없거나 잘렸으면 null. */
    private fun nextRecord(data: ByteArray, offset: Int): Record? {
        /**
         * Example: at offset 28 in a 40-byte file, the body starts at 33, so a length of 10
         * reaches 43 > 40 and gives null.
         */
        if (offset + RECORD_HEADER_LEN > data.size) return null
        val type = data[offset].toInt() and 0xFF
        val length = readInt(data, offset + 1)
        if (length < 0 || length > MAX_RECORD_BODY) return null
        val bodyOffset = offset + RECORD_HEADER_LEN
        if (bodyOffset + length > data.size) return null // 잘린 레코드: 커서 멈춤
        return Record(type, data.copyOfRange(bodyOffset, bodyOffset + length), bodyOffset + length)
    }

    /**
     * Returns an empty array for empty input without creating an Inflater. Otherwise it stops when
     * the stream finishes, or when no output comes and more input or a dictionary is needed.
     */
    private fun inflateRaw(data: ByteArray, maxPlainBytes: Long): ByteArray {
        if (data.isEmpty()) return ByteArray(0)
        val inflater = Inflater(true)
        try {
            inflater.setInput(data)
            val out = ByteArrayOutputStream(data.size * 4)
            val buf = ByteArray(64 * 1024)
            while (!inflater.finished()) {
                val n = inflater.inflate(buf)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break // 끝에서 잘린 스트림 - 복원된 부분에서 멈춘다
                }
                out.write(buf, 0, n)
                if (out.size() > maxPlainBytes) {
                    throw TlogFormatException("복호 상한(${maxPlainBytes}B) 초과")
                }
            }
            return out.toByteArray()
        } finally {
            inflater.end()
        }
    }

    /**
     * Big-endian: bytes 00 00 01 02 give 258. When the first byte's high bit is set the result is
     * negative, and callers treat that as end of records.
     */
    fun readInt(data: ByteArray, offset: Int): Int {
        var v = 0
        for (i in 0 until 4) {
            v = (v shl 8) or (data[offset + i].toInt() and 0xFF)
        }
        return v
    }

    /**
     * Big-endian with no bounds check. Callers make sure 8 bytes exist from offset.
     */
    fun readLong(data: ByteArray, offset: Int): Long {
        var v = 0L
        for (i in 0 until 8) {
            v = (v shl 8) or (data[offset + i].toLong() and 0xFF)
        }
        return v
    }

    fun putInt(data: ByteArray, offset: Int, value: Int) {
        for (i in 0 until 4) {
            data[offset + i] = ((value ushr (8 * (3 - i))) and 0xFF).toByte()
        }
    }

    /**
     * Inverse of readLong: the most significant byte goes first.
     */
    fun putLong(data: ByteArray, offset: Int, value: Long) {
        for (i in 0 until 8) {
            data[offset + i] = ((value ushr (8 * (7 - i))) and 0xFF).toByte()
        }
    }

    /**
     * Loops because read may return fewer bytes than asked. The count falls below length only when
     * the stream ends first.
     */
    fun readFully(input: InputStream, buffer: ByteArray, offset: Int, length: Int): Int {
        var total = 0
        while (total < length) {
            val read = input.read(buffer, offset + total, length - total)
            if (read < 0) break
            total += read
        }
        return total
    }

    // 스트림이 먼저 끝나면 읽은 만큼만 담은 배열을 돌려준다.
    fun readFully(input: InputStream, length: Int): ByteArray {
        // Example: asking for 10 bytes with 4 left returns a 4-byte copy.
        val buffer = ByteArray(length)
        val read = readFully(input, buffer, 0, length)
        if (read == length) return buffer
        return buffer.copyOf(read)
    }
}
