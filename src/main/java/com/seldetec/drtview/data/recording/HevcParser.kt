/*
 * Locates NAL units in HEVC Annex B byte frames and reads the coded picture size from a sequence
 * parameter set. findNalUnits scans for 3- or 4-byte start codes and records each unit's type,
 * start position and length. A caller can then pass the offset just past an SPS start code to
 * parseSpsResolution. That method strips emulation-prevention bytes, walks the SPS fields in
 * stream order with a single BitReader cursor and skipProfileTierLevel, then applies the
 * conformance-window crop. Reads past the data are reported and yield 0 rather than throwing.
 */
package com.seldetec.drtview.data.recording

import diagnostics.Support
import pool.ErrorReporter

/**
 * HEVC Annex B 프레임에서 NAL 유닛을 찾고, SPS에서 해상도를 추출한다.
 * VCL NAL 여부도 판별한다.
 */
object HevcParser {

    const val NAL_VPS = 32
    const val NAL_SPS = 33
    const val NAL_PPS = 34
    const val NAL_IDR_W_RADL = 19
    const val NAL_IDR_N_LP = 20

    /**
     * Parameter-set types such as 32 to 34 fall outside this range.
     */
    fun isVcl(type: Int): Boolean = type in 0..31

    /**
     * HEVC Annex B NAL는 start code(00 00 00 01 또는 00 00 01) 뒤에 2바이트 NAL header가
     * 따라온다. 여기서 NAL type은 첫 바이트의 비트 [1..6]에 들어있다.
     */
    private fun getNalType(bytes: ByteArray, nalHeaderOffset: Int): Int {
        // A unit truncated to fewer than two header bytes gets type -1.
        if (nalHeaderOffset + 1 >= bytes.size) return -1
        val byte0 = bytes[nalHeaderOffset].toInt() and 0xFF
        val byte1 = bytes[nalHeaderOffset + 1].toInt() and 0xFF
        val header = (byte0 shl 8) or byte1
        // The type occupies header bits 9 to 14, and the mask drops the leading bit. For example,
        // bytes 40 01 give 0x4001, and shifting right by 9 gives 32 (VPS).
        return (header ushr 9) and 0x3F
    }

    /**
     * Annex B NAL 유닛 하나의 위치/타입 정보.
     * - [offset]: start code 시작 위치
     * - [length]: start code를 포함한 길이 (다음 start code 직전까지)
     * - [startCodeSize]: 3 또는 4 (start code 크기)
     */
    data class NalUnit(
        val type: Int,
        val offset: Int,
        val length: Int,
        val startCodeSize: Int,
    )

    /**
     * Annex B 스트림에서 NAL 유닛들을 위치와 함께 반환한다.
     */
    fun findNalUnits(frame: ByteArray): List<NalUnit> {
        val nalUnits = mutableListOf<NalUnit>()
        var i = 0
        var prevStartCodePos = -1
        var prevStartCodeSize = 0

        /**
         * Stopping three bytes early keeps i+2 in range, so start codes that begin in the last
         * three bytes are not detected.
         */
        while (i < frame.size - 3) {
            val startCodeSize = if (frame[i] == 0.toByte() && frame[i + 1] == 0.toByte()) {
                when {
                    frame[i + 2] == 1.toByte() -> 3
                    // For 00 00 00 01 the 3-byte test fails at i because frame[i+2] is 0, so size
                    // 4 is chosen.
                    i + 3 < frame.size && frame[i + 2] == 0.toByte() && frame[i + 3] == 1.toByte() -> 4
                    else -> 0
                }
            } else 0

            if (startCodeSize > 0) {
                if (prevStartCodePos != -1) {
                    // A unit ends where the next start code begins. For example, start codes at 0
                    // (size 4) and 20 give offset 0 and length 20, start code included.
                    val prevNalLength = i - prevStartCodePos
                    val nalType = getNalType(frame, prevStartCodePos + prevStartCodeSize)
                    nalUnits.add(NalUnit(nalType, prevStartCodePos, prevNalLength, prevStartCodeSize))
                }
                prevStartCodePos = i
                prevStartCodeSize = startCodeSize
                // Jumping past the start code keeps its zero bytes from being matched again.
                i += startCodeSize
            } else {
                i++
            }
        }

        /**
         * The last unit runs to the end of the frame. A frame with no start code yields an empty
         * list.
         */
        if (prevStartCodePos != -1) {
            val prevNalLength = frame.size - prevStartCodePos
            val nalType = getNalType(frame, prevStartCodePos + prevStartCodeSize)
            nalUnits.add(NalUnit(nalType, prevStartCodePos, prevNalLength, prevStartCodeSize))
        }

        return nalUnits
    }

    /**
     * SPS NAL에서 해상도를 추출한다 (Exp-Golomb 디코딩).
     * @param spsOffset SPS NAL header 시작 위치 (start code 다음).
     * @return 디코딩 성공 시 Resolution, 실패 시 null.
     */
    fun parseSpsResolution(frame: ByteArray, spsOffset: Int): Resolution? {
        return try {
            // HEVC NAL header는 2바이트이므로 payload는 header 다음 바이트부터 시작
            val payloadStart = spsOffset + 2
            if (payloadStart >= frame.size) return null
            // The copy runs to the end of the frame, so later NAL units are included, but only the
            // leading SPS fields are read.
            val rbsp = removeEmulationPrevention(frame, payloadStart)
            val reader = BitReader(rbsp)
            
            reader.skipBits(4) // sps_video_parameter_set_id
            val maxSubLayersMinus1 = reader.readBits(3)
            reader.skipBits(1) // sps_temporal_id_nesting_flag
            
            // The cursor must pass profile_tier_level to reach sps_seq_parameter_set_id.
            skipProfileTierLevel(reader, maxSubLayersMinus1)
            
            reader.readUnsignedExpGolomb() // sps_seq_parameter_set_id
            val chromaFormatIdc = reader.readUnsignedExpGolomb()
            
            // Only 4:4:4 (idc 3) carries this extra flag before the width.
            if (chromaFormatIdc == 3) {
                reader.skipBits(1) // separate_colour_plane_flag
            }
            
            val width = reader.readUnsignedExpGolomb()
            val height = reader.readUnsignedExpGolomb()
            
            if (width <= 0 || height <= 0 || width > 16384 || height > 16384) return null
            
            val hasConformanceWindow = reader.readBits(1) == 1
            if (!hasConformanceWindow) return Resolution(width, height)
            
            val confLeft = reader.readUnsignedExpGolomb()
            val confRight = reader.readUnsignedExpGolomb()
            val confTop = reader.readUnsignedExpGolomb()
            val confBottom = reader.readUnsignedExpGolomb()
            
            if (confLeft < 0 || confRight < 0 || confTop < 0 || confBottom < 0) return null
            
            // Example: 4:2:0 (idc 1) with a height of 1088 and conf_bottom 4 gives cropTop = 4×2 =
            // 8, so the result is 1080. Long math keeps large offsets from overflowing.
            val scWidth = if (chromaFormatIdc == 1 || chromaFormatIdc == 2) 2L else 1L
            val scHeight = if (chromaFormatIdc == 1) 2L else 1L
            
            val cropLeft = (confLeft.toLong() + confRight) * scWidth
            val cropTop = (confTop.toLong() + confBottom) * scHeight
            
            // A crop that would consume the whole dimension is rejected.
            if (cropLeft >= width || cropTop >= height) return null
            
            Resolution((width - cropLeft).toInt(), (height - cropTop).toInt())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * HEVC RBSP용 MSB-first 비트 리더.
     */
    class BitReader(private val data: ByteArray) {
        /**
         * This is the absolute bit cursor shared by all reads, and it only moves forward.
         */
        private var bitPos = 0

        fun readBits(n: Int): Int {
            var value = 0
            for (i in 0 until n) {
                val bytePos = bitPos ushr 3
                if (bytePos >= data.size) {
                    ErrorReporter.reportRange("SPS RBSP 범위 초과")
                    // On overrun, the whole read returns 0 even if some bits were already taken,
                    // and the cursor stays where it stopped.
                    return 0
                }
                // Reading is MSB-first, so stream bit 0 is bit 7 of byte 0.
                val bitOffset = 7 - (bitPos and 7)
                val bit = (data[bytePos].toInt() ushr bitOffset) and 1
                value = (value shl 1) or bit
                bitPos++
            }
            return value
        }

        fun readUnsignedExpGolomb(): Int {
            var leadingZeros = 0
            while (readBits(1) == 0) {
                leadingZeros++
                // prefix가 31비트를 넘으면 비정상 값으로 보고 0을 반환한다.
                if (leadingZeros > 31) {
                    Support.reportInvalid("ue(v) 비정상")
                    return 0
                }
            }
            if (leadingZeros == 0) return 0
            // Example: the bits 00111 give two leading zeros, then readBits(2) = 3, so the result
            // is 3 + 3 = 6.
            return (1 shl leadingZeros) - 1 + readBits(leadingZeros)
        }

        fun skipBits(n: Int) {
            val totalBits = bitPos + n
            // The full range is checked before moving. On overrun the cursor does not move at all,
            // unlike readBits.
            if ((totalBits + 7) / 8 > data.size) {
                ErrorReporter.reportRange("SPS RBSP 범위 초과")
                return
            }
            bitPos = totalBits
        }
    }

    data class Resolution(val width: Int, val height: Int)

    /**
     * [headerSize] 위치부터 emulation-prevention 바이트(`00 00 03`의 `03`)를 제거해
     * RBSP를 복원한다.
     */
    private fun removeEmulationPrevention(frame: ByteArray, headerSize: Int): ByteArray {
        /**
         * The buffer is sized for the case where nothing is removed, then trimmed to resultIdx at
         * the end.
         */
        val result = ByteArray(frame.size - headerSize)
        var resultIdx = 0
        var consecutiveZeros = 0
        for (i in headerSize until frame.size) {
            val b = frame[i]
            // Example: 00 00 03 01 becomes 00 00 01. Resetting the counter lets each repeated 00
            // 00 03 be handled separately.
            if (consecutiveZeros >= 2 && b == 0x03.toByte()) {
                consecutiveZeros = 0
                continue
            }
            result[resultIdx++] = b
            if (b == 0.toByte()) consecutiveZeros++ else consecutiveZeros = 0
        }
        return result.copyOf(resultIdx)
    }

    /**
     * HEVC profile_tier_level 구조체를 건너뛴다.
     */
    private fun skipProfileTierLevel(reader: BitReader, maxSubLayersMinus1: Int) {
        reader.skipBits(8) // general_profile_space (2) + general_tier_flag (1) + general_profile_idc (5)
        reader.skipBits(32) // general_profile_compatibility_flag (32)
        reader.skipBits(48) // general_constraint_indicator_flags (48)
        reader.skipBits(8) // general_level_idc (8)
        
        // There is one flag pair per sub-layer below the highest one.
        val subLayerProfilePresentFlag = BooleanArray(maxSubLayersMinus1)
        val subLayerLevelPresentFlag = BooleanArray(maxSubLayersMinus1)
        for (i in 0 until maxSubLayersMinus1) {
            subLayerProfilePresentFlag[i] = reader.readBits(1) == 1
            subLayerLevelPresentFlag[i] = reader.readBits(1) == 1
        }
        // Example: with maxSubLayersMinus1 = 1, indices 1 to 7 skip 14 reserved bits.
        if (maxSubLayersMinus1 > 0) {
            for (i in maxSubLayersMinus1 until 8) {
                reader.skipBits(2) // reserved_zero_2bits
            }
        }
        for (i in 0 until maxSubLayersMinus1) {
            if (subLayerProfilePresentFlag[i]) {
                // These 88 bits are the sub-layer profile fields, and the 8 bits below are the
                // sub-layer level.
                reader.skipBits(88)
            }
            if (subLayerLevelPresentFlag[i]) {
                reader.skipBits(8)
            }
        }
    }
}
