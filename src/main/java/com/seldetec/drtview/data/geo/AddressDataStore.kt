package com.seldetec.drtview.data.geo

import com.seldetec.drtview.mavlink.MavlinkStore
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.GZIPInputStream

/** Persists on-demand downloaded address regions; downloads run only while the app is alive. */
object AddressDataStore {
    private const val TICK_MS = 60_000L
    private const val INDEX_REFRESH_MS = 24L * 3600_000L
    private const val RETRY_AFTER_FAILURE_MS = 5L * 60_000L

    data class Installed(
        val code: String,
        val name: String,
        val sha256: String,
        val baseDate: String,
        val fileBytes: Long,
    )

    data class Progress(val code: String, val done: Long, val total: Long) {
        /**
         * Example: done=512, total=2048 gives 25. The clamp covers done exceeding total, and
         * total<=0 gives 0.
         */
        val percent: Int get() = if (total <= 0) 0
            else ((done * 100) / total).toInt().coerceIn(0, 100)
    }

    /** Combined per-region view for the manager UI: the remote catalog (if reachable) joined with
     *  the local install record. [available] is null when offline / never fetched. [failed] marks
     *  a region whose last fetch attempt failed, so the failure is visible per row. */
    data class RegionRow(
        val code: String,
        val name: String,
        val available: GeoIndex.AddressRegion?,
        val installed: Installed?,
        val failed: Boolean,
    )

    /** Persistent per-region status for the row UI (distinct from the transient [Progress]). */
    enum class RowState { DOWNLOADING, QUEUED, FAILED, UPDATE_AVAILABLE, INSTALLED, NOT_INSTALLED }

    /** Aggregate counts and sizes for the address manager. */
    data class Summary(
        val listed: Int,
        val installedCount: Int,
        val installedBytes: Long,
        val pending: Int,
        val pendingBytes: Long,
        val updates: Int,
        val active: Boolean,
        val remainingBytes: Long,
        val canDownloadAll: Boolean,
    ) {
        /**
         * Listed regions whose installed sha256 matches the catalog.
         */
        val upToDate: Int get() = listed - pending
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val _index = MutableStateFlow<GeoIndex.Index?>(null)
    private val _installed = MutableStateFlow<Map<String, Installed>>(emptyMap())
    private val _progress = MutableStateFlow<Progress?>(null)
    private val _failed = MutableStateFlow<Set<String>>(emptySet())

    val rows: StateFlow<List<RegionRow>> =
        combine(_index, _installed, _failed) { idx, inst, failed -> regionRows(idx, inst, failed) }
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** Total bytes of installed address DBs, derived from [_installed]. */
    val installedBytes: StateFlow<Long> =
        _installed.map { it.values.sumOf { inst -> inst.fileBytes } }
            .stateIn(scope, SharingStarted.Eagerly, 0L)

    // All queueing state lives in ONE place (this store), fed from several inputs — the active
    // downloader must never need to know at which screen a request originated:
    private val userRequested = java.util.concurrent.ConcurrentLinkedQueue<String>() // Download/All buttons
    private val _queued = MutableStateFlow<Set<String>>(emptySet())                  // pending codes for the state UI
    val queued: StateFlow<Set<String>> = _queued.asStateFlow()
    private val pickedPoints = java.util.concurrent.ConcurrentLinkedQueue<Pair<Double, Double>>() // map picks
    private val pickedRegions = java.util.concurrent.ConcurrentLinkedQueue<String>()

    // Regions decided "not now"/cancelled. Blocks AUTO-queueing only; Download / Download All
    // stay clickable. Persisted in state.json.
    private val declined: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private val failedAt = java.util.concurrent.ConcurrentHashMap<String, Long>()

    private fun syncQueued() { _queued.value = userRequested.toSet() }
    private val dbLock = Any()

    /** "no" / cancel: suppress auto-download only. Data the user already downloaded is untouched;
     *  use delete() for that. */
    fun cancel(code: String) {
        declined += code
        userRequested.remove(code)
        syncQueued()
        pickedRegions.remove(code)
        // The progress callback checks cancelCode and throws, ending the download.
        if (_progress.value?.code == code) cancelCode = code   // stop the in-flight fetch too
        saveStateAsync()
    }

    /** Removes an installed region and blocks its auto-download. */
    fun delete(code: String) {
        // Does nothing before init().
        val root = root ?: return
        declined += code
        userRequested.remove(code)
        syncQueued()
        pickedRegions.remove(code)
        if (_progress.value?.code == code) cancelCode = code   // a queued entry never starts; stop in-flight
        scope.launch {
            // Same lock as search() and the install swap, so a handle is never in use while its
            // file is removed.
            synchronized(dbLock) {
                // Close any open handle before deleting the file.
                openDbs.remove(code)?.let { runCatching { it.close() } }
                regionFile(root, code).delete()
                _installed.value = _installed.value - code
            }
            saveState(root)
        }
    }

    internal var baseUrl = "https://media.addrdata.example/"
    @Volatile private var cancelCode: String? = null
    @Volatile private var root: File? = null
    @Volatile private var opener: AddressDbOpener? = null
    @Volatile private var indexFetchedAt = 0L
    @Volatile private var indexAttemptAt = 0L
    // Fallback position source used when the vehicle has no GPS fix; replaced in [init].
    @Volatile private var gcsPosition: () -> Pair<Double, Double>? = { null }

    private fun currentPosition(): Pair<Double, Double>? {
        // Needs a 3D fix; exactly 0,0 is treated as no fix.
        val mavFix = MavlinkStore.latitude.value.let { lat -> MavlinkStore.longitude.value.let { lng ->
            if (MavlinkStore.gpsFixType.value >= 3 && (lat != 0.0 || lng != 0.0)) lat to lng else null
        } }
        // A throwing fallback provider is treated as "no position".
        return mavFix ?: runCatching { gcsPosition() }.getOrNull()
    }

    /**
     * Long-lived downloader. Started from init() — no screen opening needed, runs until the app
     * process dies. CONFLATED channel means a burst of requests coalesces; the ticker bounds
     * latency when nothing is requested.
     */
    fun init(root: File, opener: AddressDbOpener, gcsPosition: () -> Pair<Double, Double>?) {
        // Only the first call takes effect; later calls neither replace the root nor start a
        // second loop.
        if (this.root != null) return
        this.root = root
        this.opener = opener
        this.gcsPosition = gcsPosition
        scope.launch {
            loadState(root); loadCachedIndex(root)
            while (true) {
                try { cycle(root) } catch (_: Throwable) { /* best-effort: never kill the supervisor loop */ }
                // wait for the next request OR a tick so background-while-running triggers are seen
                // even without another user tap. The value is irrelevant — a wake just triggers a scan.
                withTimeoutOrNull(TICK_MS) { wake.receive() }
            }
        }
    }

    /** User-initiated install. Bypasses [declined]; auto-trigger paths (picks) never call this. */
    fun requestDownload(code: String) { enqueue(code); saveStateAsync(); wake.trySend(Unit) }
    fun requestDownloadAll() {
        // No catalog yet, so nothing can be queued.
        val idx = _index.value ?: return
        regionsForDownloadAll(idx, _installed.value).forEach(::enqueue)
        saveStateAsync(); wake.trySend(Unit)
    }

    /** Records a map-picked point; the regions containing it are resolved in the next cycle. */
    fun requestRegionFor(lat: Double, lng: Double) {
        // Picks made before init() are dropped.
        if (root == null) return
        pickedPoints += lat to lng
        wake.trySend(Unit)
    }

    private fun enqueue(code: String) {
        declined -= code
        failedAt -= code
        _failed.value = _failed.value - code
        // Keeps each code in the queue only once.
        if (code !in userRequested) userRequested += code
        syncQueued()
    }

    private val wake = Channel<Unit>(Channel.CONFLATED)

    val progress: StateFlow<Progress?> = _progress.asStateFlow()

    /** All-state summary consumed by the address manager. */
    fun summarize(
        rows: List<RegionRow>,
        queued: Set<String>,
        progress: Progress?,
    ): Summary {
        val listed = rows.filter { it.available != null }
        // A region that is not installed counts too, because a null sha256 never equals the
        // catalog's.
        val updates = listed.filter { it.installed?.sha256 != it.available?.sha256 }
        val pendingCodes = queued + listOfNotNull(progress?.code)
        val pendingRows = rows.filter { it.code in pendingCodes }
        // Bytes still to download. For example, queued regions of 10 MB and 5 MB with 3 MB of the
        // current one done gives 12 MB. Clamped at zero below.
        val pendingBytes = pendingRows.sumOf { it.available?.bytes ?: 0L } - (progress?.done ?: 0L)
        // Arguments are positional. "pending" receives every listed region whose sha256 differs
        // from the installed one, including regions not installed at all. "updates" receives only
        // those already installed.
        return Summary(
            listed.size,
            rows.count { it.installed != null },
            rows.sumOf { it.installed?.fileBytes ?: 0L },
            updates.size,
            updates.sumOf { it.available?.bytes ?: 0L },
            updates.count { it.installed != null },
            pendingCodes.isNotEmpty(),
            pendingBytes.coerceAtLeast(0L),
            updates.any { it.code !in pendingCodes },
        )
    }

    /** One-row state precedence for the manager: live work, queued work, failed work, update,
        installed, then not installed. */
    fun rowState(row: RegionRow, queued: Set<String>, progress: Progress?): RowState = when {
        // The first matching state wins: live download, then queued, failed, update, installed.
        progress?.code == row.code -> RowState.DOWNLOADING
        row.code in queued -> RowState.QUEUED
        row.failed -> RowState.FAILED
        // The row's fields are vals, so the null checks smart-cast them.
        row.installed != null && row.available != null && row.installed.sha256 != row.available.sha256 -> RowState.UPDATE_AVAILABLE
        row.installed != null -> RowState.INSTALLED
        else -> RowState.NOT_INSTALLED
    }

    private val openDbs = HashMap<String, AddressDb>()

    /** Merges state + the [available] catalog into one row per region. */
    internal fun regionRows(
        idx: GeoIndex.Index?,
        inst: Map<String, Installed>,
        failed: Set<String>,
    ): List<RegionRow> {
        val avail = idx?.addressRegions ?: emptyList()
        val availByCode = avail.associateBy { it.code }
        // Catalog codes come first in catalog order, then codes that are only installed; the set
        // union removes duplicates.
        val codes = (availByCode.keys + inst.keys).toList()
        return codes.map { c ->
            RegionRow(c, availByCode[c]?.name ?: inst[c]?.name ?: "", availByCode[c], inst[c], c in failed)
        }
    }

    // Installed database file for a region.
    private fun regionFile(root: File, code: String): File = File(root, "addr/$code.sqlite")

    internal fun regionsForDownloadAll(
        idx: GeoIndex.Index,
        inst: Map<String, Installed>,
    ): List<String> = idx.addressRegions
        .filter { inst[it.code]?.sha256 != it.sha256 }
        .map { it.code }

    // Regions to fetch, in order: explicit requests, map picks and the current position (only
    // missing, not declined regions), then installed regions whose catalog sha256 changed.
    internal fun regionsToFetch(
        idx: GeoIndex.Index,
        inst: Map<String, Installed>,
        declined: Set<String>,
        userRequested: List<String>,
        mapRegions: List<String>,
        gps: Pair<Double, Double>?,
    ): List<GeoIndex.AddressRegion> {
        // Fetch when the regional file is absent or its sha256 differs from the catalog.
        fun needs(r: GeoIndex.AddressRegion): Boolean = inst[r.code]?.sha256 != r.sha256

        val byCode = idx.addressRegions.associateBy { it.code }
        // LinkedHashMap keeps the position of a code's first insertion; a later source that
        // re-puts the same code does not move it, so priority follows the first list that named
        // it.
        val out = LinkedHashMap<String, GeoIndex.AddressRegion>()

        // Explicit requests ignore declined, but regions already matching the catalog are dropped.
        userRequested.mapNotNull { byCode[it] }.filter { needs(it) }.forEach { out[it.code] = it }

        // Map picks and the GPS position only add regions not yet installed; stale installed
        // regions come in through the last block.
        mapRegions.mapNotNull { byCode[it] }
            .filter { it.code !in declined && it.code !in inst }
            .forEach { out[it.code] = it }

        gps?.let { (lat, lng) ->
            idx.addressRegions
                .filter { it.contains(lat, lng) && it.code !in declined && it.code !in inst }
                .forEach { out[it.code] = it }
        }

        // Keep already-installed (sha-stale) regions fresh unless declined.
        inst.keys.mapNotNull { byCode[it] }
            .filter { needs(it) && it.code !in declined }
            .forEach { out[it.code] = it }

        return out.values.toList()
    }

    @Volatile private var forceIndex = true // first cycle after init always syncs the catalog once

    /** Forces a catalog fetch on the next cycle if none has succeeded yet. */
    fun refreshIndexIfMissing() {
        // Only forces a fetch when no catalog is loaded or none has been fetched this run.
        if (_index.value != null && indexFetchedAt != 0L) return
        forceIndex = true
        wake.trySend(Unit)
    }

    private fun cycle(root: File) {
        val now = System.currentTimeMillis()
        // Index sync runs on a schedule (or first time) even when no download is queued.
        if (forceIndex || (now - indexFetchedAt >= INDEX_REFRESH_MS && now - indexAttemptAt >= RETRY_AFTER_FAILURE_MS)) {
            forceIndex = false
            indexAttemptAt = now
            val body = GeoIndex.fetchIndexBody(baseUrl)
            val parsed = body?.let { GeoIndex.parse(it) }
            if (parsed != null && body != null) {
                _index.value = parsed
                indexFetchedAt = now
                try {
                    // The cache is written only after the body parsed, so a malformed response
                    // never overwrites a good offline index.
                    writeAtomically(File(root, "index.json"), body.toByteArray()) // offline cache
                } catch (_: Throwable) {}
            }
        }
        // Without any index nothing can be matched, and picked points stay queued for a later
        // cycle.
        val idx = _index.value ?: return
        // Picks only store center points; each is matched against the current index's regions here.
        while (true) {
            // Drains every pending pick.
            val (lat, lng) = pickedPoints.poll() ?: break
            idx.addressRegions.filter { it.contains(lat, lng) }.forEach { pickedRegions += it.code }
        }
        val inst = _installed.value
        // Snapshots, so requests arriving during this pass are handled next cycle.
        regionsToFetch(idx, inst, declined, userRequested.toList(), pickedRegions.toList(), currentPosition()).forEach { r ->
            // Backoff: a region that just failed is skipped until failedAt ages out, so one broken
            // download doesn't hit the network every tick. An explicit user request bypasses it.
            val explicit = r.code in userRequested
            val recentFailure = failedAt[r.code]
            // Backoff example: a failure at t=0 skips automatic retries until t=5 min.
            if (!explicit && recentFailure != null && now - recentFailure < RETRY_AFTER_FAILURE_MS) return@forEach
            val success = installOne(root, r)
            // The request is consumed whether or not it succeeded. A failed region comes back only
            // through the auto paths after its backoff, or through a new request.
            userRequested -= r.code
            syncQueued() // the attempt is over, so it is no longer queued
            pickedRegions -= r.code
            if (!success) {
                // Cancel records its own decline. Ordinary failure records a backoff.
                if (r.code !in declined) {
                    failedAt[r.code] = System.currentTimeMillis()
                    _failed.value += r.code
                }
            } else {
                failedAt -= r.code
                _failed.value -= r.code
            }
        }
    }

    private fun installOne(root: File, r: GeoIndex.AddressRegion): Boolean {
        val opener = this.opener ?: return false
        // Clear any cancel left from an earlier region so it cannot abort this one. cancel() sets
        // cancelCode only while that code is in progress.
        cancelCode = null
        _progress.value = Progress(r.code, 0L, r.bytes)
        return try {
            installRegion(
                region = r,
                addrDir = File(root, "addr"),
                opener = opener,
                baseUrl = baseUrl,
                progress = { done ->
                    // Throwing here aborts the download when the user cancelled this region.
                    if (cancelCode == r.code) error("cancelled")
                    _progress.value = Progress(r.code, done, r.bytes)
                },
                installIfCurrent = { install ->
                    // cancel()/delete() take the same lock, so the declined check and the file
                    // swap cannot interleave with them.
                    synchronized(dbLock) {
                        // delete() and cancel() add the code to declined and remove it from
                        // userRequested under this lock. A cancelled region is therefore never
                        // swapped in, while a later explicit request still installs.
                        if (r.code in declined && r.code !in userRequested) {
                            false
                        } else {
                            openDbs.remove(r.code)?.let { runCatching { it.close() } }
                            install()
                            // The size is read from the file after the move.
                            _installed.value = _installed.value +
                                (r.code to Installed(r.code, r.name, r.sha256, r.baseDate, regionFile(root, r.code).length()))
                            true
                        }
                    }
                },
            ).also { if (it) saveState(root) }
        } finally { _progress.value = null }
    }

    /** Downloads, unpacks and validates a region, then lets [installIfCurrent] move it into place.
     *  Temporary files are always removed; any exception counts as a failed install. */
    internal fun installRegion(
        region: GeoIndex.AddressRegion,
        addrDir: File,
        opener: AddressDbOpener,
        baseUrl: String,
        progress: (Long) -> Unit,
        installIfCurrent: (() -> Unit) -> Boolean,
    ): Boolean {
        addrDir.mkdirs()
        // The target name matches regionFile().
        val gzPart = File(addrDir, "${region.code}.sqlite.gz.part")
        val part = File(addrDir, "${region.code}.sqlite.part")
        val target = File(addrDir, "${region.code}.sqlite")
        return try {
            if (!GeoIndex.download(region.path, gzPart, region.bytes, region.sha256, baseUrl, progress)) return false
            GZIPInputStream(BufferedInputStream(FileInputStream(gzPart), 8192)).use { input ->
                FileOutputStream(part).use { output -> input.copyTo(output, 65536) }
            }
            // Remove the compressed copy before opening the database, so both copies do not sit on
            // disk longer than needed.
            gzPart.delete()
            // The database must identify itself as the requested region.
            val sidoCode = opener.open(part).use { db ->
                db.query("SELECT value FROM meta WHERE key = ?", listOf("sido_code")).firstOrNull()?.firstOrNull()
            }
            // A missing meta row gives null, which never matches, so the file is rejected.
            if (sidoCode != region.code) return false
            installIfCurrent { moveReplacing(part, target) }
        } catch (_: Exception) {
            false
        } finally {
            gzPart.delete()
            part.delete()
        }
    }

    private fun loadCachedIndex(root: File) {
        val f = File(root, "index.json")
        if (f.exists()) {
            // The network index wins if it was somehow set first.
            runCatching { GeoIndex.parse(f.readText()) }.getOrNull()
                ?.let { if (_index.value == null) _index.value = it }
        }
    }

    private fun loadState(root: File) {
        val f = File(root, "addr/state.json")
        if (!f.exists()) return
        // An unreadable state file loads nothing, neither installs nor declines.
        val obj = runCatching { JsonParser.parseString(f.readText()).asJsonObject }.getOrNull() ?: return
        val list = mutableListOf<Installed>()
        obj.getAsJsonArray("regions")?.forEach { e ->
            runCatching {
                // Entries missing code or sha256 throw inside runCatching and are skipped.
                val o = e.asJsonObject; val code = o.get("code").asString
                val file = regionFile(root, code)
                // Drop state for regions whose file is gone so the installed count matches the disk.
                if (!file.exists()) return@runCatching
                list += Installed(
                    code = code,
                    name = o.get("name")?.asString ?: "",
                    sha256 = o.get("sha256").asString,
                    baseDate = o.get("base_date")?.asString ?: "",
                    fileBytes = file.length(),
                )
            }
        }
        _installed.value = list.associateBy { it.code }
        // Restore "not now"/cancel decisions from the previous run.
        obj.getAsJsonArray("declined")?.forEach { declined += it.asString }
    }

    /**
     * Serializes writes from the cycle and from saveStateAsync.
     */
    @Synchronized private fun saveState(root: File) {
        val o = JsonObject(); val arr = JsonArray()
        _installed.value.values.sortedBy { it.code }.forEach { inst ->
            arr.add(JsonObject().apply {
                addProperty("code", inst.code); addProperty("name", inst.name)
                addProperty("sha256", inst.sha256); addProperty("base_date", inst.baseDate)
            })
        }
        o.add("regions", arr)
        val declArr = JsonArray()
        // Snapshot of the concurrent set.
        declined.toList().forEach { declArr.add(it) }
        o.add("declined", declArr)
        // Swallow errors: a transient disk/permission failure here must not escape into a coroutine.
        try {
            writeAtomically(File(root, "addr/state.json"), Gson().toJson(o).toByteArray())
        } catch (_: Throwable) {}
    }

    private fun saveStateAsync() { root?.let { scope.launch { saveState(it) } } }

    /** Wraps a region DB so that a failing query yields no rows instead of throwing. */
    class SafeDb(private val db: AddressDb) : AddressDb {
        override fun query(sql: String, args: List<String?>): List<List<String?>> =
            runCatching { db.query(sql, args) }.getOrDefault(emptyList())

        override fun close() { db.close() }
    }

    suspend fun search(query: String) = withContext(Dispatchers.IO) {
        val root = root ?: return@withContext null
        val opener = opener ?: return@withContext null
        // openDbs is a plain HashMap; every access to it happens under dbLock.
        synchronized(dbLock) {
            val installed = _installed.value.values.sortedBy { it.code }
            if (installed.isEmpty()) return@synchronized null
            // Handles are opened lazily and cached; a region that fails to open is skipped.
            val regions = installed.mapNotNull { inst ->
                val db = openDbs[inst.code]
                    ?: runCatching { opener.open(regionFile(root, inst.code)) }.getOrNull()
                        ?.also { openDbs[inst.code] = it }
                // SafeDb turns a broken region's query errors into empty results instead of
                // failing the whole search.
                db?.let { OfflineAddressSearch.Region(inst.name, SafeDb(it)) }
            }
            OfflineAddressSearch.search(query, regions)
        }
    }
}
