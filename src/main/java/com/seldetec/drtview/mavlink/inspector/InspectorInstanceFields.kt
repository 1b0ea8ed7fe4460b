package com.seldetec.drtview.mavlink.inspector

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.Messages.MAVLinkMessage
import java.lang.reflect.Field
import java.nio.ByteBuffer

/**
 * Resolves, once, where in the payload of each listed message the field that tells instances
 * apart (an id, an index or a name) lies. The offset is found by packing a message with a
 * sentinel written into that field and locating the sentinel in the packed payload.
 */
object InspectorInstanceFields {

    /** How the identifying field is encoded in the payload. */
    enum class Kind { UINT8, UINT16, TEXT }

    /**
     * The resolved identifying field of one message: its payload [offset] and byte [length].
     */
    class Descriptor(
        val msgId: Int,
        val fieldName: String,
        val kind: Kind,
        val offset: Int,
        val length: Int,
    ) {
        /**
         * The readable value of the field: the decimal value for numeric kinds and the trimmed
         * UTF-8 text for [Kind.TEXT].
         */
        fun labelOf(packet: MAVLinkPacket): String = when (kind) {
            // Both numeric kinds print as non-negative decimals, since numericOf masks every byte.
            Kind.UINT8, Kind.UINT16 -> numericOf(packet).toString()
            // Invalid UTF-8 sequences decode to replacement characters rather than failing.
            Kind.TEXT -> String(textOf(packet), Charsets.UTF_8)
        }

        /** The field read as a little-endian unsigned integer of [length] bytes; 0 without payload. */
        fun numericOf(packet: MAVLinkPacket): Int {
            // With no payload this reads as 0, the same as a real id of 0.
            val r = packet.payload?.data ?: return 0
            var value = 0
            for (i in 0 until length) {
                // Masking stops sign extension; bytes C3 5A give 0xC3 or (0x5A shl 8) = 23235.
                value = value or ((r.get(offset + i).toInt() and 0xFF) shl (8 * i))
            }
            return value
        }

        /** The field's text up to the NUL terminator, with surrounding whitespace removed. */
        fun textOf(packet: MAVLinkPacket): ByteArray {
            // With no payload the text is empty.
            val r = packet.payload?.data ?: return ByteArray(0)
            val range = contentRange(r)
            // Unpacks contentRange; for "  ab" then NUL, start is 2 and end is 4, giving "ab".
            val start = range shr RANGE_SHIFT
            val end = range and RANGE_MASK
            return ByteArray(end - start) { i -> r.get(offset + start + i) }
        }

        /**
         * Compares the trimmed text content against [expected] without copying the field's bytes.
         */
        fun textEquals(packet: MAVLinkPacket, expected: ByteArray): Boolean {
            // With no payload there is no match, even for an empty [expected].
            val r = packet.payload?.data ?: return false
            val range = contentRange(r)
            val start = range shr RANGE_SHIFT
            val end = range and RANGE_MASK
            // A length mismatch returns early, so the loop never reads past the trimmed content.
            if (end - start != expected.size) return false
            for (i in expected.indices) {
                if (r.get(offset + start + i) != expected[i]) return false
            }
            return true
        }

        /**
         * The `[start, end)` bounds, relative to [offset], of the text before the first NUL with
         * leading and trailing whitespace removed, packed as `(start shl 16) or end`.
         */
        private fun contentRange(r: ByteBuffer): Int {
            var end = 0
            // Without a NUL the whole [length] is content, so a field filling its capacity is
            // still read.
            while (end < length && r.get(offset + end).toInt() != NUL) end++
            var start = 0
            // Text that is all whitespace ends with start equal to end and yields an empty range.
            while (start < end && isTrimmable(r.get(offset + start))) start++
            while (end > start && isTrimmable(r.get(offset + end - 1))) end--
            return (start shl RANGE_SHIFT) or end
        }
    }

    /**
     * A message class, relative to `com.IxbeNex`, and the declared field that identifies an
     * instance of it.
     */
    class Entry(
        val msgId: Int,
        val className: String,
        val fieldName: String,
        val kind: Kind,
    )

    /** The messages and identifying fields to resolve. */
    private val TABLE = listOf(
        Entry(27, "common.msg_raw_imu", "id", Kind.UINT8),
        Entry(105, "common.msg_highres_imu", "id", Kind.UINT8),
        Entry(106, "common.msg_optical_flow_rad", "sensor_id", Kind.UINT8),
        Entry(132, "common.msg_distance_sensor", "id", Kind.UINT8),
        Entry(147, "common.msg_battery_status", "id", Kind.UINT8),
        Entry(192, "common.msg_mag_cal_report", "compass_id", Kind.UINT8),
        Entry(232, "common.msg_gps_input", "gps_id", Kind.UINT8),
        Entry(250, "common.msg_debug_vect", "name", Kind.TEXT),
        Entry(251, "common.msg_named_value_float", "name", Kind.TEXT),
        Entry(252, "common.msg_named_value_int", "name", Kind.TEXT),
        Entry(254, "common.msg_debug", "ind", Kind.UINT8),
        Entry(261, "common.msg_storage_information", "storage_id", Kind.UINT8),
        Entry(269, "common.msg_video_stream_information", "stream_id", Kind.UINT8),
        Entry(270, "common.msg_video_stream_status", "stream_id", Kind.UINT8),
        Entry(277, "common.msg_camera_thermal_range", "stream_id", Kind.UINT8),
        Entry(280, "common.msg_gimbal_manager_information", "gimbal_device_id", Kind.UINT8),
        Entry(281, "common.msg_gimbal_manager_status", "gimbal_device_id", Kind.UINT8),
        Entry(282, "common.msg_gimbal_manager_set_attitude", "gimbal_device_id", Kind.UINT8),
        Entry(287, "common.msg_gimbal_manager_set_pitchyaw", "gimbal_device_id", Kind.UINT8),
        Entry(288, "common.msg_gimbal_manager_set_manual_control", "gimbal_device_id", Kind.UINT8),
        Entry(290, "common.msg_esc_info", "index", Kind.UINT8),
        Entry(291, "common.msg_esc_status", "index", Kind.UINT8),
        Entry(295, "development.msg_airspeed", "id", Kind.UINT8),
        Entry(350, "common.msg_debug_float_array", "array_id", Kind.UINT16),
        Entry(370, "common.msg_smart_battery_info", "id", Kind.UINT8),
        Entry(371, "common.msg_fuel_status", "id", Kind.UINT8),
        Entry(372, "common.msg_battery_info", "id", Kind.UINT8),
        Entry(12920, "common.msg_hygrometer_sensor", "id", Kind.UINT8),
    )

    /** Sentinel values written into the field before packing. */
    private const val BYTE_SENTINEL = 0xA5 // 165
    /**
     * Both bytes are nonzero, so the pattern cannot match zero-filled fields.
     */
    private const val WIDE_SENTINEL = 0x5AC3 // 23235, low byte 0xC3 nonzero
    /**
     * Five bytes long, so resolveText rejects text fields shorter than this.
     */
    private val TEXT_SENTINEL = byteArrayOf('q'.code.toByte(), 'r'.code.toByte(), 's'.code.toByte(), 't'.code.toByte(), 'u'.code.toByte())

    private const val NUL = 0
    /**
     * start and end never exceed the field length, so each fits in 16 bits.
     */
    private const val RANGE_SHIFT = 16
    private const val RANGE_MASK = 0xFFFF

    /** Descriptors of message ids below [DIRECT_SLOTS], indexed by message id. */
    private val directSlots = arrayOfNulls<Descriptor>(512)

    /** Descriptors of larger message ids, index-aligned with [highKeys]. */
    private var highKeys = IntArray(0)
    private var highValues = arrayOfNulls<Descriptor>(0)

    /**
     * Entries that fail to resolve are dropped, and descriptorOf returns null for them.
     */
    init {
        val unique = ArrayList<Descriptor>()
        for (e in TABLE) {
            val d = resolve(e) ?: continue
            // A repeated id would overwrite its direct slot but append twice to the high list,
            // where lookup finds the first.
            if (e.msgId in 0 until DIRECT_SLOTS) directSlots[e.msgId] = d else unique.add(d)
        }
        highKeys = IntArray(unique.size) { i -> unique[i].msgId }
        highValues = arrayOfNulls(unique.size)
        for (i in unique.indices) highValues[i] = unique[i]
    }

    /**
     * Must equal the size of directSlots. As a const it is inlined, so the init block above
     * already sees 512.
     */
    private const val DIRECT_SLOTS = 512

    /** Every resolved descriptor. */
    fun resolvedDescriptors(): List<Descriptor> = directSlots.filterNotNull() + highValues.filterNotNull()

    /** How many (message, field) pairs are declared in the table, resolved or not. */
    fun tableSize(): Int = TABLE.size

    /** The descriptor for [msgId], or null when none was resolved for it. */
    fun descriptorOf(msgId: Int): Descriptor? {
        if (msgId in 0 until DIRECT_SLOTS) return directSlots[msgId]
        // A linear scan, which is fine while the high list stays short.
        for (i in highKeys.indices) if (highKeys[i] == msgId) return highValues[i]
        return null
    }

    /** Boxes [value] as a `short` for `short` fields, as an `int` otherwise. */
    private fun coerce(field: Field, value: Int): Any =
        if (field.type == Short::class.javaPrimitiveType) value.toShort() else value

    private fun isTrimmable(byte: Byte): Boolean {
        // Masking makes bytes of 0x80 and above compare as unsigned values.
        val b = byte.toInt() and 0xFF
        // \t \n \x0b \f \r and space; bytes of multi-byte UTF-8 characters are kept.
        return b in 9..13 || b == 0x20
    }

    /** The only offset at which [presence] occurs in [data], or null if it occurs never or more than once. */
    private fun locate(data: ByteArray, presence: ByteArray): Int? {
        var found = -1
        // When [presence] is longer than [data] the range is empty and the result is null.
        for (offset in 0..data.size - presence.size) {
            var matches = true
            for (i in presence.indices) if (data[offset + i] != presence[i]) { matches = false; break }
            if (matches) {
                // A second match makes the offset ambiguous, so no offset is returned.
                if (found >= 0) return null
                found = offset
            }
        }
        return found.takeIf { it >= 0 }
    }

    /**
     * Finds the payload offset of the entry's field by packing a message with a sentinel in that
     * field; null when the class, the field or a unique sentinel position is not found.
     */
    private fun resolve(entry: Entry): Descriptor? {
        // A class missing from the classpath skips the entry instead of failing initialisation.
        val messageClass = runCatching { Class.forName("com.IxbeNex." + entry.className) }.getOrNull() ?: return null
        // getField finds public fields only, inherited ones included.
        val field = runCatching { messageClass.getField(entry.fieldName) }.getOrNull() ?: return null
        return when (entry.kind) {
            Kind.TEXT -> resolveText(entry, messageClass, field)
            Kind.UINT8 -> resolveNumeric(entry, messageClass, field, BYTE_SENTINEL, 1)
            Kind.UINT16 -> resolveNumeric(entry, messageClass, field, WIDE_SENTINEL, 2)
        }
    }

    private fun resolveNumeric(entry: Entry, messageClass: Class<*>, field: Field, sentinel: Int, width: Int): Descriptor? {
        // Reflection only widens, so setting a boxed Int into a short field would throw; coerce
        // boxes to match.
        val packed = packWith(messageClass) { message -> field.set(message, coerce(field, sentinel)) } ?: return null
        // The sentinel's little-endian bytes as they appear in the payload.
        val pattern = ByteArray(width) { i -> ((sentinel ushr (i * 8)) and 0xFF).toByte() }
        val offset = locate(packed, pattern) ?: return null
        return Descriptor(entry.msgId, entry.fieldName, entry.kind, offset, width)
    }

    private fun resolveText(entry: Entry, messageClass: Class<*>, field: Field): Descriptor? {
        // The capacity is taken from a default-constructed instance; a field that is not a
        // ByteArray fails the cast and yields null.
        val capacity = runCatching {
            (field.get(messageClass.getDeclaredConstructor().newInstance()) as ByteArray).size
        }.getOrNull() ?: return null
        if (capacity < TEXT_SENTINEL.size) return null
        val packed = packWith(messageClass) { message ->
            TEXT_SENTINEL.copyInto(field.get(message) as ByteArray)
        } ?: return null
        val offset = locate(packed, TEXT_SENTINEL) ?: return null
        // The length spans the whole array, so reads stop at a NUL, not at the sentinel's size.
        return Descriptor(entry.msgId, entry.fieldName, entry.kind, offset, capacity)
    }

    /**
     * Any failure while constructing, setting or packing yields null.
     */
    private fun packWith(messageClass: Class<*>, apply: (MAVLinkMessage) -> Unit): ByteArray? = runCatching {
        val instance = messageClass.getDeclaredConstructor().newInstance() as MAVLinkMessage
        // Packs in MAVLink 2 form.
        instance.isMavlink2 = true
        apply(instance)
        val payload = instance.pack().payload
        // Copies only the packed payload bytes, so locate scans nothing beyond them.
        ByteArray(payload.size()) { i -> payload.data.get(i) }
    }.getOrNull()

}
