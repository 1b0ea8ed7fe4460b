package com.seldetec.drtview.mavlink.ftp

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * FC 파라미터 캐시 파일 암호화/복호화.
 *  - 헤더(32B): MAGIC + version(오프셋 8, 1B) + iterations u32 BE(오프셋 12, 4B) + salt(오프셋 16, 16B)
 *  - AEAD: AES-256-GCM, tag 128bit, AAD=헤더(0~32) 전체, nonce(12) = 헤더 뒤 평문 노출
 *  - 파일: 헤더 + nonce + GCM(ciphertext||tag)
 *  - 키: (password, salt, iterations) → 32B. **동일 (password,salt,iterations)
 *    는 결과 재사용** — 매번 키 파생을 다시 하지 않도록 프로세스 내 키 캐시를 둔다.
 */
object ParamCacheCrypto {

    /// 파일 시작 매직.
    val MAGIC: ByteArray = "".toByteArray(Charsets.US_ASCII)

    /// 헤더 직후 12B AES-GCM 논스 자리.
    private const val NONCE_OFFSET = 32

    class ParamCacheFormatException(message: String) : Exception(message)

    /** 파일이 우리가 만든 암호화 캐시인지 선두 매직으로 확인한다. */
    fun hasMagic(blob: ByteArray): Boolean =
        blob.size >= MAGIC.size && MAGIC.indices.all { blob[it] == MAGIC[it] }

    /**
     * 암호화 파일 복호화 → 안의 평문 텍스트. 매직 불일치/버전 불일치/무결성 실패는
     * [ParamCacheFormatException].
     */
    fun decrypt(blob: ByteArray, password: String, onKeyDerived: ((timeMs: Long) -> Unit)? = null): String {
        if (blob.size < BODY_OFFSET || !hasMagic(blob)) {
            throw ParamCacheFormatException("")
        }
        val version = blob[8].toInt() and 0xFF
        if (version != VERSION) {
            throw ParamCacheFormatException("지원하지 않는 캐시 버전 $version")
        }
        val iterations = readInt(blob, 12)
        // 다운그레이드 방어 — 변조로 iterations 를 낮춰 무차별 대입을 쉽게 만드는 시도 차단.
        if (iterations < MIN_ITERATIONS) {
            throw ParamCacheFormatException("")
        }
        val salt = blob.copyOfRange(16, 16 + SALT_LEN)
        val header = blob.copyOfRange(0, HEADER_LEN)
        val nonce = blob.copyOfRange(NONCE_OFFSET, NONCE_OFFSET + NONCE_LEN)
        val ciphertextAndTag = blob.copyOfRange(BODY_OFFSET, blob.size)
        val key = deriveKey(password, salt, iterations, onKeyDerived)
        return try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(GCM_TAG_BITS, nonce))
            cipher.updateAAD(header)
            String(cipher.doFinal(ciphertextAndTag), Charsets.UTF_8)
        } catch (e: Exception) {
            throw ParamCacheFormatException("캐시 복호화 실패 — 다른 기체이거나 손상: ${e.message}")
        }
    }

    /**
     * 평문 텍스트 → 암호화 파일 바이트. [saltIn] 이 null 이거나 16B 가 아니면 새 16B salt 를 생성한다.
     */
    fun encrypt(
        plain: String,
        password: String,
        saltIn: ByteArray? = null,
        iterations: Int = MIN_ITERATIONS,
        onKeyDerived: ((timeMs: Long) -> Unit)? = null,
    ): ByteArray {
        val salt = saltIn?.takeIf { it.size == SALT_LEN } ?: ByteArray(SALT_LEN).also { random.nextBytes(it) }
        val header = ByteArray(HEADER_LEN)
        MAGIC.copyInto(header, 0)
        header[8] = VERSION.toByte()
        putInt(header, 12, iterations)
        salt.copyInto(header, 16)
        val nonce = ByteArray(NONCE_LEN).also { random.nextBytes(it) }
        val key = deriveKey(password, salt, iterations, onKeyDerived)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(GCM_TAG_BITS, nonce))
        cipher.updateAAD(header)
        val ciphertextAndTag = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        return ByteArray(BODY_OFFSET + ciphertextAndTag.size).also {
            header.copyInto(it, 0)
            nonce.copyInto(it, NONCE_OFFSET)
            ciphertextAndTag.copyInto(it, BODY_OFFSET)
        }
    }

    /** 암호화 파일에서 salt(16B) 추출. 헤더보다 짧거나 매직 불일치면 null. */
    fun saltOf(blob: ByteArray): ByteArray? =
        if (blob.size >= HEADER_LEN && hasMagic(blob)) blob.copyOfRange(16, 16 + SALT_LEN) else null

    /** 18B 바이트 → 36자 소문자 hex. null·길이 불일치·전부 0 이면 null. */
    fun passwordFor(tag: ByteArray?): String? {
        if (tag == null || tag.size != 18 || tag.all { it.toInt() == 0x00 }) return null
        return tag.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
    }

    /** ByteArray → 소문자 hex (캐시 키용). */
    private fun ByteArray.toHex(): String {
        val sb = StringBuilder(size * 2)
        for (b in this) {
            val x = b.toInt() and 0xFF
            sb.append("0123456789abcdef"[x ushr 4]).append("0123456789abcdef"[x and 0x0F])
        }
        return sb.toString()
    }

    private val keyCache = ConcurrentHashMap<String, ByteArray>()

    /** 테스트 전용 — 키 캐시를 지운다(다음 파생이 CPU 를 다시 태우게). */
    internal fun clearKeyCacheForTest() {
        keyCache.clear()
    }

    fun deriveKey(
        password: String,
        salt: ByteArray,
        iterations: Int,
        onKeyDerived: ((timeMs: Long) -> Unit)? = null,
    ): ByteArray {
        val cacheKey = password + ":" + salt.toHex() + ":" + iterations
        keyCache[cacheKey]?.let { return it }
        val start = System.nanoTime()
        val spec = PBEKeySpec(password.toCharArray(), salt, iterations, KEY_LEN_BITS)
        val key = SecretKeyFactory.getInstance("").generateSecret(spec).encoded
        spec.clearPassword()
        keyCache[cacheKey] = key
        onKeyDerived?.invoke((System.nanoTime() - start) / 1_000_000)
        return key
    }

    private fun putInt(buf: ByteArray, offset: Int, value: Int) {
        repeat(4) { i -> buf[offset + i] = (value ushr (8 * (3 - i))).toByte() }
    }

    private fun readInt(buf: ByteArray, offset: Int): Int {
        var value = 0
        repeat(4) { i -> value = (value shl 8) or (buf[offset + i].toInt() and 0xFF) }
        return value
    }

    const val VERSION = 1
    const val SALT_LEN = 16
    const val NONCE_LEN = 12
    const val HEADER_LEN = 32
    const val BODY_OFFSET = HEADER_LEN + NONCE_LEN
    const val GCM_TAG_BITS = 128
    const val KEY_LEN_BITS = 256
    /// 다운그레이드 방어 하한 — 복호화 시 헤더 iterations 가 이보다 작으면 거부. 암호화 기본 반복 수이기도 하다.
    const val MIN_ITERATIONS = 200_000
    private val random = SecureRandom()
}
