package com.seldetec.drtview.data

/**
 * 헤더만 읽어 PNG/JPEG 이미지의 크기를 확인한다. [TileDiskCache]가 저장할 응답을 고를 때 쓴다.
 */
object TileImageCheck {
    /** 기본 타일 크기(px). */
    const val TILE_PX = 256

    private val PNG_SIGNATURE = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0x0D, 0x0A, 0x1A, 0x0A)

    private fun u8(b: ByteArray, i: Int) = b[i].toInt() and 0xFF

    private fun u16(b: ByteArray, i: Int) = (u8(b, i) shl 8) or u8(b, i + 1)

    private fun int32(b: ByteArray, i: Int) = (u16(b, i) shl 16) or u16(b, i + 2)

    private fun pngSize(b: ByteArray): Pair<Int, Int>? {
        // 24 bytes covers the 8-byte signature, 4-byte chunk length, "IHDR" and the 8 bytes of
        // width and height.
        if (b.size < 24) return null
        if (!PNG_SIGNATURE.indices.all { b[it] == PNG_SIGNATURE[it] }) return null
        if (!(b[12] == 'I'.code.toByte() && b[13] == 'H'.code.toByte() && b[14] == 'D'.code.toByte() && b[15] == 'R'.code.toByte())) return null
        // Big-endian width at offset 16 and height at 20. Values of 2^31 or more come out negative
        // and never match tilePx.
        return int32(b, 16) to int32(b, 20)
    }

    /** JPEG SOFn 세그먼트(0xC0..0xCF, DHT 0xC4/JPG 0xC8/DAC 0xCC 제외)에서 크기를 읽는다. */
    private fun jpegSize(b: ByteArray): Pair<Int, Int>? {
        // A JPEG must begin with the SOI marker FF D8.
        if (b.size < 4 || u8(b, 0) != 0xFF || u8(b, 1) != 0xD8) return null
        var i = 2
        while (i + 3 < b.size) {
            if (u8(b, i) != 0xFF) return null
            val marker = u8(b, i + 1)
            if (marker == 0xFF) { i++; continue }  // 채움 바이트
            val len = u16(b, i + 2)  // 세그먼트 길이(길이 필드 2바이트 포함)
            if (len < 2) return null
            if (marker in 0xC0..0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                // i+8 is the last byte of the width field, which must be inside the array.
                if (i + 8 >= b.size) return null
                // segment payload after the 2-byte length: precision(1) + height(2) + width(2).
                return u16(b, i + 7) to u16(b, i + 5)
            }
            i += 2 + len  // 마커 2바이트 + 세그먼트
        }
        return null
    }

    /** (width, height). PNG IHDR 또는 JPEG SOF 에서 읽고, 알 수 없으면 null. */
    fun imageSize(bytes: ByteArray): Pair<Int, Int>? = pngSize(bytes) ?: jpegSize(bytes)

    /**
     * 200 응답이고 [contentType]이 image/ 로 시작하며, 이미지 크기가 [tilePx]×[tilePx] 이면 true.
     */
    fun isStorable(responseCode: Int, contentType: String?, bytes: ByteArray, tilePx: Int = TILE_PX): Boolean {
        if (responseCode != 200) return false
        // A missing content type counts as empty and is rejected.
        val contentType = (contentType ?: "").trim().lowercase()
        if (!contentType.startsWith("image/")) return false
        val (w, h) = imageSize(bytes) ?: return false
        return w == tilePx && h == tilePx
    }
}
