package com.seldetec.drtview.mavlink.inspector

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.Messages.Description
import com.IxbeNex.Messages.MAVLinkMessage
import com.IxbeNex.Messages.Units
import com.IxbeNex.common.msg_attitude
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Reflective inspector over the MAVLink Java library's own message model: every data field is
 * enumerated off the MAVLink message class itself via reflection - name, type, unit, and free-text
 * description read straight from the field's annotations - so the Inspector view never hardcodes a
 * message, field, or unit.
 */
object MavlinkFieldReflector {

    /**
     * Whether the bound MAVLink library carries the `@Units`/`@Description` metadata this inspector
     * relies on, checked once on `msg_attitude.roll`.
     */
    val metadataHealthy: Boolean by lazy { probeMetadata() }

    private fun probeMetadata(): Boolean =
        try {
            // Constructing a message makes a missing or broken library class throw here, and the
            // catch below reports that as false.
            msg_attitude()
            val rollField = msg_attitude::class.java.getField("roll")
            val rollUnits = rollField.getAnnotation(Units::class.java)?.value
            val rollDescription = rollField.getAnnotation(Description::class.java)?.value
            // The unit string must be exactly "rad", and the description must be non-blank.
            rollUnits == "rad" &&
                !rollDescription.isNullOrBlank()
        } catch (t: Throwable) {
            false
        }

    /** Per-message-class cache of resolved field descriptors. */
    private val descriptorCache = ConcurrentHashMap<Class<*>, List<FieldDescriptor>>()

    /** `msg.unpack()` is not free; name lookup needs an unpack, so cache per msgid. */
    private val nameCache = ConcurrentHashMap<Int, String>()

    /** Shown when a message name cannot be resolved. */
    const val UNKNOWN_NAME = "UNKNOWN"

    /**
     * Packs a fresh instance of [clazz] as MAVLink 2 with [candidate] written to [field] (the first
     * element for arrays). True when `pack()` rejects the value with an [IllegalArgumentException],
     * false when it packs, null when the probe itself fails.
     */
    private fun packRejects(clazz: Class<*>, field: Field, candidate: Long): Boolean? {
        val probeMsg: MAVLinkMessage = try {
            val instance = clazz.getDeclaredConstructor().newInstance() as MAVLinkMessage
            // Every probe packs as MAVLink 2, so the kind is inferred from that mode's pack()
            // only.
            instance.isMavlink2 = true
            if (field.type.isArray) {
                // This writes into the array the constructor allocated; an empty array makes
                // setLong throw, which the catch below turns into null.
                java.lang.reflect.Array.setLong(field.get(instance), 0, candidate)
            } else {
                field.setLong(instance, candidate)
            }
            instance
        } catch (t: Throwable) {
            return null
        }

        return try {
            probeMsg.pack()
            false
        } catch (t: IllegalArgumentException) {
            true
        } catch (t: RuntimeException) {
            null
        }
    }

    /**
     * Resolves how a `long`/`long[]` field is encoded on the wire by probing `pack()`: zero must
     * pack; a packed -1 means signed 64-bit, otherwise a rejected 2^32 means unsigned 32-bit and an
     * accepted one unsigned 64-bit. Null for non-long fields or when a probe fails.
     */
    private fun longWireKindOf(clazz: Class<*>, field: Field): LongWireKind? {
        val component = field.type.componentType ?: field.type
        if (component != java.lang.Long.TYPE) return null
        // If zero is already refused, the later refusals say nothing about range, so no kind is
        // inferred.
        val rejectsZero = packRejects(clazz, field, 0L) ?: return null
        if (rejectsZero) return null
        val rejectsNegativeOne = packRejects(clazz, field, -1L) ?: return null
        if (!rejectsNegativeOne) return LongWireKind.INT64
        // 0x1_0000_0000 is 4294967296, one above the largest uint32 (4294967295), so only a 32-bit
        // unsigned field should refuse it.
        val rejectsThirtyTwoBits = packRejects(clazz, field, 0x1_0000_0000L) ?: return null
        return if (rejectsThirtyTwoBits) LongWireKind.UINT32 else LongWireKind.UINT64
    }

    /**
     * Lower-cased property names that have both a public `getX(): String` and a public
     * `setX(String)` accessor; a `byte[]` field with such a pair carries text.
     */
    private fun charArrayFieldNames(clazz: Class<*>): Set<String> {
        val getters = HashSet<String>()
        val setters = HashSet<String>()
        for (method in clazz.methods) {
            if (method.parameterCount == 0 &&
                method.returnType == String::class.java &&
                method.name.startsWith(GETTER_PREFIX)
            ) {
                getters.add(method.name.removePrefix(GETTER_PREFIX).lowercase())
            }
            if (method.parameterCount == 1 &&
                method.parameterTypes[0] == String::class.java &&
                method.name.startsWith(SETTER_PREFIX)
            ) {
                setters.add(method.name.removePrefix(SETTER_PREFIX).lowercase())
            }
        }
        // Only names with both accessors remain. For example, getText/setText yields "text", which
        // is matched against the lower-cased field name.
        getters.retainAll(setters)
        return getters
    }

    /**
     * One resolved, inspectable field - stable identity across messages, independent of any one
     * packet's runtime values. [isCharArray] marks a byte array carrying text, so it renders as a
     * string rather than one row per element.
     */
    data class FieldDescriptor(
        val field: Field,
        val name: String,
        val componentType: String,
        val isCharArray: Boolean,
        val units: String,
        val description: String,
        val wireKind: LongWireKind? = null,
    )

    /** Inspector rows for every field of [packet]'s message, or null when that message fails to unpack. */
    fun fieldsOf(packet: MAVLinkPacket): List<InspectorFieldRow>? {
        val msg = messageOf(packet) ?: return null
        return buildList {
            descriptorsOf(msg::class.java)
                .forEach { descriptor -> appendRows(descriptor, msg, packet.msgid, this) }
        }
    }

    /** Typed parse of [packet]'s payload, or null on failure - never throws. */
    fun messageOf(packet: MAVLinkPacket): MAVLinkMessage? = try {
        // Any failure during unpacking, including Errors, becomes null.
        packet.unpack()
    } catch (t: Throwable) {
        null
    }

    /**
     * Message name for [msgid] without the `MAVLINK_MSG_ID_` prefix, unpacking the packet from
     * [lookup] on a cache miss. Resolves to [UNKNOWN_NAME] when no name is found; a miss is never
     * added to [nameCache], so a later call with the same id retries the lookup.
     */
    fun nameOf(msgid: Int, lookup: () -> MAVLinkPacket?): String {
        // On a hit the lookup lambda is never invoked.
        nameCache[msgid]?.let { return it }
        val name = try {
            lookup()?.unpack()?.name()
        } catch (t: Throwable) {
            null
        }?.removePrefix(MSG_NAME_PREFIX)?.takeIf { it.isNotBlank() } ?: return UNKNOWN_NAME
        return name.also { nameCache[msgid] = it }
    }

    /**
     * Numeric value behind an Inspector row label (`"roll"` or an indexed label `"servo1_raw[3]"`),
     * or null for char-array rows, missing values, or any other non-numeric value.
     */
    fun numericOf(message: MAVLinkMessage, label: String): Double? {
        val bracket = label.indexOf('[')
        val name = if (bracket < 0) label else label.substring(0, bracket)
        val index = if (bracket < 0) {
            -1
        } else {
            // For "servo1_raw[3]" the bracket is at 10 and substring(11, 12) gives "3". A label
            // not ending in ']' or holding a non-number returns null.
            label.substring(bracket + 1, label.length - 1).toIntOrNull() ?: return null
        }
        return descriptorsOf(message::class.java)
            .firstOrNull { descriptor -> descriptor.name == name }
            ?.takeIf { descriptor -> !descriptor.isCharArray }
            ?.field
            ?.let { field -> runCatching { field.get(message) }.getOrNull() }
            ?.let { value ->
                when {
                    // A plain label on an array field leaves the index at -1, which fails the
                    // range check and yields null.
                    value.javaClass.isArray ->
                        if (index in 0 until java.lang.reflect.Array.getLength(value)) {
                            numericValue(java.lang.reflect.Array.get(value, index),
                                descriptorsOf(message::class.java)
                                    .firstOrNull { descriptor -> descriptor.name == name }
                                    ?.wireKind)
                        } else {
                            null
                        }
                    else -> numericValue(value,
                        descriptorsOf(message::class.java)
                            .firstOrNull { descriptor -> descriptor.name == name }
                            ?.wireKind)
                }
            }
    }

    /** Test-only: clears both caches. */
    internal fun resetCachesForTest() {
        // Clearing makes the next descriptor lookup run the pack() probes again.
        descriptorCache.clear()
        nameCache.clear()
    }

    /** Cached field descriptors of [clazz], built on first use. */
    internal fun descriptorsOf(clazz: Class<*>): List<FieldDescriptor> =
        descriptorCache.getOrPut(clazz) { buildDescriptors(clazz) }

    /** [descriptorsOf]'s cache-miss body: one descriptor per public instance field of the message class. */
    private fun buildDescriptors(clazz: Class<*>): List<FieldDescriptor> {
        val charArrayNames = charArrayFieldNames(clazz)
        // Static fields and fields declared on MAVLinkMessage itself are left out, so only payload
        // fields produce rows.
        return clazz.fields
            .filter { !Modifier.isStatic(it.modifiers) && it.declaringClass != MAVLinkMessage::class.java }
            .map { field ->
                val wireKind = longWireKindOf(clazz, field)
                // A probed wire kind replaces "long" in the type column, for example "uint32_t".
                // Arrays show their component type, for example "float" for float[].
                FieldDescriptor(
                    field = field,
                    name = field.name,
                    componentType = wireKind?.typeName ?: (field.type.componentType ?: field.type).simpleName,
                    isCharArray = field.type == ByteArray::class.java &&
                        field.name.lowercase() in charArrayNames,
                    units = field.getAnnotation(Units::class.java)?.value.orEmpty(),
                    description = field.getAnnotation(Description::class.java)?.value.orEmpty(),
                    wireKind = wireKind,
                )
            }
    }

    /** How one declared `long`/`long[]` field actually puts its value on the wire. */
    enum class LongWireKind(val typeName: String) {
        UINT32("uint32_t"),

        INT64("int64_t"),

        UINT64("uint64_t"),
    }

    /**
     * Appends one row for a scalar or char-array field, or one indexed row per element of any other
     * array; a field that cannot be read shows `-`.
     */
    private fun appendRows(
        descriptor: FieldDescriptor,
        msg: MAVLinkMessage,
        msgid: Int,
        rows: MutableList<InspectorFieldRow>,
    ) {
        val field = descriptor.field
        val value = runCatching { field.get(msg) }.getOrNull()
        if (value == null) {
            // A field that cannot be read, or is null, still gets a row, so each descriptor always
            // shows up.
            rows.add(row(descriptor, descriptor.name, "-", descriptor.componentType))
            return
        }
        if (!value.javaClass.isArray) {
            rows.add(
                row(
                    descriptor,
                    descriptor.name,
                    formatScalar(value, descriptor.wireKind, msgid, isElement = false),
                    descriptor.componentType,
                    numericValue(value, descriptor.wireKind),
                )
            )
            return
        }
        val componentType = descriptor.componentType
        val length = java.lang.reflect.Array.getLength(value)
        // Text rows show the buffer size as their type, for example "char[16]" for a 16-byte
        // array.
        if (descriptor.isCharArray) {
            // Char arrays render as a single text row, never as indexed rows.
            rows.add(
                row(
                    descriptor,
                    descriptor.name,
                    formatCharArray(value as ByteArray),
                    componentType = "char[$length]",
                )
            )
            return
        }
        for (i in 0 until length) {
            val element = java.lang.reflect.Array.get(value, i)
            rows.add(
                row(
                    descriptor,
                    "${descriptor.name}[$i]",
                    formatScalar(element, descriptor.wireKind, msgid, isElement = true),
                    componentType,
                    numericValue(element, descriptor.wireKind),
                )
            )
        }
    }

    /**
     * Text up to the first NUL byte; if a non-printable byte comes before it, the whole buffer as
     * space-separated hex instead.
     */
    private fun formatCharArray(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size)
        for (b in bytes) {
            // Masking maps negative bytes to 128..255, so bytes such as 0xC3 count as
            // non-printable.
            val code = b.toInt() and 0xFF
            // A NUL ends the text before any later byte is checked. [0x41, 0x42, 0x00, 0x01] gives
            // "AB", while [0x41, 0x01] gives "41 01".
            if (code == 0) break // rest is null-fill, trimmed
            if (code !in PRINTABLE_MIN..PRINTABLE_MAX) {
                // The hex dump covers the whole buffer, including bytes after any NUL.
                return bytes.joinToString(" ", transform = ::formatHexByte)
            }
            out.append(code.toChar())
        }
        return out.toString()
    }

    /**
     * Java formats a negative Byte with %X as its unsigned 8-bit value, so -1 prints as "FF".
     */
    private fun formatHexByte(byte: Byte): CharSequence = "%02X".format(byte)

    /** One row carrying the descriptor's units and description. */
    private fun row(
        descriptor: FieldDescriptor,
        label: String,
        value: String,
        componentType: String,
        numeric: Double? = null,
    ) = InspectorFieldRow(label, value, componentType, descriptor.units, descriptor.description, numeric)

    /**
     * `SYSTEM_TIME`'s `time_unix_usec` ([LongWireKind.UINT64], microseconds) as a UTC date-time and
     * `time_boot_ms` ([LongWireKind.UINT32]) as a UTC time of day; null for [LongWireKind.INT64] or
     * when formatting fails.
     */
    private fun formatSystemTime(value: Long, kind: LongWireKind): String? = when (kind) {
        LongWireKind.UINT32 -> try {
            // Boot milliseconds are read as epoch millis, so only the time of day survives:
            // 3725000 ms shows as "01:02:05", and anything past 24 h wraps.
            SYSTEM_TIME_BOOT_FORMAT.format(Instant.ofEpochMilli(value))
        } catch (t: Throwable) {
            null
        }
        LongWireKind.UINT64 -> try {
            // Unsigned division keeps values above Long.MAX_VALUE from turning into negative
            // milliseconds.
            val ms = java.lang.Long.divideUnsigned(value, 1000L)
            SYSTEM_TIME_UNIX_FORMAT.format(Instant.ofEpochMilli(ms))
        } catch (t: Throwable) {
            null
        }
        LongWireKind.INT64 -> null
    }

    /** Display text of one value: longs per their wire kind (SYSTEM_TIME scalars as times), `-` for null. */
    private fun formatScalar(value: Any?, kind: LongWireKind?, msgid: Int, isElement: Boolean): String =
        if (value is Long && kind != null) {
            (if (msgid == MAVLINK_MSG_ID_SYSTEM_TIME && !isElement) {
                // Null here falls through to plain number text. Elements of arrays never get time
                // formatting.
                formatSystemTime(value, kind)
            } else {
                null
            }) ?: when (kind) {
                LongWireKind.UINT32, LongWireKind.INT64 -> value.toString()
                // Shows -1L as 18446744073709551615 rather than -1.
                LongWireKind.UINT64 -> java.lang.Long.toUnsignedString(value)
            }
        } else {
            value?.toString() ?: "-"
        }

    /** Numeric value of a field or element; [LongWireKind.UINT64] longs are read as unsigned. */
    private fun numericValue(value: Any?, kind: LongWireKind?): Double? = when (value) {
        is Long -> if (kind == LongWireKind.UINT64) value.toULong().toDouble() else value.toDouble()
        is Int -> value.toDouble()
        is Short -> value.toDouble()
        is Byte -> value.toDouble()
        is Float -> value.toDouble()
        is Double -> value
        else -> null
    }

    private const val MSG_NAME_PREFIX = "MAVLINK_MSG_ID_"
    private const val GETTER_PREFIX = "get"
    private const val SETTER_PREFIX = "set"

    /** First non-printable byte flips a char field to hex. */
    private const val PRINTABLE_MIN = 0x20
    /**
     * 0x20..0x7E is ASCII space through tilde.
     */
    private const val PRINTABLE_MAX = 0x7E

    private const val HEX_DUMP_LIMIT = 255

    /** Message id of SYSTEM_TIME. */
    private const val MAVLINK_MSG_ID_SYSTEM_TIME = 2

    /** [LongWireKind.UINT32]'s own displayed format: [formatSystemTime]. */
    private val SYSTEM_TIME_BOOT_FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US).withZone(ZoneOffset.UTC)

    /** [LongWireKind.UINT64]'s own displayed format: [formatSystemTime]. */
    private val SYSTEM_TIME_UNIX_FORMAT =
        DateTimeFormatter.ofPattern("yyyy MM dd HH:mm:ss", Locale.US).withZone(ZoneOffset.UTC)
}
