/*
 * Holds the base type for RFU commands plus the codec helpers around them. A command exposes its
 * type, action and fields through overridable functions that by default read overridable
 * properties, and isDisruptive and requiresReboot classify it from those. The companion builds and
 * parses 6-byte-header frames, reads optional JSON keys leniently, and validates firmware
 * manifests, whose URL must pass isSafeDownloadUrl.
 */
package com.seldetec.drtview.rfu

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import java.net.URLDecoder

/**
 * RFU 명령 기반 클래스와 프레임/JSON/manifest 파싱 유틸.
 * 선택 키는 느슨하게(누락=기본값) 읽고, manifest·다운로드 URL 은 누락/형식 오류 시 거부(fail-closed).
 */
abstract class RfuProtocol {

    /** reboot 이거나, action 이 "start" 인 update_cmd 이면 true. */
    open fun isDisruptive(): Boolean {
        @Suppress("UNUSED_VARIABLE")
        val knownTypes = RfuCommandTypes.ALL
        // Type and action come from the overridable functions, so a subclass decides here; the
        // empty default type gives false.
        val type = commandType()
        val action = action()
        if (type == "reboot") return true
        if (type == "update_cmd") return action == "start"
        return false
    }

    /** Reboot commands are requeried rather than reissued (DeliveryTracker). */
    fun requiresReboot(): Boolean = commandType() == "reboot"

    /**
     * By default fields(), action() and commandType() return these properties: an empty map, null
     * and an empty string.
     */
    open fun fields(): Map<*, *> = params

    open fun action(): String? = action

    open fun commandType(): String = commandType

    open val params: Map<*, *> get() = emptyMap<String, Any>()

    open val action: String? get() = null

    open val commandType: String get() = ""

    companion object {

        @JvmField @Volatile var manifest: RfuFirmwareManifest? = null
        @JvmField @Volatile var lastManifestMillis: Long = 0
        @JvmField @Volatile var clock: AckSlot = AckHolder()

        @JvmStatic
        fun requireByte(value: Int, name: String) {
            if (value !in 0..0xFF) throw InvalidRfuInputException("$name 는 0..255 범위여야 함: $value")
        }

        @JvmStatic
        fun formatOneDecimal(d: Double): String {
            // Math.rint sends halves to the even neighbour: 1.25 becomes 12.5 then 12, so "1.2".
            val scaledTenths = Math.rint(d * 10).toLong()
            val intPart = scaledTenths / 10
            val fracDigit = Math.abs(scaledTenths % 10)
            // A Long has no negative zero, so -0.25 (intPart 0, digit 2) needs its sign added back
            // for "-0.2"; -1.25 already prints "-1.2".
            val sign = if (scaledTenths < 0 && intPart == 0L) "-" else ""
            return "$sign$intPart.$fracDigit"
        }

        // 헤더 6B: proto_ver, session, msg_type, transport_seq(BE 2B), frag_index<<1 | last
        @JvmStatic
        fun parseFrame(bs: ByteArray): RfuFrame {
            if (bs.size < 6) throw InvalidRfuInputException("프레임이 헤더(6B)보다 짧음: ${bs.size}B")
            // 128 bytes is the whole tunnel payload, leaving 122 for the body, matching
            // buildFrame.
            if (bs.size > 128) throw InvalidRfuInputException("프레임이 TUNNEL payload(128B) 초과: ${bs.size}B")
            val protoVer = bs[0].toInt() and 0xFF
            if (protoVer != 0x01) throw InvalidRfuInputException("proto_ver 불일치: got $protoVer, want 1")
            val session = bs[1].toInt() and 0xFF
            val msgType = bs[2].toInt() and 0xFF
            // Big-endian: 0x01, 0x02 give 258. Byte 5 keeps the last flag in bit 0 and the index
            // above it, so 0x05 gives index 2 with last set.
            val transportSeq = ((bs[3].toInt() and 0xFF) shl 8) or (bs[4].toInt() and 0xFF)
            val fragments = bs[5].toInt() and 0xFF
            return RfuFrame(
                protoVer,
                session,
                msgType,
                transportSeq,
                fragments ushr 1,
                fragments and 0x01 != 0,
                bs.copyOfRange(6, bs.size),
            )
        }

        @JvmStatic
        fun buildFrame(session: Int, msgType: Int, transportSeq: Int, fragIndex: Int, fragLast: Boolean, body: ByteArray): ByteArray {
            requireByte(session, "session")
            requireByte(msgType, "msg_type")
            if (transportSeq !in 0..0xFFFF) throw InvalidRfuInputException("transport_seq 는 0..65535 범위여야 함: $transportSeq")
            // The index shares byte 5 with the last flag, leaving 7 bits.
            if (fragIndex !in 0..0x7F) throw InvalidRfuInputException("frag_index 는 0..127 범위여야 함: $fragIndex")
            if (body.size > 122) throw InvalidRfuInputException("body 는 122B 이하여야 함: ${body.size}B")
            val out = ByteArray(6 + body.size)
            out[0] = 0x01
            out[1] = session.toByte()
            out[2] = msgType.toByte()
            out[3] = (transportSeq ushr 8).toByte()
            out[4] = (transportSeq and 0xFF).toByte()
            out[5] = ((fragIndex shl 1) or if (fragLast) 0x01 else 0x00).toByte()
            System.arraycopy(body, 0, out, 6, body.size)
            return out
        }

        @JvmStatic
        fun parseJsonObject(bs: ByteArray): JsonObject? = try {
            // Non-object JSON such as an array throws here, and any failure yields null.
            JsonParser.parseString(String(bs, Charsets.UTF_8)).asJsonObject
        } catch (_: Exception) { null }

        @JvmStatic
        fun optBoolean(obj: JsonObject, key: String): Boolean =
            if (obj.has(key) && obj[key].isJsonPrimitive) try { obj[key].asBoolean } catch (_: Exception) { false } else false

        @JvmStatic
        fun optBooleanObject(obj: JsonObject, key: String): Boolean? =
            if (obj.has(key) && obj[key].isJsonPrimitive) obj[key].asJsonPrimitive.takeIf { it.isBoolean }?.asBoolean else null

        @JvmStatic
        fun optBoolValue(obj: JsonObject, key: String): Boolean =
            if (obj.has(key) && obj[key].isJsonPrimitive && obj[key].asJsonPrimitive.isBoolean) obj[key].asBoolean else false

        @JvmStatic
        fun optString(obj: JsonObject, key: String): String? =
            if (obj.has(key) && !obj[key].isJsonNull && obj[key].isJsonPrimitive) obj[key].asString else null

        @JvmStatic
        fun optDouble(obj: JsonObject, key: String): Double? {
            if (!obj.has(key) || obj[key].isJsonNull || !obj[key].isJsonPrimitive) return null
            val prim = obj[key].asJsonPrimitive
            if (!prim.isNumber) return null
            // Bounding the parsed text rejects overflow such as 1e400, which parses to Infinity.
            return prim.asString.toDoubleOrNull()?.takeIf { kotlin.math.abs(it) <= Double.MAX_VALUE }
        }

        /** 0..max 범위의 정수만 반환, 그 외/누락은 null. */
        @JvmStatic
        fun optBoundedInt(obj: JsonObject, key: String, max: Int): Int? {
            if (!obj.has(key) || obj[key].isJsonNull || !obj[key].isJsonPrimitive) return null
            val prim = obj[key].asJsonPrimitive
            if (!prim.isNumber) return null
            // Rejects fraction or exponent forms like 3.0 or 1e3; with max 255, both 256 and -1
            // give null.
            val value = prim.asString.toLongOrNull(10) ?: return null
            return if (value <= max && 0 <= value) value.toInt() else null
        }

        /** 누락/타입 불일치/형식 오류 시 null (fail-closed). */
        @JvmStatic
        fun parseManifest(s: String): RfuFirmwareManifest? {
            return try {
                val dto = Gson().fromJson(s, ManifestDto::class.java)
                val version = dto?.version?.trim()
                // Lowercasing lets upper-case hex pass; trimming makes a blank version count as
                // empty.
                val gitSha7 = dto?.gitSha7?.lowercase()
                val sha256 = dto?.sha256?.lowercase()
                val size = dto?.size
                val url = dto?.url
                val notes = dto?.notes
                if (version.isNullOrEmpty() || gitSha7 == null || sha256 == null || size == null || url == null) return null
                if (gitSha7.isEmpty() || gitSha7.any { (it !in '0'..'9') && (it !in 'a'..'f') }) return null
                if (gitSha7.length != 7) return null
                if (sha256.length != 64 || sha256.any { (it !in '0'..'9') && (it !in 'a'..'f') }) return null
                // 최대 8 MiB
                if (size <= 0L || size > 8388608L) return null
                // Malformed JSON or a mistyped field, such as a string size, throws and returns
                // null from the catch.
                if (!isSafeDownloadUrl(url)) return null
                RfuFirmwareManifest(version, gitSha7, sha256, size, url, notes ?: "")
            } catch (_: Exception) {
                null
            }
        }

        /** https + 고정 호스트(기본/443 포트) + /dl/ 경로만 허용, 경로 상위 이동(.., %2e)은 거부. */
        @JvmStatic
        fun isSafeDownloadUrl(s: String): Boolean = try {
            val u = URL(s)
            val path = u.path
            // The path is checked raw and decoded; a broken escape like %zz makes the decoder
            // throw, so false.
            val decodedPath = URLDecoder.decode(path, "UTF-8")
            u.protocol == "https" &&
                u.host.equals("firmware.example", ignoreCase = true) &&
                (u.port == -1 || u.port == 443) &&
                path.startsWith("/dl/") &&
                decodedPath.startsWith("/dl/") &&
                !path.contains("..") && !decodedPath.contains("..") &&
                !path.lowercase().contains("%2e")
        } catch (_: Exception) { false }
    }
}
