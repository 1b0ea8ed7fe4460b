/*
 * Reassembles a byte stream into checksummed, length-prefixed frames and turns each frame's
 * payload into typed callbacks on an IOSDInfoListener. onRawData joins each new chunk to the bytes
 * held in pending. It then either caches a partial frame, skips ahead to the next MAGIC start
 * byte, or cuts off one full frame and calls itself on the rest. A frame is accepted only when
 * isChecksumValid matches its last byte; parseFullPacket then slices out the payload and decodes
 * it by command id. Because pending carries bytes between calls, chunks must be fed in the order
 * they arrived.
 */
package app.osd

import android.text.TextUtils

import com.selrevio.imagetransmission.contract.protocol.osd.GlobalPosition
import com.selrevio.imagetransmission.contract.protocol.osd.IOSDInfoListener
import com.selrevio.imagetransmission.contract.protocol.osd.RcChannel
import com.selrevio.imagetransmission.log.Logcat

import crc.STV100Utils

import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue

import util.ByteUtils

/**
 * Holds the reassembly state for one byte stream: the pending bytes belong to a single sequence of
 * chunks, so one instance should serve one stream.
 */
class OsdProtocolParser {
    /** Bytes kept until a whole frame has arrived. */
    @JvmField
    var pending: ByteArray? = null

    /** Raw OSD payloads from the RC link, drained by the worker in future. */
    @JvmField
    var queue: LinkedBlockingQueue<ByteArray>? = null

    @JvmField
    var future: Future<*>? = null

    /** The device description bug and crash reports carry (set at startup by StartupTask case 0). */
    @JvmField var platform: String? = null
    @JvmField var deviceModel: String? = null
    @JvmField var osVersion: String? = null
    @JvmField var filesDir: java.io.File? = null

    /**
     * 解析入口，实时接收到的原始数据
     */
    fun onRawData(chunk: ByteArray) {
        // Cached bytes go in front of the new chunk, and pending is cleared first so that each
        // branch below decides afresh whether to keep bytes; a branch that neither caches nor
        // recurses drops them.
        val rawData = pending?.let { pending = null; it + chunk } ?: chunk
        // The smallest frame is 6 bytes (an empty payload), so a lone 6-byte frame stays cached
        // until at least one more byte arrives.
        if (rawData.size < 7) {
            /** 长度不够7个字节时，还不能判断协议长度，先缓存数据返回 */
            pending = rawData
            return
        }
        // Bytes 0 to 2 are the start byte followed by the two length bytes.
        val head = Arrays.copyOfRange(rawData, 0, 3)
        if (head[0].toInt() and 0xFF != MAGIC) {
            /** RawData头不是固定值，解析数据头错误，需要在后面数据中寻找一个完整的协议 */
            val index = findHead(rawData)
            /**
             * 采用递归调用解析入口，反复解析出符合协议要求的数据并丢弃无用的无效数据，
             * 确保剩余的数据是有用完整的。
             */
            val newData = if (index != -1)
                // findHead scans from index 0, but byte 0 has already failed the test, so any
                // match is at index 1 or later; with no match every buffered byte is discarded.
                Arrays.copyOfRange(rawData, index, rawData.size) else null
            newData?.let {
                onRawData(it)
            }
            return
        }
        // Bytes 1 and 2 form an unsigned little-endian payload length from 0 to 65535; for example
        // 0x21 0x00 gives 33.
        val len = head[1].toInt() and 0xff or (head[2].toInt() shl 8 and 0xff00)
        // The frame adds 6 bytes around the payload: start byte, two length bytes, sequence,
        // command id and the trailing checksum, so a 33-byte payload makes a 39-byte frame.
        val packageLen = len + 6 // 数据满足协议长度要求
        if (rawData.size == packageLen) { // 收到的数据长度正好和协议长度一致，解析数据
            if (isChecksumValid(rawData)) { // 数据校验和正确，可以解析
                parseFullPacket(rawData)
            } else { // 数据校验不正确，需要在后面数据中寻找一个完整的协议
                // resyncFrame drops only the first byte and restarts at the next start byte, so a
                // start byte inside the rejected frame can begin the next attempt; if there is
                // none, the bytes are dropped.
                resyncFrame(rawData)?.let {
                    onRawData(it)
                }
            }
        } else if (rawData.size < packageLen) { // 数据不够协议长度要求，继续等待数据，并缓存
            Logcat.e(TAG, "data not enough, cache them....")
            // Nothing is parsed until rawData reaches packageLen, which is 65541 bytes for a
            // length field of 0xFFFF.
            pending = rawData
        } else { // 数据长度 > 协议长度，有可能是几个协议粘连在一起，需要拆分
            packageLen.takeIf { it < 0 }?.apply {
                Logcat.e(TAG, "invalid data len ")
                /** 数据长度不足，继续从长队数据中寻找一个完整的协议 */
                resyncFrame(rawData)?.let {
                    onRawData(it)
                }
                return
            }
            /** 分割出一个协议进行解析*/
            val oneData = Arrays.copyOfRange(rawData, 0, packageLen)
            // Only the first packageLen bytes are checked; for example 50 buffered bytes with
            // packageLen 39 yield one 39-byte frame and an 11-byte remainder, which the recursive
            // call caches if it is under 7 bytes.
            if (isChecksumValid(oneData)) {
                parseFullPacket(oneData)
                /** 切分剩下的数据 */
                val leftData = Arrays.copyOfRange(rawData, packageLen, rawData.size)
                // Recursion nests one call per frame in the buffer, so a chunk holding many frames
                // nests that many calls.
                onRawData(leftData)
            } else {
                // On a bad checksum the whole buffer, not only the first frame, is rescanned from
                // its second byte.
                resyncFrame(rawData)?.let {
                    onRawData(it)
                }
            }
        }
    }

    /**
     * Returns the suffix of data starting at the first start byte after index 0, or null when data
     * is null, empty or has no later start byte; for example CC 05 CC 01 gives CC 01.
     */
    private fun resyncFrame(data: ByteArray?): ByteArray? {
        if (data == null || data.isEmpty()) return null

        /** 从Raw Data的第二个字节开始查找MAGIC, 遍历查找, 第二个字节可能是MAGIC */
        val tail = Arrays.copyOfRange(data, 1, data.size)
        val index = findHead(tail)
        Logcat.e(TAG, "invalid protocol from full data, throw head and find index: $index")

        return if (index != -1) {
            Arrays.copyOfRange(tail, index, tail.size)
        } else {
            null
        }
    }

    /**
     * Linear scan of the range from start up to end for the first MAGIC byte; returns its index,
     * or -1 when there is no match or the array is null.
     */
    private fun findHead(rawData: ByteArray?,
                         start: Int = 0,
                         end: Int = rawData?.size ?: -1): Int =
        rawData?.run {
            (start until end).find {
                // The byte is masked to 0..255 because 0xCC held in a Kotlin Byte is negative and
                // would never equal MAGIC otherwise.
                rawData[it].toInt() and 0xff == MAGIC
            } ?: -1
        } ?: -1

    /**
     * Feeds every byte but the last through STV100Utils.crcTab, starting from 0 and indexing the
     * table by the running value XOR the byte, then compares the result with the unsigned last
     * byte; callers pass whole frames of at least 6 bytes.
     */
    private fun isChecksumValid(rawData: ByteArray): Boolean {
        val checksum = Arrays.copyOfRange(rawData,
                                          rawData.size - 1,
                                          rawData.size)[0].toInt() and 0xff
        var sum = 0
        var i = 0
        var len = rawData.size - 1
        // len counts down from size - 1, so a 7-byte frame covers indices 0 to 5 and stops before
        // the checksum at index 6.
        while (len-- != 0) {
            val b = rawData[i].toInt() and 0xff
            sum = STV100Utils.crcTab[sum xor b]
            i++
        }
        // A mismatch is logged and returned as false, and the caller resynchronises instead of
        // throwing.
        if (checksum != sum) {
            val sb = StringBuilder().apply {
                append("dataEntry from protocol not equal: ")
                append(checksum)
                append(", calculate value: ")
                append(sum)
                append(", buffer: ")
            }
            Logcat.e("OSDProtocol", sb.toString())
            return false
        }
        return true
    }

    /**
     * Expects a frame that passed isChecksumValid and whose size is its length field plus 6; it
     * slices the payload from index 5, switches on the command id at index 4, and calls at most
     * one listener method.
     */
    private fun parseFullPacket(rawData: ByteArray) {
        val cmdId = rawData[HEADER_CMD_ID].toInt() and 0xFF
        val s = "parseOneFullPackage, cmd id: ${rawData[HEADER_CMD_ID].toInt() and 0xff}, seq: ${rawData[HEADER_SEQ]}, protocol: "
        Logcat.d(TAG, s)
        val len = rawData[IDX_DATA_LEN].toInt() and 0xFF or (rawData[IDX_DATA_LEN + 1].toInt()
            shl 8 and 0xFF00)
        // The payload ends at len + 5, just before the checksum byte, so a zero length gives an
        // empty array.
        val data = Arrays.copyOfRange(rawData, IDX_DATA, len + IDX_DATA)
        // Multi-byte fields are little-endian, and each guard checks that a field's last byte
        // exists. The guards rise in order, so a passing guard means every earlier field was read
        // and offset points at the right byte. Fields that a short payload lacks keep their
        // defaults.
        when (cmdId) {
            STV100_CMD_HEART_BEAT -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                var dataVer = false
                var sdkVer = ""
                var offset = 0
                val dataVerByte = data[offset++]
                // Only a first byte of exactly 1 sets dataVer; any other value gives false.
                dataVer = dataVerByte.toInt() == 1
                val sdkVerByte = Arrays.copyOfRange(data, offset, data.size)
                // Kotlin's String(ByteArray) decodes as UTF-8, and the trim drops every leading or
                // trailing char up to ' ', which takes NULs and control characters as well as
                // spaces.
                sdkVer = String(sdkVerByte)
                if (!TextUtils.isEmpty(sdkVer)) {
                    sdkVer = sdkVer.trim { it <= ' ' }
                }
                osdInfoListener?.onHeartbeat(dataVer, sdkVer)
            }
            STV100_CMD_BATTERY_INFO -> {
                if (ByteUtils.isEmpty(data)) {
                    return
                }
                var vol = 0f
                var cap = 0f
                // sn stays 100 when the payload has fewer than 5 bytes.
                var sn = 100
                var offset = 0
                var dataLength = data.size
                if (dataLength > 1) {
                    val volStr = (data[offset++].toInt() and 0xFF or (data[offset++].toInt()
                        shl 8 and 0xFF00))
                    // Voltage is unsigned tenths; bytes 0x9C 0x00 give 156, reported as 15.6, and
                    // capacity from bytes 2-3 uses the same scaling.
                    vol = volStr / 10f
                }
                if (dataLength > 3) {
                    val capStr = (data[offset++].toInt() and 0xFF or (data[offset++].toInt()
                        shl 8 and 0xFF00))
                    cap = capStr / 10f
                }
                if (dataLength > 4) {
                    sn = data[offset++].toInt() and 0xFF
                }
                var temp = 0
                if (dataLength > 6) {
                    // Temperature from bytes 5-6 is an unsigned 16-bit raw value, passed on
                    // without scaling or sign.
                    temp = (data[offset++].toInt() and 0xFF) or (data[offset++].toInt() shl 8 and 0xFF00)
                }
                osdInfoListener?.onBatteryInfo(vol, cap, sn, temp)
            }
            STV100_CMD_GPS_RAW -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                var num = 0
                var precision = 0f
                var state = 0
                var offset = 0
                val dataLength = data.size
                // num is byte 0 read unsigned, precision is unsigned tenths from bytes 1-2, and
                // state is byte 3.
                num = data[offset++].toInt() and 0xFF
                if (dataLength > 2) {
                    precision = ((data[offset++].toInt() and 0xFF or (data[offset++].toInt()
                        shl 8 and 0xFF00)) / 10f)
                }
                if (dataLength > 3) {
                    state = data[offset++].toInt() and 0xFF
                }
                osdInfoListener?.onGPSRaw(num, precision, state)
            }
            STV100_CMD_IMU_TEMPERATURE -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                if (data.size > 1) {
                    // toShort reinterprets the 16 bits as signed, so 0x38 0xFF gives -200 and a
                    // reported -20.0.
                    val temp = ((data[1].toInt() and 0xFF shl 8) or (data[0].toInt() and 0xFF)).toShort()
                    val temp_f = temp / 10f
                    osdInfoListener?.onIMUTemperature(temp_f)
                }
            }
            STV100_CMD_PRESSURE_TEMP -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                if (data.size > 1) {
                    // Same signed-tenths encoding as the IMU temperature case.
                    val temp = ((data[1].toInt() and 0xFF shl 8) or (data[0].toInt() and 0xFF)).toShort()
                    val temp_f = temp / 10f
                    osdInfoListener?.onPressureTemperature(temp_f)
                }
            }
            STV100_CMD_ATTITUDE -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                var pitch = 0f
                var roll = 0f
                var offset = 0
                val dataLength = data.size
                if (dataLength > 1) {
                    // Pitch and roll are signed 16-bit tenths at bytes 0-1 and 2-3.
                    pitch = ((data[offset++].toInt() and 0xFF or (data[offset++].toInt()
                        shl 8 and 0xFF00)).toShort()) / 10f
                }
                if (dataLength > 3) {
                    roll = ((data[offset++].toInt() and 0xFF or (data[offset++].toInt()
                        shl 8 and 0xFF00)).toShort()) / 10f
                }
                osdInfoListener?.onAttitude(pitch, roll)
            }
            STV100_CMD_GLOBAL_POSITION -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                // Payload layout: lat 0-3, lon 4-7, bootTime 8-11, altRel 12-15, altMsl 16-19, hdg
                // 20-21, homeCourse 22-23, homeHeading 24-25, homeDistance 26-29, flightDistance
                // 30-33; a 34-byte payload fills every field.
                val gp = GlobalPosition()
                var offset = 0
                val dataLength = data.size
                if (dataLength > 3) {
                    // The masks stop lower bytes from sign-extending, and toInt keeps the low 32
                    // bits as a signed value; 0x00 0xE1 0xF5 0x05 gives 100000000, a latitude of
                    // 10.0 after dividing by 1e7.
                    val lat = (data[offset++].toLong() and 0xFF or (data[offset++].toLong()
                        shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000)
                        or (data[offset++].toLong() shl 24 and -0x1000000)).toInt()
                    gp.lat = lat / 1e7f
                }
                if (dataLength > 7) {
                    val lon = (data[offset++].toLong() and 0xFF or (data[offset++].toLong()
                        shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000)
                        or (data[offset++].toLong() shl 24 and -0x1000000)).toInt()
                    gp.lon = lon / 1e7f
                }
                if (dataLength > 11) {
                    // bootTime stays unsigned because the 0xFF000000L mask clears the sign
                    // extension of the top byte, so FF FF FF FF gives 4294967295.
                    val bootTime = ((data[offset++].toLong() and 0xFF).toInt()).toLong() or (data[offset++]
                        .toLong() shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000) or
                        (data[offset++].toLong() shl 24 and 0xFF000000L)
                    gp.bootTime = bootTime
                }
                if (dataLength > 15) {
                    val altSl = (data[offset++].toLong() and 0xFF or (data[offset++].toLong()
                        shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000)
                        or (data[offset++].toLong() shl 24 and -0x1000000)).toInt()
                    // The signed 32-bit value from bytes 12-15 is stored in altRel as tenths.
                    gp.altRel = (altSl / 10f)
                }
                if (dataLength > 19) {
                    val altMsl = (data[offset++].toLong() and 0xFF or (data[offset++].toLong()
                        shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000)
                        or (data[offset++].toLong() shl 24 and -0x1000000)).toInt()
                    gp.altMsl = (altMsl / 10f)
                }
                if (dataLength > 21) {
                    val hdg = (data[offset++].toInt() and 0xFF or (data[offset++].toInt()
                        shl 8 and 0xFF00))
                    gp.hdg = hdg
                }
                if (dataLength > 23) {
                    val home_course = (data[offset++].toInt() and 0xFF or (data[offset++].toInt()
                        shl 8)).toShort()
                    gp.homeCourse = home_course
                }
                if (dataLength > 25) {
                    val home_heading = (data[offset++].toInt() and 0xFF or (data[offset++].toInt()
                        shl 8 and 0xFF00))
                    gp.homeHeading = home_heading
                }
                if (dataLength > 29) {
                    // homeDistance and flightDistance are unsigned 32-bit values like bootTime,
                    // stored without scaling.
                    val homeDistance = ((data[offset++].toLong() and 0xFF).toInt()).toLong() or (data[offset++]
                        .toLong() shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000) or
                        (data[offset++].toLong() shl 24 and 0xFF000000L)
                    gp.homeDistance = homeDistance
                }
                if (dataLength > 33) {
                    val flightDistance = ((data[offset++].toLong() and 0xFF).toInt()).toLong() or (data[offset++]
                        .toLong() shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000) or
                        (data[offset++].toLong() shl 24 and 0xFF000000L)
                    gp.flightDistance = flightDistance
                }
                osdInfoListener?.onGlobalPosition(gp)
            }
            STV100_CMD_RC_RAW -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                if (osdInfoListener != null) {
                    // Only the first payload byte is forwarded, as a raw signed Byte.
                    osdInfoListener!!.onChannelRaw(data[MIN_TYPE.toInt()])
                }
            }
            STV100_CMD_RC_CHANNELS -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                // Up to 16 unsigned 16-bit channel values fill bytes 0-31 in order, and rcRssi is
                // the unsigned byte 32, so a full payload is 33 bytes.
                val rcChannel = RcChannel()
                var offset = 0
                val dataLength = data.size
                if (dataLength > 1) {
                    val val_ch1 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.controlRoll = (val_ch1)
                }
                if (dataLength > 3) {
                    val val_ch2 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.controlPitch = (val_ch2)
                }
                if (dataLength > 5) {
                    val val_ch3 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.controlThrottle = (val_ch3)
                }
                if (dataLength > 7) {
                    val val_ch4 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.controlYaw = (val_ch4)
                }
                if (dataLength > 9) {
                    val val_ch5 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel5 = (val_ch5)
                }
                if (dataLength > 11) {
                    val val_ch6 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel6 = (val_ch6)
                }
                if (dataLength > 13) {
                    val val_ch7 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel7 = (val_ch7)
                }
                if (dataLength > 15) {
                    val val_ch8 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel8 = (val_ch8)
                }
                if (dataLength > 17) {
                    val val_ch9 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel9 = (val_ch9)
                }
                if (dataLength > 19) {
                    val val_ch10 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel10 = (val_ch10)
                }
                if (dataLength > 21) {
                    val val_ch11 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel11 = (val_ch11)
                }
                if (dataLength > 23) {
                    val val_ch12 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel12 = (val_ch12)
                }
                if (dataLength > 25) {
                    val val_ch13 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel13 = (val_ch13)
                }
                if (dataLength > 27) {
                    val val_ch14 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel14 = (val_ch14)
                }
                if (dataLength > 29) {
                    val val_ch15 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel15 = (val_ch15)
                }
                if (dataLength > 31) {
                    val val_ch16 = data[offset++].toInt() and 0xFF or (data[offset++]
                        .toInt() shl 8 and 0xFF00)
                    rcChannel.rcChannel16 = (val_ch16)
                }
                if (dataLength > 32) {
                    val rcRssi = data[offset++].toInt() and 0xFF
                    rcChannel.rcRssi = rcRssi
                }
                if (osdInfoListener != null) {
                    osdInfoListener!!.onRcChannels(rcChannel)
                }
            }
            STV100_CMD_HUD -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                var offset = 0
                val dataLength = data.size

                // Byte 0 is read without a guard and passed through unsigned; the three values
                // after it are signed 16-bit tenths at bytes 1-2, 3-4 and 5-6, so their guards are
                // one higher than in the other cases.
                val get_hud_low_vel = data[offset++].toInt() and 0xFF
                var hud_low_vel = 0f
                if (dataLength > 2) {
                    val hud_low_vel_1 = (data[offset++].toInt() and 0xFF or (data[offset++].toInt() shl 8)).toShort()
                    hud_low_vel = hud_low_vel_1 / 10f
                }
                var hud_high_vel = 0f
                if (dataLength > 4) {
                    val hud_high_vel_1 = (data[offset++].toInt() and 0xFF or (data[offset++].toInt() shl 8)).toShort()
                    hud_high_vel = hud_high_vel_1 / 10f
                }
                var hud_low_alt = 0f
                if (dataLength > 6) {
                    val hud_low_alt_1 = (data[offset++].toInt() and 0xFF or (data[offset++].toInt() shl 8)).toShort()
                    hud_low_alt = hud_low_alt_1 / 10f
                }
                osdInfoListener?.onHud(get_hud_low_vel, hud_low_vel, hud_high_vel, hud_low_alt)
            }
            STV100_CMD_WIND_SPEED -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                var lowSpeed = 0f
                var highSpeed = 0f
                var offset = 0
                val dataLength = data.size
                if (dataLength > 1) {
                    // Both wind speeds are unsigned 16-bit tenths, unlike the signed attitude
                    // values.
                    lowSpeed = ((data[offset++].toInt() and 0xFF) or (data[offset++].toInt()
                        shl 8 and 0xFF00)) / 10f
                }
                if (dataLength > 3) {
                    highSpeed = ((data[offset++].toInt() and 0xFF) or (data[offset++].toInt()
                        shl 8 and 0xFF00)) / 10f
                }
                osdInfoListener?.onWindInfo(lowSpeed, highSpeed)
            }
            STV100_CMD_BATTERY_STATUS -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                var battery_voltage: Long = 0
                var battery_voltage_unit = 0
                var offset = 0
                val dataLength = data.size
                if (dataLength > 3) {
                    // battery_voltage is an unsigned 32-bit value kept in a Long without scaling,
                    // and the unit byte follows at index 4.
                    battery_voltage = (data[offset++].toLong() and 0xFF or (data[offset++].toLong()
                        shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000)
                        or (data[offset++].toLong() shl 24 and 0xFF000000L))
                }
                if (dataLength > 4) {
                    battery_voltage_unit = data[offset++].toInt() and 0xFF
                }
                osdInfoListener?.onBatteryStatus(battery_voltage, battery_voltage_unit)
            }
            STV100_CMD_HOME_POSITION -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                var home_lat = 0f
                var home_lon = 0f
                var home_lat_unit = 0
                var offset = 0
                val dataLength = data.size
                if (dataLength > 3) {
                    // Home latitude and longitude use the signed scaling of the global position
                    // case, since 10000 * 1000f is 1e7.
                    home_lat = (data[offset++].toLong() and 0xFF or (data[offset++].toLong()
                        shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000)
                        or (data[offset++].toLong() shl 24 and -0x1000000)).toInt() / (10000 * 1000f)
                }
                if (dataLength > 7) {
                    home_lon = (data[offset++].toLong() and 0xFF or (data[offset++].toLong()
                        shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000)
                        or (data[offset++].toLong() shl 24 and -0x1000000)).toInt() / (10000 * 1000f)
                }
                if (dataLength > 9) {
                    // home_lat_unit is the unsigned 16-bit value at bytes 8-9.
                    home_lat_unit = (data[offset++].toInt() and 0xFF or (data[offset++].toInt()
                        shl 8 and 0xFF00))
                }
                osdInfoListener?.onHomePosition(home_lat, home_lon, home_lat_unit)
            }
            STV100_CMD_VIDEO_INFO -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                var bit_rate_value: Long = 0
                var bit_rate_unit = 0
                var offset = 0
                val dataLength = data.size
                if (dataLength > 3) {
                    // The unsigned 32-bit bit rate is divided by 1000 in Long arithmetic, so
                    // 2500999 reports 2500 and values under 1000 report 0.
                    bit_rate_value = (data[offset++].toLong() and 0xFF or (data[offset++].toLong()
                        shl 8 and 0xFF00) or (data[offset++].toLong() shl 16 and 0xFF0000)
                        or (data[offset++].toLong() shl 24 and 0xFF000000L)).toLong() /
                        1000
                }
                if (dataLength > 4) {
                    bit_rate_unit = data[offset++].toInt() and 0xFF
                }
                osdInfoListener?.onVideoInfo(bit_rate_value, bit_rate_unit)
            }
            STV100_CMD_STATUS -> {
                if ((ByteUtils.isEmpty(data))) {
                    return
                }
                val cmdDataLength = data.size
                // infoType is byte 0 as a signed Byte, and the rest of the payload is UTF-8 text
                // with spaces and control characters trimmed; a 1-byte payload gives an empty
                // string.
                val infoType = data[MIN_TYPE.toInt()]
                var dataStr = String(
                    Arrays.copyOfRange(
                        data,
                        1,
                        cmdDataLength
                    ), StandardCharsets.UTF_8
                )
                if (!TextUtils.isEmpty(dataStr)) {
                    dataStr = dataStr.trim { it <= ' ' }
                }
                osdInfoListener?.onStatus(infoType, dataStr)
            }
            STV100_CMD_MISC -> {
                if (ByteUtils.isEmpty(data))
                    return
                var fps = 0f
                var networkJitter = 0
                val dataLength = data.size
                var offset = 0
                if (dataLength > 1) {
                    // fps is unsigned tenths (0x2C 0x01 gives 300, reported as 30.0), and
                    // networkJitter is the unsigned raw value at bytes 2-3.
                    val strFps = (data[offset++].toInt() and 0xFF or
                        (data[offset++].toInt() shl 8 and 0xFF00))
                    fps = strFps / 10f
                }
                if (dataLength > 3) {
                    networkJitter = data[offset++].toInt() and 0xFF or
                        (data[offset++].toInt() shl 8 and 0xFF00)
                }
                osdInfoListener?.onMisc(fps, networkJitter)
            }
            else -> { /* Ignore unknown commands */ }
        }
    }

    /**
     * Each decoder checks this for null at call time, so with no listener frames are still
     * validated and decoded but their values go nowhere.
     */
    @JvmField
    var osdInfoListener: IOSDInfoListener? = null

    /**
     * Replaces the listener for all later frames; passing null stops the callbacks.
     */
    fun setListener(l: IOSDInfoListener?) {
        osdInfoListener = l
    }

    companion object {
        private const val TAG = "OSDParser"

        /**
         * Start byte of every frame; comparisons mask the received byte because this value is
         * negative as a Kotlin Byte.
         */
        private const val MAGIC = 0xCC

        /**
         * Frame offsets: length at 1-2, sequence at 3, command id at 4, payload from 5.
         */
        private const val HEADER_CMD_ID = 4
        private const val HEADER_SEQ = 3

        private const val IDX_DATA_LEN = 1
        private const val IDX_DATA = 5

        /**
         * Used as index 0 into the payload, that is, its first byte.
         */
        private const val MIN_TYPE = 0.toByte()

        /**
         * Command ids are matched against frame byte 4; any other id reaches the else branch and
         * is ignored.
         */
        private const val STV100_CMD_HEART_BEAT = 1
        private const val STV100_CMD_BATTERY_INFO = 2
        private const val STV100_CMD_GPS_RAW = 3
        private const val STV100_CMD_IMU_TEMPERATURE = 4
        private const val STV100_CMD_PRESSURE_TEMP = 5
        private const val STV100_CMD_ATTITUDE = 6
        private const val STV100_CMD_GLOBAL_POSITION = 7
        private const val STV100_CMD_RC_RAW = 8
        private const val STV100_CMD_RC_CHANNELS = 9
        private const val STV100_CMD_HUD = 10
        private const val STV100_CMD_WIND_SPEED = 11
        private const val STV100_CMD_BATTERY_STATUS = 12
        private const val STV100_CMD_HOME_POSITION = 13
        private const val STV100_CMD_VIDEO_INFO = 14
        private const val STV100_CMD_STATUS = 15
        private const val STV100_CMD_MISC = 16
    }
}
