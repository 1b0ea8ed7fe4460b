/*
 * Defines the persisted settings for each link transport (UDP, TCP, serial, Bluetooth, log replay)
 * as a sealed family that kotlinx.serialization encodes as JSON, with a "type" key naming the
 * subclass. Shared fields are changed through copy-based helpers that dispatch on the concrete
 * subclass, and runtime-only markers are kept out of the stored form. Saving wraps the non-dynamic
 * entries in an Envelope stamped with FORMAT_VERSION. Loading first rewrites the raw JSON (legacy
 * Forwarding entries become UDP, the TCP autoReconnect flag becomes autoConnect) and then decodes
 * the whole envelope. If that fails it decodes entry by entry, and if that also fails it falls
 * back to the old plain-text format.
 */
package com.seldetec.drtview.mavlink.link.core

import app.telemetry2.DebugLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Sealed hierarchy of link configurations.
 *
 * Each configuration holds the transport-specific parameters needed to
 * establish a link.
 */
@Serializable
sealed class LinkConfiguration {

    /**
     * Every subclass overrides these three as constructor properties, so they are serialized and
     * can be changed by the copy-based helpers below.
     */
    abstract val name: String
    abstract val isHighLatency: Boolean
    abstract val autoConnect: Boolean

    /** Runtime-only marker; never persisted. [serializeList] filters these out. */
    @Transient
    open val isDynamic: Boolean = false

    /** Runtime-only forwarding marker; never persisted. */
    @Transient
    open val isForwarding: Boolean = false

    /**
     * Migrated Forwarding profiles arrive here with localPort 0 and at most one target; freshly
     * created UDP links default to port 14550 with multicast on.
     */
    @Serializable
    @SerialName("Udp")
    data class Udp(
        override val name: String = "UDP Link",
        override val isHighLatency: Boolean = false,
        override val autoConnect: Boolean = false,
        val localPort: Int = 14550,
        val targetHosts: List<UdpTarget> = emptyList(),
        val multicastEnabled: Boolean = true,
        val multicastGroup: String = "224.0.0.1",
        @Transient override val isDynamic: Boolean = false,
        /** Forwarding link marker. NOT persisted; in-memory only. */
        @Transient override val isForwarding: Boolean = false,
        /** SiYi 프로브 사용 여부. 기본값 OFF. */
        val siyiProbe: Boolean = false,
    ) : LinkConfiguration() {
        companion object {
            /**
             * "host:port" / "[ipv6]:port" / "host(IPv6리터럴)" 문자열을 (host, port)로 파싱.
             * 예: "203.0.113.10:14550".
             * 콜론이 정확히 하나일 때만 host:port 로 보고, 그 외(콜론 없음 또는 IPv6 리터럴)는 문자열 전체를 host 로 본다.
             * 포트 생략 시 [defaultPort]. 호스트를 못 추출하거나 지정된 포트가 1..65535 밖이면 null.
             */
            fun parseHostPort(text: String, defaultPort: Int): Pair<String, Int>? {
                // Surrounding whitespace is ignored, so " host:1 " parses the same as "host:1";
                // text that is empty after trimming yields null.
                val s = text.trim()
                if (s.isEmpty()) return null
                return when {
                    // Bracket form, e.g. "[::1]:14550": end is 4, host is "::1", port is 14550.
                    // "[]" gives end 1 and returns null, and a string with no ']' gives end -1 and
                    // also returns null.
                    s.startsWith("[") -> {
                        val end = s.indexOf(']')
                        if (end <= 1) null else {
                            val host = s.substring(1, end)
                            // After the ']' an optional ':' is removed; if the rest is not an
                            // integer (for example empty, as in "[::1]"), defaultPort is used,
                            // while "[::1]:70000" parses but fails the range check and yields
                            // null.
                            val port = s.substring(end + 1).removePrefix(":").toIntOrNull() ?: defaultPort
                            if (port in 1..65535) host to port else null
                        }
                    }
                    s.count { it == ':' } == 1 -> {
                        val (h, p) = s.split(":", limit = 2)
                        if (h.isBlank()) null
                        else p.toIntOrNull()?.takeIf { it in 1..65535 }?.let { h to it }
                    }
                    else -> s to defaultPort   // 콜론 없음 또는 IPv6 리터럴
                }
            }
        }
    }

    /**
     * An empty host is a valid stored value; nothing here checks that a host was entered before
     * the link is used.
     */
    @Serializable
    @SerialName("Tcp")
    data class Tcp(
        override val name: String = "TCP Link",
        override val isHighLatency: Boolean = false,
        override val autoConnect: Boolean = false,
        val host: String = "",
        val port: Int = 5760,
        @Transient override val isDynamic: Boolean = false,
    ) : LinkConfiguration()

    /**
     * Line parameters are stored as plain Int codes whose values match the constants in the
     * companion object, so stored files keep those numbers.
     */
    @Serializable
    @SerialName("Serial")
    data class Serial(
        override val name: String = "Serial Link",
        override val isHighLatency: Boolean = false,
        override val autoConnect: Boolean = false,
        val portName: String = "",
        val portDisplayName: String = "",
        val baudRate: Int = 57600,
        val dataBits: Int = 8,
        val stopBits: Int = 1,            // 1, 2, or 3 (1.5)
        val parity: Int = 0,              // 0=None, 1=Odd, 2=Even, 3=Mark, 4=Space
        val flowControl: Int = 0,         // 0=None, 1=RTS/CTS, 2=XON/XOFF
        val usbDirect: Boolean = false,
        val dtrForceLow: Boolean = false, // true: keep DTR de-asserted
        @Transient override val isDynamic: Boolean = false,
        // 런타임 전용 USB 장치 id (직렬화 제외).
        @Transient val usbDeviceId: Int = -1,
    ) : LinkConfiguration() {
        /**
         * The stop-bit code 3 stands for 1.5 stop bits, which is why STOP_ONE_POINT_FIVE is not
         * numerically 1.5.
         */
        companion object {
            const val PARITY_NONE = 0
            const val PARITY_ODD = 1
            const val PARITY_EVEN = 2
            const val PARITY_MARK = 3
            const val PARITY_SPACE = 4

            const val FLOW_NONE = 0
            const val FLOW_RTS_CTS = 1
            const val FLOW_XON_XOFF = 2

            const val STOP_ONE = 1
            const val STOP_TWO = 2
            const val STOP_ONE_POINT_FIVE = 3
        }
    }

    /**
     * Entries of this type are removed when a file with version below 2 is loaded, so older
     * Bluetooth profiles have to be added again.
     */
    @Serializable
    @SerialName("Bluetooth")
    data class Bluetooth(
        override val name: String = "Bluetooth Link",
        override val isHighLatency: Boolean = false,
        override val autoConnect: Boolean = false,
        val deviceName: String = "",
        val address: String = "",
        @Transient override val isDynamic: Boolean = false,
    ) : LinkConfiguration()

    /**
     * The legacy plain-text reader never produces this type; only JSON files can restore a replay
     * link.
     */
    @Serializable
    @SerialName("LogReplay")
    data class LogReplay(
        override val name: String = "Log Replay",
        override val isHighLatency: Boolean = false,
        override val autoConnect: Boolean = false,
        val logFilename: String = "",
        @Transient override val isDynamic: Boolean = false,
    ) : LinkConfiguration() {
        /**
         * Strips directories written with either separator: "/sdcard/logs/a.tlog" and
         * "C:\\logs\\a.tlog" both give "a.tlog", and a name with no separator is returned
         * unchanged.
         */
        val logFilenameShort: String
            get() = logFilename.substringAfterLast('/').substringAfterLast('\\')
    }

    // ── Quick operations ──────────────────────────────────────────────────────

    fun withName(name: String): LinkConfiguration = when (this) {
        is Udp -> copy(name = name)
        is Tcp -> copy(name = name)
        is Serial -> copy(name = name)
        is Bluetooth -> copy(name = name)
        is LogReplay -> copy(name = name)
    }

    /**
     * Like withName and withAutoConnect, this dispatches to each data class's own copy because the
     * sealed base has none. The when is exhaustive, so a new subclass fails to compile until it is
     * added to every helper.
     */
    fun withHighLatency(isHighLatency: Boolean): LinkConfiguration = when (this) {
        is Udp -> copy(isHighLatency = isHighLatency)
        is Tcp -> copy(isHighLatency = isHighLatency)
        is Serial -> copy(isHighLatency = isHighLatency)
        is Bluetooth -> copy(isHighLatency = isHighLatency)
        is LogReplay -> copy(isHighLatency = isHighLatency)
    }

    fun withAutoConnect(autoConnect: Boolean): LinkConfiguration = when (this) {
        is Udp -> copy(autoConnect = autoConnect)
        is Tcp -> copy(autoConnect = autoConnect)
        is Serial -> copy(autoConnect = autoConnect)
        is Bluetooth -> copy(autoConnect = autoConnect)
        is LogReplay -> copy(autoConnect = autoConnect)
    }

    /**
     * Derived on each read from the runtime subclass rather than stored, so it cannot disagree
     * with the object's actual class.
     */
    val type: LinkType
        get() = when (this) {
            is Udp -> LinkType.Udp
            is Tcp -> LinkType.Tcp
            is Serial -> LinkType.Serial
            is Bluetooth -> LinkType.Bluetooth
            is LogReplay -> LinkType.LogReplay
        }

    /**
     * Returns a new instance with the marker set, leaving the receiver unchanged. serializeList
     * will then omit it. Other transient values such as Udp.isForwarding or Serial.usbDeviceId
     * carry over through copy.
     */
    fun asDynamic(): LinkConfiguration = when (this) {
        is Udp -> copy(isDynamic = true)
        is Tcp -> copy(isDynamic = true)
        is Serial -> copy(isDynamic = true)
        is Bluetooth -> copy(isDynamic = true)
        is LogReplay -> copy(isDynamic = true)
    }

    // ── Simple string-based persistence ───────────────────────────────────────

    companion object {
        // Version written by serializeList. Files with a version below 2 have
        // their Bluetooth entries dropped — see deserializeList.
        const val FORMAT_VERSION = 5

        // 레거시 Forwarding 프로파일(name/host/port)은 UDP 설정으로 이관된다.
        private const val LEGACY_FORWARDING_TYPE = "Forwarding"
        // TCP 프로파일의 레거시 자동 재연결 키. 켜져 있던 프로파일은 autoConnect=true 로 이관한다.
        private const val LEGACY_TCP_AUTO_RECONNECT_KEY = "autoReconnect"

        /**
         * The discriminator name "type" is what both migration passes inspect in the raw JSON.
         * ignoreUnknownKeys lets leftover keys (such as a false autoReconnect) pass decoding, and
         * encodeDefaults writes every field so stored files are complete.
         */
        private val json: Json = Json {
            classDiscriminator = "type"
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        /**
         * Legacy plain-text link config format:
         *   "name=X\ntype=Y\ntarget.N=host:port", entries separated by "\n---\n".
         */
        private fun deserializeLegacy(jsonStr: String): List<LinkConfiguration> {
            // Each block between "---" separators is parsed on its own; a block that fails yields
            // null and is dropped, not the whole list.
            return jsonStr.split("\n---\n").mapNotNull { entry ->
                val props = entry.lines().mapNotNull { line ->
                    val eq = line.indexOf('=')
                    // Only lines with '=' after at least one character count, and the value keeps
                    // any later '=' characters. With duplicate keys, toMap keeps the last one.
                    if (eq > 0) line.substring(0, eq) to line.substring(eq + 1) else null
                }.toMap()
                // A block without a type line is skipped entirely; a missing name becomes an empty
                // string.
                val type = props["type"] ?: return@mapNotNull null
                val name = props["name"] ?: ""
                when (type) {
                    "Udp" -> {
                        // Only localPort and target.N keys are read; the other Udp fields keep
                        // their constructor defaults, so multicast is enabled.
                        val port = props["localPort"]?.toIntOrNull() ?: 14550
                        // Targets are ordered by key string, so "target.10" sorts before
                        // "target.2".
                        val targets = props
                            .filterKeys { it.startsWith("target.") }
                            .entries
                            .sortedBy { it.key }
                            .mapNotNull { (_, v) ->
                                val parts = v.split(":")
                                // A value must split into exactly two parts, so IPv6 literals or
                                // values without a colon are dropped, while a non-numeric port
                                // becomes 14550.
                                if (parts.size != 2) null
                                else UdpTarget(parts[0], parts[1].toIntOrNull() ?: 14550)
                            }
                        Udp(name = name, localPort = port, targetHosts = targets)
                    }
                    "Tcp" -> Tcp(
                        name = name,
                        host = props["host"] ?: "",
                        port = props["port"]?.toIntOrNull() ?: 5760,
                    )
                    "Serial" -> Serial(
                        name = name,
                        portName = props["portName"] ?: "",
                        baudRate = props["baudRate"]?.toIntOrNull() ?: 57600,
                    )
                    // 레거시 Forwarding 프로파일 → UDP 이관.
                    "Forwarding" -> {
                        val host = props["host"] ?: ""
                        val port = props["port"]?.toIntOrNull() ?: 14550
                        // The legacy host and port become a single UDP target; an empty host
                        // produces a UDP link with no targets.
                        forwardingAsUdp(name, host, port)
                    }
                    // "LogReplay" and unknown types: skip
                    else -> null
                }
            }
        }

        /**
         * Forwarding 프로파일 필드를 Udp(localPort=0)로 옮긴다. host 가 비어 있으면 대상 없음,
         * 아니면 단일 대상(host:port).
         */
        private fun forwardingAsUdp(
            name: String,
            host: String,
            port: Int,
            highLatency: Boolean = false,
            autoConnect: Boolean = false,
        ): Udp = Udp(
            name = name,
            isHighLatency = highLatency,
            autoConnect = autoConnect,
            localPort = 0,
            targetHosts = if (host.isBlank()) emptyList() else listOf(UdpTarget(host, port)),
        )

        /**
         * 원시 JSON의 각 Tcp 객체에서 "autoReconnect": true 를 제거하고 "autoConnect": true 로
         * 승격한다. 디코드 전에 raw JSON에서 보정하며, 변경이 없으면 원문 문자열을 그대로 반환한다.
         */
        private fun migrateTcpAutoReconnect(jsonStr: String): String {
            // This substring check is cheap; a match anywhere, even inside a name, only leads to a
            // full parse that returns the original text if no TCP entry qualifies.
            if (!jsonStr.contains(LEGACY_TCP_AUTO_RECONNECT_KEY)) return jsonStr
            // Throws on malformed JSON or a non-object root. deserializeList catches that, and
            // decodeLinksSkippingInvalid falls back to the unmigrated text.
            val root = json.parseToJsonElement(jsonStr).jsonObject
            val links = root["links"]?.jsonArray ?: return jsonStr
            var migrated = 0
            val newLinks = links.map { el ->
                val obj = el.jsonObject
                // Only a Tcp entry whose autoReconnect is the boolean true is rewritten; a false
                // or non-boolean value is left in place and later ignored as an unknown key.
                if (obj["type"]?.jsonPrimitive?.takeIf { it !is JsonNull }?.content == "Tcp" &&
                    obj[LEGACY_TCP_AUTO_RECONNECT_KEY]?.jsonPrimitive?.booleanOrNull == true
                ) {
                    migrated++
                    JsonObject(
                        (obj - LEGACY_TCP_AUTO_RECONNECT_KEY) + ("autoConnect" to JsonPrimitive(true))
                    )
                } else el
            }
            // Returning the original string when nothing changed keeps the input text exactly as
            // it was.
            if (migrated == 0) return jsonStr
            DebugLog.addEntry("INFO", "링크 설정 — TCP 자동 재연결 프로필 ${migrated}건을 자동 연결 표식으로 이관")
            // Only "links" is replaced; version and any other root keys are copied into the
            // re-encoded text.
            return json.encodeToString(JsonObject.serializer(),
                JsonObject(root + ("links" to JsonArray(newLinks))))
        }

        /**
         * 원시 JSON 의 links 중 type 이 "Forwarding" 인 요소를 [forwardingAsUdp] 로 변환한 Udp 로
         * 바꾼다. 파일 디코드 전 1회 호출하며, 변경이 없으면 원문 문자열을 그대로 반환한다.
         */
        private fun migrateForwardingType(jsonStr: String): String {
            // 부분 문자열로 빠른 선검사 후, 실제 type 값이 LEGACY_FORWARDING_TYPE 인
            // 요소만 변환한다.
            if (!jsonStr.contains(LEGACY_FORWARDING_TYPE)) return jsonStr
            // Same guard pattern as the TCP pass: a non-array or missing links key leaves the text
            // unchanged.
            val root = json.parseToJsonElement(jsonStr).jsonObject
            val links = root["links"]?.jsonArray ?: return jsonStr
            var migrated = 0
            val newLinks = links.map { el ->
                val obj = el.jsonObject
                val type = obj["type"]?.jsonPrimitive?.takeIf { it !is JsonNull }?.content
                // Entries of any other type, or with a missing or null type, pass through as their
                // original JSON element.
                if (type != LEGACY_FORWARDING_TYPE) return@map el
                migrated++
                val name = obj["name"]?.jsonPrimitive?.takeIf { it !is JsonNull }?.content ?: ""
                val host = obj["host"]?.jsonPrimitive?.takeIf { it !is JsonNull }?.content ?: ""
                // 숫자가 아니거나 Int 범위를 벗어나면 14550.
                val port = obj["port"]?.jsonPrimitive?.longOrNull
                    ?.let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else null }
                    ?: 14550
                val udp = forwardingAsUdp(
                    name = name, host = host, port = port,
                    highLatency = obj["isHighLatency"]?.jsonPrimitive?.booleanOrNull ?: false,
                    autoConnect = obj["autoConnect"]?.jsonPrimitive?.booleanOrNull ?: false,
                )
                // Encoding through the sealed serializer writes "type":"Udp" and, with
                // encodeDefaults, all Udp fields, so the replacement decodes like any stored UDP
                // entry.
                json.encodeToJsonElement(LinkConfiguration.serializer(), udp)
            }
            if (migrated == 0) return jsonStr
            DebugLog.addEntry("INFO", "링크 설정 — 레거시 forwarding 프로필 ${migrated}건을 UDP 설정으로 이관")
            return json.encodeToString(JsonObject.serializer(),
                JsonObject(root + ("links" to JsonArray(newLinks))))
        }

        /**
         * links 를 요소별로 디코드하고, 디코드되지 않는 요소만 건너뛴다. version 또는 links 를
         * 읽지 못하면 null.
         */
        private fun decodeLinksSkippingInvalid(jsonStr: String): List<LinkConfiguration>? = try {
            // Forwarding runs first, then TCP; they touch different types, so the order does not
            // change the result. A migration failure falls back to the raw text, and any
            // Forwarding entries then fail to decode and are skipped.
            val raw = try { migrateTcpAutoReconnect(migrateForwardingType(jsonStr)) } catch (e: Exception) { jsonStr }
            val root = json.parseToJsonElement(raw).jsonObject
            // A missing version or links key throws a NullPointerException from !!, and the outer
            // catch turns it into null so the caller tries the legacy format.
            val version = root["version"]!!.jsonPrimitive.int
            val elements = root["links"]!!.jsonArray
            // Each element is decoded on its own, so one unknown or malformed entry costs only
            // that entry. For example, 5 elements with 4 decoded logs a skip count of 1.
            val links = elements.mapNotNull { el ->
                try { json.decodeFromJsonElement(LinkConfiguration.serializer(), el) } catch (e: Exception) { null }
            }
            DebugLog.addEntry("WARN", "링크 설정 — 읽을 수 없는 엔트리 ${elements.size - links.size}건 건너뜀")
            // Applies the same version-below-2 Bluetooth removal as deserializeList, but without
            // logging how many were dropped.
            if (version < 2) links.filterNot { it is Bluetooth } else links
        } catch (e: Exception) {
            null
        }

        /**
         * Tries whole-envelope decoding, then per-entry decoding, then the plain-text reader, and
         * returns the first result obtained.
         */
        fun deserializeList(jsonStr: String): List<LinkConfiguration> {
            // Blank input means nothing has been stored yet, so it returns an empty list without
            // logging.
            if (jsonStr.isBlank()) return emptyList()
            // Try JSON first.
            try {
                // "Forwarding" 레거시 프로파일을 Udp(localPort=0, 단일 대상)로 이관하고,
                // TCP 자동 재연결 플래그를 자동 연결로 이관한 뒤 디코드한다.
                val raw = migrateTcpAutoReconnect(migrateForwardingType(jsonStr))
                // Decoding the envelope as a whole fails if any single entry is invalid, which
                // sends the input to the per-entry path below.
                val envelope = json.decodeFromString(Envelope.serializer(), raw)
                if (envelope.version < 2) {
                    // 버전 2 미만 파일의 Bluetooth 엔트리는 drop 하고 건수를 로그로 남긴다.
                    val bluetoothDrops = envelope.links.count { it is Bluetooth }
                    // The log entry is written only when something was actually dropped; the
                    // filter below runs either way.
                    if (bluetoothDrops > 0) {
                        DebugLog.addEntry(
                            "INFO",
                            "링크 설정 — v1 Bluetooth 엔트리 ${bluetoothDrops} 건 drop " +
                                "(스키마 v2 로 변경, 사용자 재등록 필요)",
                        )
                    }
                    return envelope.links.filterNot { it is Bluetooth }
                }
                return envelope.links
            } catch (e: Exception) {
                DebugLog.addEntry("WARN", "링크 설정 — JSON 디코드 실패: ${e.message}")
                // Any non-null result, even an empty list, is returned here; only null, meaning
                // version or links could not be read, reaches the legacy reader.
                decodeLinksSkippingInvalid(jsonStr)?.let { return it }
                // Fall through to legacy.
            }

            // Legacy plain-text format.
            DebugLog.addEntry("INFO", "링크 설정 — 레거시 plain-text 포맷 감지, JSON 으로 마이그레이션")
            // Reached for any text that is not a readable JSON envelope, so non-JSON input that
            // has no type lines yields an empty list.
            return deserializeLegacy(jsonStr)
        }

        /**
         * Writes a single entry with its "type" discriminator but no envelope or version; unlike
         * serializeList, a dynamic configuration is not filtered out.
         */
        fun serialize(configuration: LinkConfiguration): String =
            json.encodeToString(LinkConfiguration.serializer(), configuration)

        /**
         * Dynamic entries are omitted, and transient fields such as isForwarding and usbDeviceId
         * are never written. Stamping FORMAT_VERSION 5 means a reload does not apply the
         * version-below-2 Bluetooth removal.
         */
        fun serializeList(list: List<LinkConfiguration>): String =
            json.encodeToString(Envelope.serializer(), Envelope(FORMAT_VERSION, list.filter { !it.isDynamic }))

        /**
         * Neither property has a default, so JSON missing "version" or "links" fails
         * decodeFromString and goes to the fallback paths.
         */
        @Serializable
        data class Envelope(val version: Int, val links: List<LinkConfiguration>)
    }
}
