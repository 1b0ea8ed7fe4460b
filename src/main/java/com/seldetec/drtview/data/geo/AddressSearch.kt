package com.seldetec.drtview.data.geo

import com.seldetec.drtview.data.GoogleLabels
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlin.math.roundToLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Free-text geocoding of Korean addresses via **VWorld**.
 *
 * VWorld's `search` operation (`GET /req/search`) answers both
 * "where is this address" and "where is this named place", distinguished
 * by `type`:
 *  - `address`: `category=road` (road-name address) or `category=parcel`
 *    (lot-based address).
 *  - `district`: place names, searched here at level `L4`.
 *
 * The API key and the domain ride the query string. Several requests
 * may be sent for one query; their hits are merged and de-duplicated.
 */
object AddressSearch {

    private const val SEARCH_URL = "https://api.vworld.kr/req/search"

    private const val PAGE_SIZE = 10

    sealed interface Outcome {
        /**
         * The (merged, de-duplicated) hits — may be empty when no
         * request matched.
         */
        data class Found(val hits: List<AddressHit>) : Outcome

        /** Every request failed. */
        data object Failed : Outcome
    }

    /** The search is only surfaced in a Korean UI. */
    fun availableFor(deviceLanguage: String?, deviceCountry: String): Boolean =
        GoogleLabels.INSTANCE.language(deviceLanguage, deviceCountry) == "ko"

    /**
     * Geocode a free-text Korean [query], returning every plausible
     * interpretation, merged and de-duplicated. Returns [Outcome.Failed]
     * only when no request got a response; a query with no matches
     * yields an empty list.
     */
    suspend fun search(query: String, apiKey: String, domain: String): Outcome =
        withContext(Dispatchers.IO) {
            val q = query.trim()
            // A blank query or key returns an empty Found without any network call, never Failed.
            if (q.isEmpty() || apiKey.isBlank()) return@withContext Outcome.Found(emptyList())

            val collected = mutableListOf<AddressHit>()
            var anyRequestOk = false
            for ((type, category) in requests(q)) {
                // A failed request is skipped so the remaining requests still contribute hits.
                val body = fetch(q, type, category, apiKey, domain) ?: continue
                anyRequestOk = true
                collected.addAll(parse(body, type))
            }
            // Failed only when every fetch returned null. A response that parses to nothing still
            // counts as a reply and yields an empty Found.
            if (!anyRequestOk) return@withContext Outcome.Failed
            Outcome.Found(dedupe(collected))
        }

    /**
     * The `(type, category)` calls to make for [query]. A query with a
     * digit is searched as a road and as a lot-based address; otherwise
     * both a road address and a place (L4) are searched, the road first
     * when the query contains "로" or "길".
     */
    internal fun requests(query: String): List<Pair<String, String>> {
        val road = "address" to "road"
        val place = "district" to "L4"
        val hasDigit = query.any { it.isDigit() }
        return when {
            // Queries containing a digit never search place names, only the road and parcel forms.
            hasDigit -> listOf(road, "address" to "parcel")
            query.contains("로") || query.contains("길") -> listOf(road, place)
            else -> listOf(place, road)
        }
    }

    /**
     * Merge the hits, dropping duplicates whose coordinates match to
     * five decimal places.
     */
    internal fun dedupe(hits: List<AddressHit>): List<AddressHit> {
        val seen = HashSet<Pair<Long, Long>>()
        val out = ArrayList<AddressHit>()
        for (hit in hits) {
            // Coordinates are scaled by 100000 and rounded, so hits within about one unit of the
            // fifth decimal share a key. For example, 37.566531 and 37.566534 both give 3756653.
            val key = (hit.latitude * 100000.0).roundToLong() to (hit.longitude * 100000.0).roundToLong()
            // The first hit with a key wins, so the order from requests() decides which title
            // survives.
            if (seen.add(key)) out.add(hit)
        }
        return out
    }

    /** One `GET /req/search` call, or null on any transport/HTTP failure. */
    private fun fetch(query: String, type: String, category: String, apiKey: String, domain: String): String? {
        // Type and category come only from requests(), so they go in unencoded; the user query,
        // key and domain are encoded.
        val url = "$SEARCH_URL?service=search&request=search&version=2.0&crs=EPSG:4326" +
            "&format=json&errorformat=json&size=$PAGE_SIZE&page=1" +
            "&type=" + type + "&category=" + category +
            "&query=" + encode(query) +
            "&key=" + encode(apiKey) +
            "&domain=" + encode(domain)
        return try {
            val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                // These limits apply to each request, and up to two run one after another.
                connectTimeout = 5000
                readTimeout = 5000
            }
            try {
                // The finally block still disconnects when this returns null.
                if (conn.responseCode != 200) return null
                conn.inputStream.use { it.readBytes().decodeToString() }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** Parse a VWorld search response into hits, in response order. */
    internal fun parse(json: String, type: String): List<AddressHit> {
        val response = runCatching {
            JsonParser.parseString(json).asJsonObject.getAsJsonObject("response")
        }.getOrNull() ?: return emptyList()

        // Any status other than OK yields no hits.
        if (response.get("status")?.asString != "OK") return emptyList()

        val items = response.getAsJsonObject("result")?.getAsJsonArray("items") ?: return emptyList()
        val out = ArrayList<AddressHit>()
        for (el in items) {
            val item = el as? JsonObject ?: continue
            val point = item.getAsJsonObject("point") ?: continue
            // With EPSG:4326, x is longitude and y is latitude. An item with a missing or
            // unparsable coordinate is dropped.
            val lon = point.get("x")?.asString?.toDoubleOrNull() ?: continue
            val lat = point.get("y")?.asString?.toDoubleOrNull() ?: continue
            val hit = if (type == "district") {
                val name = item.get("title")?.asString.orEmpty()
                if (name.isBlank()) continue
                AddressHit(name, "", lat, lon)
            } else {
                val address = item.getAsJsonObject("address") ?: continue
                val road = address.get("road")?.asString.orEmpty()
                val parcel = address.get("parcel")?.asString.orEmpty()
                // Prefer the road address as the title; lead with parcel only when no road form exists.
                val title = road.ifBlank { parcel }
                if (title.isBlank()) continue
                // The parcel goes in detail only when a road address is the title, so it is never
                // shown twice.
                AddressHit(title, if (road.isBlank()) "" else parcel, lat, lon)
            }
            out.add(hit)
        }
        return out
    }
}
