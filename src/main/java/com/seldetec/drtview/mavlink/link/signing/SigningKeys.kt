package com.seldetec.drtview.mavlink.link.signing

import app.telemetry2.DebugLog

import com.IxbeNex.MAVLinkPacket

import java.io.ByteArrayOutputStream
import java.security.SecureRandom

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 서명 키를 이름별로 보관한다.
 *
 * 키는 패스프레이즈에서 PBKDF2WithHmacSHA256(60만 회, 솔트 [PBKDF2_SALT], 32바이트)로
 * 파생하거나 16진수로 직접 넣는다.
 *
 * 디스크에는 **키 바이트만** [SigningKeyVaultHolder] 를 거쳐 쓴다.
 *
 * **스레드 안전.** 모든 상태는 내부 락으로 보호한다.
 */
object SigningKeys {
    const val PBKDF2_ITERATIONS = 600_000
    /**
     * Every passphrase-derived key depends on this salt, and the same passphrase yields a
     * different key if it changes. Keys already stored are raw bytes and are unaffected.
     */
    const val PBKDF2_SALT = "QGroundControl-MAVLink-Signing-v1"
    const val MIN_PASSPHRASE_LENGTH = 8
    const val MAX_KEYS = 64

    /**
     * 키 이름 목록. 목록이 바뀔 때마다 새 스냅샷을 내보낸다.
     */
    private val _keyNames = MutableStateFlow<List<String>>(emptyList())
    val keyNames: StateFlow<List<String>> = _keyNames.asStateFlow()

    private val lock = Any()
    private val random = SecureRandom()

    /** 한 서명 키. 이름, 키 바이트, 마지막으로 기록한 timestamp. */
    class Entry(val name: String, val key: ByteArray, var lastTimestamp: Long)

    private val entries = LinkedHashMap<String, Entry>()
    private var loaded = false

    /** 키 추가 결과. */
    enum class AddResult {
        OK,
        DUPLICATE_NAME,
        EMPTY_NAME,
        CAPACITY,
        PASSPHRASE_TOO_SHORT,
        BAD_HEX,
    }

    /** 키 개수. */
    fun count(): Int = synchronized(lock) { ensureLoaded(); entries.size }

    /** 키 이름 목록(추가 순). */
    fun names(): List<String> = synchronized(lock) { ensureLoaded(); entries.keys.toList() }

    fun contains(name: String): Boolean = synchronized(lock) { ensureLoaded(); entries.containsKey(name) }

    // Secrets

    /**
     * 16진수 32바이트 키를 저장한다.
     */
    fun addRawKey(name: String, hex: String): AddResult = synchronized(lock) {
        ensureLoaded()
        validateNewLocked(name)?.let { return it }
        val bytes = hexToBytesOrNull(hex.trim()) ?: return AddResult.BAD_HEX
        if (bytes.size != 32) {
            bytes.fill(0)
            return AddResult.BAD_HEX
        }
        // insertLocked stores a copy, so the local bytes can be zeroed right after.
        insertLocked(name, bytes)
        bytes.fill(0)
        saveLocked()
        publishLocked()
        return AddResult.OK
    }

    /**
     * 패스프레이즈로 키를 만들어 저장한다. [passphrase] 는 호출자가 들고 있으니
     * 다 쓰고 나면 [CharArray.fill] 로 덮어써야 한다.
     */
    fun addKey(name: String, passphrase: CharArray): AddResult {
        // Checked before taking the lock. The 600,000-iteration derivation below runs while
        // holding the lock, so other callers wait for it.
        if (passphrase.size < MIN_PASSPHRASE_LENGTH) return AddResult.PASSPHRASE_TOO_SHORT
        synchronized(lock) {
            ensureLoaded()
            validateNewLocked(name)?.let { return it }
            val key = deriveKey(passphrase, PBKDF2_ITERATIONS)
            insertLocked(name, key)
            key.fill(0)
            saveLocked()
            publishLocked()
        }
        return AddResult.OK
    }

    /**
     * 무작위 32바이트 키를 16진수로.
     *
     * 저장하지 않는다.
     */
    fun generateRandomHexKey(): String {
        val raw = ByteArray(32)
        random.nextBytes(raw)
        val hex = raw.toHex()
        raw.fill(0)
        return hex
    }

    /** 저장된 키를 16진수로. 없으면 null. */
    fun keyHex(name: String): String? = synchronized(lock) {
        ensureLoaded()
        return entries[name]?.let { it.key.toHex() }
    }

    /** 이름으로 키 바이트의 사본을 꺼낸다. 없으면 null. */
    fun keyBytes(name: String): ByteArray? = synchronized(lock) {
        ensureLoaded()
        return entries[name]?.key?.copyOf()
    }

    /** 이 키에 기록된 마지막 timestamp. 없으면 0. */
    fun lastTimestamp(name: String): Long = synchronized(lock) {
        ensureLoaded()
        return entries[name]?.lastTimestamp ?: 0L
    }

    /**
     * 여러 키의 timestamp 를 한 번에 갱신하고 디스크는 한 번만 쓴다. 유효하고 더
     * 새로운 값만 받아들인다.
     *
     * @return 하나라도 갱신했으면 true.
     */
    fun recordTimestamps(stamps: Map<String, Long>): Boolean {
        if (stamps.isEmpty()) return false
        var changed = false
        synchronized(lock) {
            ensureLoaded()
            for ((name, ts) in stamps) {
                val e = entries[name] ?: continue
                // Only strictly newer, valid values are kept. Equal or older stamps and unknown
                // names change nothing.
                if (MavlinkSigning.isValidTimestamp(ts) && ts > e.lastTimestamp) {
                    e.lastTimestamp = ts
                    changed = true
                }
            }
            // One write per batch, and none when nothing changed.
            if (changed) saveLocked()
        }
        return changed
    }

    /** 한 건 갱신한다. 호출마다 디스크를 쓰니 **자주 부르지 말 것** — 묶어서 [recordTimestamps]. */
    fun recordTimestamp(name: String, timestampUnits: Long): Boolean =
        recordTimestamps(mapOf(name to timestampUnits))

    fun removeKey(name: String) {
        synchronized(lock) {
            ensureLoaded()
            val removed = entries.remove(name) ?: return
            removed.key.fill(0)
            saveLocked()
            publishLocked()
        }
    }

    /** 키를 전부 지운다. */
    fun removeAllKeys() {
        synchronized(lock) {
            ensureLoaded()
            // An empty list needs no write and no new snapshot.
            if (entries.isEmpty()) return
            for (e in entries.values) e.key.fill(0)
            entries.clear()
            saveLocked()
            publishLocked()
        }
    }

    // 키 감지

    /**
     * 저장한 서명 키 중 서명된 [packet] 을 verify 하는 것을 찾아 [controller] 에 켠다.
     * 채널의 키 힌트가 있으면 그 키부터 시도한다.
     *
     * 컨트롤러가 이미 켜져 있거나, 자동 감지가 멈췄거나 쿨다운 중이면 아무것도 안 한다.
     * 맞는 키가 없으면 채널에 감지 실패를 기록한다.
     *
     * @return 켠 키의 이름, 없으면 null.
     */
    fun tryDetectKey(controller: SigningController, packet: MAVLinkPacket): String? {
        if (!MavlinkSigning.isMessageSigned(packet)) return null
        if (controller.isEnabled) return null
        val detect = controller.channel.detectSnapshot()
        if (detect.autoDetectSuspended || detect.inCooldown) return null
        // Any key detected here is enabled with STRICT unsigned acceptance.
        val policy = MavlinkSigning.UnsignedAcceptancePolicy.STRICT
        val keyHint = detect.keyHint
        // Names are snapshotted under the lock, and each key is fetched separately. A key removed
        // in between returns null and is skipped, and verification runs without holding the lock.
        val orderedNames = synchronized(lock) {
            ensureLoaded()
            val ordered = ArrayList(entries.keys)
            // The hint moves to the front only if it is still a stored key name.
            if (keyHint.isNotEmpty() && ordered.remove(keyHint)) ordered.add(0, keyHint)
            ordered
        }
        for (name in orderedNames) {
            val bytes = keyBytes(name) ?: continue
            try {
                if (!MavlinkSigning.verifySignature(bytes, packet) ||
                    !controller.initSigningImmediate(bytes, policy, name)
                ) {
                    continue
                }
                controller.channel.clearDetectCooldown()
                DebugLog.addEntry("INFO", "MAVLink 서명 키 자동 감지 — 링크 ${controller.linkId}, 키 '$name'")
            } finally {
                // Runs before the return below, so the copied key bytes are zeroed on success as
                // well as on failure.
                bytes.fill(0)
            }
            return name
        }
        // Also reached when no keys are stored, and when a key verifies but initSigningImmediate
        // refuses it.
        controller.channel.recordDetectMiss()
        return null
    }

    private fun insertLocked(name: String, key: ByteArray) {
        entries[name] = Entry(name, key.copyOf(), 0L)
    }

    private fun validateNewLocked(name: String): AddResult? = when {
        name.isBlank() -> AddResult.EMPTY_NAME
        entries.size >= MAX_KEYS -> AddResult.CAPACITY
        entries.containsKey(name) -> AddResult.DUPLICATE_NAME
        else -> null
    }

    /** PBKDF2WithHmacSHA256 으로 32바이트 키를 파생한다. */
    fun deriveKey(passphrase: CharArray, iterations: Int): ByteArray {
        val spec = PBEKeySpec(
            passphrase,
            PBKDF2_SALT.toByteArray(Charsets.UTF_8),
            iterations,
            256, // PBKDF2 키 길이는 비트
        )
        try {
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            return factory.generateSecret(spec).encoded
        } finally {
            // PBEKeySpec keeps its own copy of the password. This clears that copy, and the
            // caller's array is left untouched.
            spec.clearPassword()
        }
    }

    // 영속화 — 전부 [SigningKeyVaultHolder] 를 거친다.

    private fun publishLocked() {
        // Publishes a copy, so collectors never see later changes to entries.
        _keyNames.value = entries.keys.toList()
    }

    private fun ensureLoaded() {
        if (!loaded) reload()
    }

    /**
     * 볼트에서 키 목록을 다시 읽는다.
     *
     * 볼트를 못 읽거나 형식이 깨졌으면 빈 목록으로 계속한다.
     */
    fun reload() = synchronized(lock) {
        for (e in entries.values) e.key.fill(0)
        entries.clear()
        // Set before the read, so a vault that fails or is corrupt is not re-read on every call.
        // It stays empty until reload is called again.
        loaded = true
        val blob = try {
            SigningKeyVaultHolder.INSTANCE.get().read()
        } catch (e: SigningKeyVaultException) {
            DebugLog.addEntry("ERROR", "서명 키 저장소를 읽지 못했다 — ${e.message}")
            null
        }
        if (blob != null) {
            if (!decodeInto(blob, entries)) {
                // 포맷이 깨졌다 — 이미 풀린 항목도 살리지 않고 비운다.
                DebugLog.addEntry("ERROR", "서명 키 저장소 형식이 깨졌다 — 키 목록을 비운 채 계속한다")
                for (e in entries.values) e.key.fill(0)
                entries.clear()
            }
            blob.fill(0)
        }
        publishLocked()
    }

    /** 묶음을 풀어 [out] 에 넣는다. 이름이 비었거나 겹치는 항목은 건너뛴다. 형식이 어긋나면 false. */
    private fun decodeInto(blob: ByteArray, out: MutableMap<String, Entry>): Boolean {
        val magic = BLOB_MAGIC.toByteArray(Charsets.UTF_8)
        if (blob.size < magic.size + 2) return false
        for (i in magic.indices) if (blob[i] != magic[i]) return false
        var pos = magic.size
        fun remaining() = blob.size - pos
        if (remaining() < 2) return false
        val count = readShortBE(blob, pos).also { pos += 2 }
        if (count > MAX_KEYS) return false
        for (i in 0 until count) {
            if (remaining() < 2) return false
            val nameLen = readShortBE(blob, pos).also { pos += 2 }
            // Each entry needs its name bytes, a 32-byte key and an 8-byte timestamp. A one-byte
            // name needs 2 + 1 + 32 + 8 = 43 bytes.
            if (remaining() < nameLen + 32 + 8) return false
            val name = String(blob, pos, nameLen, Charsets.UTF_8).also { pos += nameLen }
            val key = blob.copyOfRange(pos, pos + 32)
            pos += 32
            val rawStamp = readLongBE(blob, pos).also { pos += 8 }
            // 디스크 바이트는 신뢰하지 않는다 — 믿을 수 없는 시각은 0 으로 되돌린다.
            val stamp = if (MavlinkSigning.isTrustedPersistedTimestamp(rawStamp)) {
                rawStamp
            } else {
                DebugLog.addEntry("WARN", "서명 키 '$name' 의 저장 timestamp 를 이력으로 쓸 수 없다 — 현재 시각 기준으로 다시 시작한다")
                0L
            }
            // A skipped entry has already advanced pos, so the entries after it stay aligned.
            if (name.isEmpty() || out.containsKey(name)) {
                key.fill(0)
                continue
            }
            out[name] = Entry(name, key, stamp)
        }
        return true
    }

    /** 디스크에 쓰고 끝나면 평문 묶음을 바로 덮어쓴다. 실패는 로그만 남기고 메모리의 키는 그대로 둔다. */
    private fun saveLocked() {
        // If the write fails, the in-memory keys stay current and the disk copy is stale until the
        // next successful save.
        val blob = encodeLocked()
        try {
            SigningKeyVaultHolder.INSTANCE.get().write(blob)
        } catch (e: SigningKeyVaultException) {
            DebugLog.addEntry("ERROR", "서명 키 저장 실패 — ${e.message}")
        } finally {
            blob.fill(0)
        }
    }

    private fun encodeLocked(): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(BLOB_MAGIC.toByteArray(Charsets.UTF_8))
        // Written as 16 bits. validateNewLocked caps entries at MAX_KEYS (64), so the count fits.
        out.writeShortBE(entries.size)
        for (e in entries.values) {
            val nameBytes = e.name.toByteArray(Charsets.UTF_8)
            out.writeShortBE(nameBytes.size)
            out.write(nameBytes)
            out.write(e.key)
            out.writeLongBE(e.lastTimestamp)
        }
        return out.toByteArray()
    }

    private fun hexToBytesOrNull(hex: String): ByteArray? {
        // Odd lengths are rejected. Non-hex characters such as an "0x" prefix make Character.digit
        // return -1, which also yields null.
        if (hex.length % 2 != 0) return null
        val out = ByteArray(hex.length / 2)
        for (i in out.indices) {
            val hi = Character.digit(hex[i * 2], 16)
            val lo = Character.digit(hex[i * 2 + 1], 16)
            if (hi < 0 || lo < 0) return null
            out[i] = ((hi shl 4) or lo).toByte()
        }
        return out
    }

    private fun ByteArray.toHex(): String {
        val builder = StringBuilder(size * 2)
        for (b in this) {
            // Masking with 0xff before the shift stops sign extension. Byte -1 becomes 0xff, which
            // gives "ff".
            builder.append(HEX_DIGITS[(b.toInt() and 0xff) ushr 4])
            builder.append(HEX_DIGITS[b.toInt() and 0xf])
        }
        return builder.toString()
    }

    private fun readLongBE(bytes: ByteArray, offset: Int): Long {
        var value = 0L
        for (i in 0 until 8) {
            // Masking with 0xffL keeps a negative byte from filling the upper bits with ones.
            value = (value shl 8) or (bytes[offset + i].toLong() and 0xffL)
        }
        return value
    }

    private fun readShortBE(bytes: ByteArray, offset: Int): Int =
        ((bytes[offset].toInt() and 0xff) shl 8) or (bytes[offset + 1].toInt() and 0xff)

    private fun ByteArrayOutputStream.writeLongBE(value: Long) {
        for (i in 7 downTo 0) {
            write(((value ushr (i * 8)) and 0xffL).toInt())
        }
    }

    private fun ByteArrayOutputStream.writeShortBE(value: Int) {
        write((value ushr 8) and 0xff)
        write(value and 0xff)
    }

    /** 저장 묶음의 매직. */
    private const val BLOB_MAGIC = "DRTSIGN1"

    private const val HEX_DIGITS = "0123456789abcdef"
}
