package com.seldetec.drtview.data

import pool.InputStreamSource
import pool.StreamTileSource
import pool.TileSource
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * http 타일의 디스크 캐시. 디스크에 있으면 그대로 쓰고, 없으면 받아서 이미지로 확인된 응답만 저장한다.
 *
 * [maxBytes]가 Long.MAX_VALUE 이면 용량 제한(LRU 정리)을 하지 않는다.
 */
class TileDiskCache(
    private val root: File,
    private val userAgent: String,
    private val maxBytes: Long = Long.MAX_VALUE,
    private val trimEveryWrites: Int = 200,
    /** 정리 때 지우지 않을 타일인지 (z, x, y)로 판정한다. */
    private val isProtected: (Int, Int, Int) -> Boolean = { _, _, _ -> false },
    /** 2x2 사분면 분할기. 없으면 사분면 경로는 null 을 낸다. */
    private val quadrants: TileQuadrants? = null,
) {
    /** 용량 제한이 걸린 캐시인지. */
    private val capped = maxBytes != Long.MAX_VALUE

    /** 추정 캐시 크기(바이트). -1 이면 아직 모른다. */
    private val knownBytes = AtomicLong(-1L)
    /** 마지막 크기 확인 이후의 쓰기 횟수. */
    private val writesSinceCheck = AtomicInteger(0)
    /** [trimToLimit]이 동시에 두 번 돌지 않게 한다. */
    private val trimming = AtomicBoolean(false)
    /** 사분면 원본 타일별 잠금. */
    private val quadrantLocks = ConcurrentHashMap<String, Any>()

    /** [url]을 받아 200 응답의 [maxDim]×[maxDim] 이미지면 바이트를, 아니면 null 을 낸다. 타임아웃은 각 5초. */
    private fun fetchBytes(url: String, maxDim: Int = TileImageCheck.TILE_PX): ByteArray? { return try {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            setRequestProperty("User-Agent", userAgent)
            connectTimeout = 5_000
            readTimeout = 5_000
        }
        try {
            if (conn.responseCode != HttpURLConnection.HTTP_OK) return null
            val bytes = conn.inputStream.use { it.readBytes() }
            if (!TileImageCheck.isStorable(conn.responseCode, conn.contentType, bytes, maxDim)) return null
            bytes
        } finally {
            conn.disconnect()
        }
    } catch (e: Exception) {
        // Any failure, including timeouts and malformed URLs, yields null, the same as a rejected
        // response.
        null
    } }

    /**
     * z/x/y 가 속한 2x2 블록의 원본 타일을 한 번 받아 네 사분면을 모두 저장하고, 요청된 사분면을 낸다.
     * 이미 디스크에 있으면 그 파일을 읽는다. 실패하면 null.
     */
    private fun fetchQuadrant(request: TileRequest, zoom: Int, x: Int, y: Int): ByteArray? {
        val splitter = quadrants ?: return null
        // Keying on x shr 1 and y shr 1 makes all four quadrants of one 2x2 block share a lock.
        // For example, x=5 and y=6 give key provider/z/2/3.
        val lock = quadrantLocks.compute(
            "${request.cacheProvider}/$zoom/${x shr 1}/${y shr 1}",
            { _, held -> ((held as? AtomicInteger) ?: AtomicInteger()).apply { incrementAndGet() } },
        )!!

        try {
            return synchronized(lock) {
                val target = fileFor(request, zoom, x, y)
                // Checked again inside the lock because another thread may have split this block
                // and written the file while this one waited.
                if (target.exists()) {
                    runCatching { target.readBytes() }.getOrNull()
                } else {
                    // The source must be a QUADRANT_SOURCE_PX square (512×512), not a TILE_PX one,
                    // or fetchBytes rejects it.
                    val source = fetchBytes(request.url, QUADRANT_SOURCE_PX) ?: return@synchronized null
                    val parts = splitter.split(source) ?: return@synchronized null
                    if (parts.size != 4) return@synchronized null
                    // Clearing the low bit gives the top-left tile of the block. For example, x=5
                    // becomes 4 and x=4 stays 4.
                    val baseX = x and 1.inv()
                    val baseY = y and 1.inv()
                    parts.forEachIndexed { index, part ->
                        val file = fileFor(request, zoom, baseX + (index and 1), baseY + (index shr 1))
                        // Quadrant files already on disk are kept as they are, not overwritten
                        // with the new split.
                        if (!file.exists()) {
                            store(file, part)
                        }
                    }
                    parts[TileQuadrants.COMPANION.index(x, y)]
                }
            }
        } finally {
            // The entry counts the threads holding or waiting on this lock and is dropped only
            // when the last one leaves, so the map does not keep one entry per block ever fetched.
            quadrantLocks.computeIfPresent(
                "${request.cacheProvider}/$zoom/${x shr 1}/${y shr 1}",
                { _, held -> if ((held as AtomicInteger).decrementAndGet() == 0) null else held },
            )
        }
    }

    /** 타일 파일 경로: <cacheProvider>/z/x/y.png */
    private fun fileFor(request: TileRequest, zoom: Int, x: Int, y: Int): File =
        File(root, "${request.cacheProvider}/$zoom/$x/$y.png")

    /** 경로에서 z/x/y 를 읽어 보호 대상인지 묻는다. 숫자가 아니면 false. */
    private fun isProtectedPath(path: String): Boolean {
        val png = File(path)
        // Expects <cacheProvider>/z/x/y.png. Any non-numeric part makes the file unprotected, so
        // it can be evicted.
        val y = png.name.substringBefore('.').toIntOrNull() ?: return false
        val x = png.parentFile?.name?.toIntOrNull() ?: return false
        val zoom = png.parentFile?.parentFile?.name?.toIntOrNull() ?: return false
        return isProtected(zoom, x, y)
    }

    /** http(s) 가 아닌 URL 은 거부한다. */
    private fun requireHttp(url: String) = require(url.startsWith("http://") || url.startsWith("https://")) {
        "허용되지 않는 URL 스킴: ${EsriImagery.redactToken(url)}"
    }

    /** [bytes]를 [file]에 쓴다. 실패하면 파일을 지운다. 제한이 있으면 [trimEveryWrites]번마다 크기를 확인한다. */
    private fun store(file: File, bytes: ByteArray) {
        try {
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
        } catch (e: Exception) {
            // A partly written file is removed so a truncated tile is never later served as a
            // cache hit.
            file.delete()
            return
        }
        if (!capped) return
        // While the size is unknown (-1) it stays unknown; only trimToLimit or clear establish a
        // real total.
        if (knownBytes.get() >= 0) knownBytes.addAndGet(bytes.size.toLong())
        // The counter is reset before trimming, so the next check comes trimEveryWrites writes
        // later whether or not the trim ran.
        if (writesSinceCheck.incrementAndGet() >= trimEveryWrites) {
            writesSinceCheck.set(0)
            val b = knownBytes.get()
            // 크기를 모르거나 한도를 넘었으면 정리한다.
            if (b < 0 || b > maxBytes) trimToLimit()
        }
    }

    /** 디스크에 이미 있는 타일만 낸다. 없으면 null(네트워크 없음). */
    fun cached(request: TileRequest, zoom: Int, x: Int, y: Int): TileSource? {
        val file = fileFor(request, zoom, x, y)
        if (!file.exists()) return null
        // trimToLimit treats lastModified as the last-use time, so reads refresh it to keep hot
        // tiles from eviction.
        if (capped) file.setLastModified(System.currentTimeMillis())  // LRU 용 사용 시각 갱신
        val byteInputStream = FileInputStream(file)
        return StreamTileSource(InputStreamSource(byteInputStream))
    }

    /** 캐시를 모두 지우고 빈 루트를 다시 만든다. */
    fun clear() {
        // Bottom-up order empties each directory before deleting it. The root itself is deleted
        // too, hence the mkdirs.
        root.walkBottomUp().forEach { it.delete() }
        root.mkdirs()
        if (capped) knownBytes.set(0)
    }

    /** 디스크에 있으면 그것을, 없으면 받아 저장한 뒤 낸다. 받지 못하면 null. http(s) 가 아니면 예외. */
    fun getOrFetch(request: TileRequest, zoom: Int, x: Int, y: Int): TileSource? {
        val url = request.url
        requireHttp(url)

        val file = fileFor(request, zoom, x, y)
        if (file.exists()) {
            if (capped) file.setLastModified(System.currentTimeMillis())  // LRU 용 사용 시각 갱신
            val byteInputStream = FileInputStream(file)
            return StreamTileSource(InputStreamSource(byteInputStream))
        }

        val bytes = fetchBytes(url) ?: return null
        store(file, bytes)
        val byteInputStream1 = ByteArrayInputStream(bytes)
        return StreamTileSource(InputStreamSource(byteInputStream1))
    }

    /** [getOrFetch]의 사분면 버전. 없으면 상위 원본 타일을 받아 네 사분면으로 나눠 저장한다. */
    fun getOrFetchQuadrant(request: TileRequest, zoom: Int, x: Int, y: Int): TileSource? {
        requireHttp(request.url)
        val file = fileFor(request, zoom, x, y)

        if (file.exists()) {
            if (capped) file.setLastModified(System.currentTimeMillis())  // LRU 용 사용 시각 갱신
            val byteInputStream = FileInputStream(file)
            return StreamTileSource(InputStreamSource(byteInputStream))
        }
        val bytes = fetchQuadrant(request, zoom, x, y) ?: return null
        val byteInputStream1 = ByteArrayInputStream(bytes)
        return StreamTileSource(InputStreamSource(byteInputStream1))
    }

    /** 타일을 미리 받아 둔다. 이미 있으면 아무것도 하지 않는다. */
    fun prefetch(request: TileRequest, zoom: Int, x: Int, y: Int): Prefetch {
        requireHttp(request.url)

        val file = fileFor(request, zoom, x, y)
        if (file.exists()) return Prefetch.PRESENT

        val bytes = fetchBytes(request.url) ?: return Prefetch.FAILED
        store(file, bytes)
        return Prefetch.FETCHED
    }

    /** [prefetch]의 사분면 버전. */
    fun prefetchQuadrant(request: TileRequest, zoom: Int, x: Int, y: Int): Prefetch {
        requireHttp(request.url)
        if (fileFor(request, zoom, x, y).exists()) return Prefetch.PRESENT
        return if (fetchQuadrant(request, zoom, x, y) != null) Prefetch.FETCHED else Prefetch.FAILED
    }

    /** 프리패치 결과. */
    enum class Prefetch { PRESENT, FETCHED, FAILED }

    /** 루트 아래 모든 파일 크기의 합. */
    fun sizeBytes(): Long =
        if (!root.exists()) 0L else root.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** 합이 [maxBytes]를 넘으면 보호되지 않은 타일을 오래 안 쓴 순서로 지운다. */
    fun trimToLimit() {
        // If a trim is already running, this call returns at once instead of waiting.
        if (!trimming.compareAndSet(false, true)) return
        try {
            val files = root.walkTopDown().filter { it.isFile }
                .map { TileFileEntry(it.path, it.length(), it.lastModified()) }
                .toList()
            // Only successful deletions are subtracted, so knownBytes reflects files that really
            // remain.
            var total = files.sumOf { it.size }
            if (total > maxBytes) {
                selectEvictions(files, maxBytes) { isProtectedPath(it.path) }
                    .forEach { if (File(it.path).delete()) total -= it.size }
            }
            knownBytes.set(total)
        } finally {
            trimming.set(false)
        }
    }

    companion object {
        /** 사분면 원본 타일의 크기(px). */
        const val QUADRANT_SOURCE_PX = 512

        /** 정리 후 목표 크기의 [maxBytes] 대비 비율. */
        const val TRIM_TARGET_RATIO = 0.9

        /**
         * 총합이 [maxBytes]를 넘으면, [isPinned]가 아닌 파일을 오래 안 쓴 순으로 골라
         * 총합이 maxBytes × [TRIM_TARGET_RATIO] 이하가 될 때까지 모은다. 넘지 않으면 빈 목록.
         */
        fun selectEvictions(
            files: List<TileFileEntry>,
            maxBytes: Long,
            isPinned: (TileFileEntry) -> Boolean = { false },
        ): List<TileFileEntry> {
            var excess = files.sumOf { it.size }
            if (excess <= maxBytes) return emptyList()
            // For example, maxBytes=1000 gives a target of 900, leaving headroom so the next few
            // writes don't trigger another trim.
            val target = (maxBytes * TRIM_TARGET_RATIO).toLong()
            val out = ArrayList<TileFileEntry>()

            // Oldest first. Pinned files are skipped but still count in excess, so if too much is
            // pinned the total can stay above target.
            for (file in files.sortedBy { it.lastUsedMs }) {
                if (excess <= target) break
                if (isPinned(file)) continue
                out += file
                excess -= file.size
            }
            return out
        }
    }
}
