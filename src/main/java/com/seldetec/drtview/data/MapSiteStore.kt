package com.seldetec.drtview.data

import com.seldetec.drtview.data.geo.AddressHit
import com.seldetec.drtview.data.parameter.writeAtomically
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sqrt
import app.map.MercatorUtil

/**
 * Remembered map sites: the places the user picked from address search, each with its
 * surroundings prefetched for offline use within a radius at zooms [MIN_ZOOM]..[MAX_ZOOM],
 * including the label tiles in the target's label language when one is set.
 *
 * [init] registers the [PrefetchTarget] supplier; [pin] is called when the user picks a search
 * result. [covers] tells whether a tile lies inside a pinned site's surroundings.
 */
object MapSiteStore {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  @Volatile private var file: File? = null
  private val queue = Channel<Pair<Site, Boolean>>(Channel.UNLIMITED)

  private val _sites = MutableStateFlow<List<Site>>(emptyList())
  val sites: StateFlow<List<Site>> = _sites.asStateFlow()

  /** Tile-key ranges of the pinned sites, precomputed so [covers] is a scan of a short list. */
  @Volatile private var protectedRanges = emptyList<TileRange>()

  /**
   * What pinned sites download from: the tile cache, the Esri API key, and the label language
   * (no label tiles when it is null).
   */
  data class PrefetchTarget(
    val cache: TileDiskCache,
    val esriApiKey: String?,
    val labelLanguage: String?,
  )

  fun init(sitesFile: File, target: () -> PrefetchTarget?) {
    // Only the first call takes effect, and later files and suppliers are ignored.
    if (file != null) return
    file = sitesFile
    MapSiteStore.target = target
    setSites(load(sitesFile))
    // Sites are prefetched one at a time, in queue order.
    scope.launch {
      for ((site, notify) in queue) {
        // One failing site must not end the consumer loop for the sites queued after it.
        runCatching { prefetchSite(site, notify) }
      }
    }
    // Re-queue every stored site so a prefetch an earlier run didn't finish resumes; tiles already
    // present are skipped.
    _sites.value.forEach { queue.trySend(it to false) }
  }

  /** Pin a place picked from address search: remember it and download its surroundings. */
  fun pin(hit: AddressHit) {
    // Pins made before init are dropped.
    if (file == null) return
    val site = Site(hit.title, hit.latitude, hit.longitude, RADIUS_M, System.currentTimeMillis())
    // The channel is unlimited, so trySend does not drop the site for lack of room.
    queue.trySend(site to true) // notify=true: the site is added to the stored list
  }

  /** Forget a site. */
  fun remove(site: Site) {
    val f = file ?: return
    synchronized(MapSiteStore) { setSites(_sites.value - site) }
    scope.launch { save(f, _sites.value) }
  }

  /** Whether a tile by its disk-cache key `(z, xtile, ytile)` falls inside a pinned site's surroundings. */
  fun covers(z: Int, xtile: Int, ytile: Int): Boolean =
    protectedRanges.any { it.contains(z, xtile, ytile) }

  private fun prefetchSite(site: Site, notify: Boolean) {
    // With no target yet, the site is skipped, and a new pin is then never stored.
    val target = MapSiteStore.target.invoke() ?: return
    // Stored sites re-queued by init are already listed, so only a new pin can be added, and it is
    // stored only once a tile is fetched or the whole run finishes without giving up.
    var added = !notify
    var fetched = false
    var misses = 0

    // Stores the site once, replacing any stored entry closer than SAME_SITE_M to it.
    fun addToList() {
      if (added) return
      added = true
      val f = file ?: return
      // Re-picking a place within SAME_SITE_M replaces the old entry instead of adding a
      // duplicate.
      synchronized(MapSiteStore) { setSites(_sites.value.filterNot { distanceM(it, site) < SAME_SITE_M } + site) }
      save(f, _sites.value)
    }

    for (range in tileRanges(site.latitude, site.longitude, site.radiusM)) {
      for (xtile in range.xMin..range.xMax) {
        for (ytile in range.yMin..range.yMax) {
          for (prefetch in requestsFor(target, range.z, xtile, ytile)) {
            when (prefetch(target.cache)) {
              TileDiskCache.Prefetch.FETCHED -> {
                addToList()
                fetched = true
                misses = 0
              }
              // A tile already on disk neither counts as a fetch nor resets the failure streak.
              TileDiskCache.Prefetch.PRESENT -> Unit
              TileDiskCache.Prefetch.FAILED -> {
                // Give up at the first failure before anything was fetched in this run, or after
                // MAX_CONSECUTIVE_FAILURES failures in a row.
                if (!fetched) return
                misses++
                if (misses >= MAX_CONSECUTIVE_FAILURES) return
              }
            }
          }
        }
      }
    }
    addToList()
  }

  /** Equirectangular distance in metres between two sites. */
  private fun distanceM(a: Site, b: Site): Double {
    val dLat = Math.toRadians(a.latitude - b.latitude)
    val dLon = Math.toRadians(a.longitude - b.longitude)
    val x = cos(Math.toRadians((b.latitude + a.latitude) / 2)) * dLon
    return sqrt(x * x + dLat * dLat) * EARTH_RADIUS_M
  }

  // Per tile: the satellite imagery, plus the label tiles when the target has a label language.
  private fun requestsFor(
    target: PrefetchTarget,
    z: Int,
    x: Int,
    y: Int,
  ): List<(TileDiskCache) -> TileDiskCache.Prefetch> {
    val esri: (TileDiskCache) -> TileDiskCache.Prefetch = { cache ->
      val request = EsriImagery.tile(target.esriApiKey, z, y, x)
      val prefetch = cache.prefetch(request, z, x, y)
      // On failure, retry with the public imagery tile unless the request's provider already is "arcgis_satellite".
      if (prefetch == TileDiskCache.Prefetch.FAILED && request.cacheProvider != "arcgis_satellite") {
        // EsriImagery takes (z, y, x), while the cache key stays (z, x, y).
        cache.prefetch(EsriImagery.publicTile(z, y, x), z, x, y)
      } else {
        prefetch
      }
    }
    val language = target.labelLanguage ?: return listOf(esri)
    return listOf(
      esri,
      { cache -> cache.prefetchQuadrant(GoogleLabels.INSTANCE.tile(language, x, y, z), z, x, y) },
      { cache -> cache.prefetch(GoogleLabels.INSTANCE.legacyTile(language, x, y, z), z, x, y) },
    )
  }

  /**
   * Saves from the prefetch loop and from remove are serialized so the two writes don't
   * interleave.
   */
  @Synchronized
  internal fun save(f: File, sites: List<Site>) {
    val array = JsonArray()
    sites.forEach { s ->
      array.add(
        JsonObject().apply {
          addProperty("name", s.name)
          addProperty("lat", s.latitude)
          addProperty("lon", s.longitude)
          addProperty("radius_m", s.radiusM)
          addProperty("created", s.createdMs)
        },
      )
    }
    val root = JsonObject().apply { add("sites", array) }
    // A failed write is ignored, and the in-memory list stays as it is.
    runCatching { f.writeAtomically(Gson().toJson(root).toByteArray()) }
  }

  internal fun load(f: File): List<Site> {
    if (!f.exists()) return emptyList()
    // An unreadable or malformed file yields no sites rather than an error.
    val array = runCatching { JsonParser.parseString(f.readText()).asJsonObject.getAsJsonArray("sites") }.getOrNull() ?: return emptyList()
    // A bad entry is dropped alone. A missing radius falls back to RADIUS_M, and a missing
    // creation time falls back to 0.
    return array.mapNotNull { element ->
      runCatching {
        val o = element.asJsonObject
        Site(
          name = o["name"].asString,
          latitude = o["lat"].asDouble,
          longitude = o["lon"].asDouble,
          radiusM = o["radius_m"]?.asDouble ?: RADIUS_M,
          createdMs = o["created"]?.asLong ?: 0L,
        )
      }.getOrNull()
    }
  }

  private fun setSites(sites: List<Site>) {
    _sites.value = sites
    // Each site adds one range per zoom, which is seven with the current bounds. Readers of covers
    // see either the old list or the new one.
    protectedRanges = sites.flatMap { tileRanges(it.latitude, it.longitude, it.radiusM) }
  }

  /** A pinned place: its position, how far around it to keep offline, and when it was pinned. */
  data class Site(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val radiusM: Double,
    val createdMs: Long,
  )

  /** A rectangular tile window on one zoom level, in [covers]'s (z, xtile, ytile) frame. */
  data class TileRange(
    val z: Int,
    val xMin: Int,
    val xMax: Int,
    val yMin: Int,
    val yMax: Int,
  ) {
    fun contains(
      zoom: Int,
      x: Int,
      y: Int,
    ): Boolean = zoom == z && x in xMin..xMax && y in yMin..yMax
  }

  /**
   * The tile rectangle enclosing `radiusM` around a point, per zoom in [MIN_ZOOM]..[MAX_ZOOM].
   * Only the ranges are kept, never the individual tile coordinates.
   */
  internal fun tileRanges(
    latitude: Double,
    longitude: Double,
    radiusM: Double,
  ): List<TileRange> {
    val dLat = Math.toDegrees(radiusM / EARTH_RADIUS_M)
    // A degree of longitude shrinks with cos(latitude). For 1000 m, dLat is about 0.00898°, and at
    // 60° latitude dLon is about 0.01797°.
    val dLon = Math.toDegrees(radiusM / (cos(Math.toRadians(latitude)) * EARTH_RADIUS_M))
    val (nwWx, nwWy) = MercatorUtil.latLngToWorld(latitude + dLat, longitude - dLon)
    val (seWx, seWy) = MercatorUtil.latLngToWorld(latitude - dLat, longitude + dLon)
    return (MIN_ZOOM..MAX_ZOOM).map { z ->
      val n = 2.0.pow(z).toInt()
      // World coordinates times 2^z give the tile index. At z=12, n=4096 and wx=0.5 gives column
      // 2048. The clamp keeps edge points inside 0..n-1.
      fun col(wx: Double) = floor(wx * n).toInt().coerceIn(0, n - 1)
      fun row(wy: Double) = floor(wy * n).toInt().coerceIn(0, n - 1)
      // The north-west corner supplies the minimum column and row, and the south-east corner
      // supplies the maximum.
      TileRange(z, col(nwWx as Double), col(seWx as Double), row(nwWy as Double), row(seWy as Double))
    }
  }

  /** Two entries this close are the same place re-picked, not two places. */
  private const val SAME_SITE_M = 100.0
  private const val EARTH_RADIUS_M = 6_378_137.0
  const val RADIUS_M = 1000.0
  const val MIN_ZOOM = 12
  const val MAX_ZOOM = 18
  private const val MAX_CONSECUTIVE_FAILURES = 20

  @Volatile
  private var target: () -> PrefetchTarget? = { null }
}
