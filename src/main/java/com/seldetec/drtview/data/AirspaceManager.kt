/*
 * Loads airspace polygons for four airspace types from JSON files kept by an AirspaceStore,
 * publishes them as a StateFlow, and answers which airspaces contain a coordinate. init must run
 * first: it builds the store and, on an IO coroutine, prepares it, loads every type once, then
 * passes reloadFromStore to refreshForever, so each refresh replaces the published list. Each load
 * turns one type's GeoJSON features into AirspaceInfo entries. If a stored file fails to parse,
 * the store is asked to restore the bundled copy and the load is retried once. Point queries take
 * a snapshot of the list and run a spherical ray-casting test on each polygon.
 */
package com.seldetec.drtview.data

import android.content.Context
import android.util.Log
import com.seldetec.drtview.R
import java.io.File
import kotlin.math.sin
import kotlin.math.tan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import u8.o_2

object AirspaceManager {

    private const val TAG = "AirspaceManager"

    /**
     * Holds one outer ring per entry, so a MultiPolygon feature yields several entries with the
     * same name and type.
     */
    data class AirspaceInfo(
        val name: String,
        val type: AirspaceType,
        val polygon: List<o_2>
    )

    enum class AirspaceType(
        val code: String,
        val description: String,
        val descriptionRes: Int,
        val colorArgb: Long
    ) {
        PROHIBITED("LT_C_AISPRHC", "\ube44\ud589\uae08\uc9c0\uad6c\uc5ed", R.string.airspace_prohibited, 0xFFDC2626),
        RESTRICTED("LT_C_AISRESC", "\ube44\ud589\uc81c\ud55c\uad6c\uc5ed", R.string.airspace_restricted, 0xFFF58220),
        CONTROL_ZONE("LT_C_AISCTRC", "\uad00\uc81c\uad8c", R.string.airspace_control_zone, 0xFF2563EB),
        ALERT("LT_C_AISALTC", "\uc8fc\uc758\uacf5\uc5ed", R.string.airspace_alert, 0xFFEAB308);
    }

    /**
     * The whole list is replaced on each reload and never changed in place, so a reader holding a
     * value sees a consistent list.
     */
    private val _airspaces = MutableStateFlow<List<AirspaceInfo>>(emptyList())
    val airspaces: StateFlow<List<AirspaceInfo>> = _airspaces

    /**
     * Assigned by init. Loading before init throws UninitializedPropertyAccessException.
     */
    private lateinit var store: AirspaceStore
    private fun layer(type: AirspaceManager.AirspaceType) = AirspaceStore.Layer(type.name, type.code)
    /**
     * Returns empty when the file is missing or has no features array. A status other than "OK",
     * or a missing response object, throws into the catch block.
     */
    private fun loadAirspaceData(
        type: AirspaceType,
        allowBundledFallback: Boolean = false
    ): List<AirspaceInfo> {
        val file = store.fileFor(layer(type))
        return try {
            if (!file.exists()) return emptyList()
            val response = JSONObject(file.readText()).optJSONObject("response")
            if (response?.optString("status") != "OK") {
                throw IllegalStateException("status=${response?.optString("status")}")
            }

            val featureCollection = response
                .optJSONObject("result")
                ?.optJSONObject("featureCollection")
            val features = featureCollection?.optJSONArray("features")
                ?: return emptyList()

            val results = mutableListOf<AirspaceInfo>()
            for (index in 0 until features.length()) {
                val feature = features.getJSONObject(index)
                // Features without properties, geometry or coordinates are skipped, and geometry
                // types other than Polygon and MultiPolygon add nothing.
                val properties = feature.optJSONObject("properties") ?: continue
                val name = zoneNameFrom(properties)
                val geometry = feature.optJSONObject("geometry") ?: continue
                val geometryType = geometry.optString("type")
                val coordinates = geometry.optJSONArray("coordinates") ?: continue

                when (geometryType) {
                    "Polygon" -> parsePolygon(coordinates, name, type)?.let(results::add)
                    "MultiPolygon" -> {
                        // Each element of a MultiPolygon is itself a Polygon coordinate array, so
                        // it goes through the same parsePolygon path.
                        for (polygonIndex in 0 until coordinates.length()) {
                            coordinates.optJSONArray(polygonIndex)
                                ?.let { parsePolygon(it, name, type) }
                                ?.let(results::add)
                        }
                    }
                }
            }
            results
        } catch (e: Exception) {
            Log.e(TAG, "Stored ${type.description} data is invalid: ${e.message}")
            // A restore is tried only on the first attempt. The retry passes true, so recursion is
            // at most one level deep. If the restore or the retry fails, this layer yields empty
            // and the other types still load.
            if (!allowBundledFallback && store.restoreBundled(layer(type))) {
                loadAirspaceData(type, allowBundledFallback = true)
            } else {
                emptyList()
            }
        }
    }

    // 외곽 링만 사용, GeoJSON [lng, lat] 순서를 (lat, lng)로 변환
    private fun parsePolygon(
        coordinates: JSONArray,
        name: String,
        type: AirspaceType
    ): AirspaceInfo? {
        // Later rings (holes) are ignored, so a point inside a hole still counts as inside. Pairs
        // with fewer than two numbers are dropped, and a ring with no usable pair returns null.
        val ring = coordinates.optJSONArray(0) ?: return null
        val polygon = mutableListOf<o_2>()
        for (index in 0 until ring.length()) {
            val pair = ring.optJSONArray(index) ?: continue
            if (pair.length() >= 2) {
                polygon += o_2(pair.getDouble(1), pair.getDouble(0))
            }
        }
        return polygon.takeIf { it.isNotEmpty() }?.let { AirspaceInfo(name, type, it) }
    }

    private fun reloadFromStore() {
        // Entries are loaded in enum declaration order, which also sets the order of the published
        // list.
        val result = AirspaceType.entries.flatMap { loadAirspaceData(it) }
        _airspaces.value = result.toList()
    }

    /**
     * 표시용 공역 이름 선택.
     * 우선순위: (1) lbl_1로 시작하는 속성, (2) "lbl" 속성,
     * (3) '<'가 없는 첫 문자열 속성, (4) "Unknown".
     */
    private fun zoneNameFrom(props: JSONObject): String {
        // (1) lbl_1로 시작하는 속성
        for (key in props.keys()) {
            // If several keys start with lbl_1, the first non-blank one in key iteration order
            // wins.
            if (key.startsWith("lbl_1")) {
                val raw = props.optString(key, "")
                if (raw.isNotBlank()) return raw
            }
        }
        // (2) lbl 속성
        props.optString("lbl", "").takeIf { it.isNotBlank() }?.let { return it }
        // (3) '<'가 없는 첫 문자열 속성
        for (key in props.keys()) {
            // Values that are not strings are skipped, as are strings containing '<'.
            val v = props.opt(key)
            if (v is String && v.isNotBlank() && '<' !in v) return v
        }
        return "Unknown"
    }


    // 특정 좌표의 공역 이름 목록 반환
    fun airspaceNamesAt(lat: Double, lng: Double): Set<String> =
        getAirspaceInfoForLocation(lat, lng).map { it.name }.toSet()


    // 레이 캐스팅으로 좌표를 포함하는 모든 공역 반환
    fun getAirspaceInfoForLocation(lat: Double, lng: Double): List<AirspaceInfo> {
        // The value is read once, so a reload that runs concurrently cannot change the list during
        // the loop.
        val polygons = _airspaces.value
        if (polygons.isEmpty()) return emptyList()

        val result = mutableListOf<AirspaceInfo>()
        for (airspaceInfo in polygons) {
            val polygon = airspaceInfo.polygon
            if (polygon.isEmpty()) continue

            val y = Math.toRadians(lat)
            val x = Math.toRadians(lng)

            // 첫 변은 마지막 꼭짓점에서 시작
            val start = polygon.last()
            // The start vertex is read here as latitude (for_) and longitude (new_), matching the
            // argument order parsePolygon uses.
            var y0 = Math.toRadians(start.for_)
            var x0 = Math.toRadians(start.new_)
            var intersectionCounter = 0
            var onVertex = false

            for (vertex in polygon) {
                // 경도 차를 [-PI, PI) 범위로 정규화
                var dX = x - x0
                // Worked example: dX = 3π/2 gives ((5π/2 % 2π) + 2π) % 2π − π = −π/2. The inner "+
                // mod" corrects negative remainders.
                if (!(dX >= -Math.PI) || !(dX < Math.PI)) {
                    val mod = Math.PI - (-Math.PI)
                    dX = ((dX - (-Math.PI)) % mod + mod) % mod + (-Math.PI)
                }

                // 좌표가 꼭짓점과 일치하면 포함
                if (y == y0 && dX == 0.0) {
                    onVertex = true
                    break
                }

                val endY = Math.toRadians(vertex.for_)
                val endX0 = Math.toRadians(vertex.new_)
                var dEndX = endX0 - x0
                if (!(dEndX >= -Math.PI) || !(dEndX < Math.PI)) {
                    val mod = Math.PI - (-Math.PI)
                    dEndX = ((dEndX - (-Math.PI)) % mod + mod) % mod + (-Math.PI)
                }

                // 좌표에서 북쪽으로 뻗은 반직선이 변과 교차하는지 검사
                if ((!(dX >= 0.0) || !(dX >= dEndX)) && (!(dX < 0.0) || !(dX < dEndX)) &&
                    !(y <= -1.5707963267948966) && !(y0 <= -1.5707963267948966) &&
                    !(endY <= -1.5707963267948966) && !(y0 >= 1.5707963267948966) &&
                    !(endY >= 1.5707963267948966) && !(dEndX <= -Math.PI)
                ) {
                    val remaining = dEndX - dX
                    // The chord latitude at the point's longitude is linearly interpolated between
                    // the edge's endpoints. If both endpoints are at or north of zero and the
                    // point lies below the chord, the edge is not counted. If both are at or south
                    // of zero and the point is at or above it, the edge is counted without the
                    // trigonometric test.
                    val linearLat = (endY * dX + y0 * remaining) / dEndX
                    if (!(y0 >= 0.0) || !(endY >= 0.0) || !(y < linearLat)) {
                        if ((!(y0 <= 0.0) || !(endY <= 0.0) || !(y >= linearLat)) &&
                            !(y >= 1.5707963267948966)
                        ) {
                            // 대권 위 위도와 비교
                            if (tan(y) >= (sin(dX) * tan(endY) + sin(remaining) * tan(y0)) / sin(dEndX)) {
                                intersectionCounter++
                            }
                        } else {
                            intersectionCounter++
                        }
                    }
                }
                // The end vertex becomes the next edge's start, so the loop walks the ring's
                // closed edges in order.
                x0 = endX0; y0 = endY
            }
            // An odd crossing count means inside: for example, 1 or 3 counted edges include the
            // airspace, while 0 or 2 do not.
            if (onVertex || (intersectionCounter and 1) != 0) result += airspaceInfo
        }
        return result
    }

    /**
     * The application context is captured in the asset lambda, so the store does not hold onto the
     * caller's context.
     */
    fun init(context: Context) {
        val appCtx = context.applicationContext
        store = AirspaceStore(
            dir = File(appCtx.filesDir, "geo/airspace"),
            layers = AirspaceType.entries.map { layer(it) },
            bundled = { appCtx.assets.open("airspace/$it.json") }
        ) { level, _ -> level == "INFO" }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                store.prepare(appCtx.cacheDir)
                reloadFromStore()
                store.refreshForever { reloadFromStore() }
            } catch (e: Exception) {
                Log.e(TAG, "\uacf5\uc5ed \ub370\uc774\ud130 \ucd08\uae30\ud654 \uc2e4\ud328 \u2014 \uacf5\uc5ed \ud45c\uc2dc \uc5c6\uc774 \uc9c4\ud589", e)
            }
        }
    }

}
