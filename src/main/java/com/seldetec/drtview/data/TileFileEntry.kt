package com.seldetec.drtview.data

/** [TileDiskCache] 정리에 쓰는 캐시 파일 정보. */
data class TileFileEntry(val path: String, val size: Long, val lastUsedMs: Long)
