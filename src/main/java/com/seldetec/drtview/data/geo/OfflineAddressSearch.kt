/*
 * Turns a free-text address query into one of three parsed shapes and looks it up in each region's
 * AddressDb, returning at most MAX_HITS AddressHit values. parse decides whether the text ends in
 * a road number, a lot number, or is a plain name. search then runs the query routines for that
 * shape over every region in list order and joins their results. Every addr-table query goes
 * through addressRows and toHit, which build the display strings and drop rows that do not fit the
 * region words typed before the road or name.
 */
package com.seldetec.drtview.data.geo

import java.util.regex.Pattern

/**
 * 지역별 주소 DB에서 도로명·지번·명칭 주소를 검색한다.
 */
object OfflineAddressSearch {

    /**
     * sidoName is used both as the leading part of every built title and as a fallback when
     * matching region words; db is queried with positional string arguments.
     */
    class Region(val sidoName: String, val db: AddressDb)

    /**
     * regionWords holds the leading tokens that must match a row's region text in
     * matchesRegionWords before it is kept.
     */
    sealed interface Parsed {
        val regionWords: List<String>

        /**
         * roadKey is compared for equality with the addr.road_key column; bsub is null when no
         * sub-number was typed, which also enables the number-prefix fallback.
         */
        data class Road(
            override val regionWords: List<String>,
            val roadKey: String,
            val bno: Int,
            val bsub: Int?,
        ) : Parsed

        /**
         * From parse, either ri is set or emd is set with ri null; searchJibun relies on this when
         * ri is null.
         */
        data class Jibun(
            override val regionWords: List<String>,
            val emd: String?,
            val ri: String?,
            val mountain: Boolean,
            val jno: Int,
            val jsub: Int?,
        ) : Parsed

        /**
         * text is the part after the region words; full is the whole normalized input, tried as a
         * second exact area name.
         */
        data class Name(
            override val regionWords: List<String>,
            val text: String,
            val full: String,
        ) : Parsed
    }

    /**
     * Cap applied after de-duplication; search's Name branch also compares against the literal 10.
     */
    const val MAX_HITS = 10

    /**
     * parse reads group 1 as the body, group 2 as the main number and group 3 as the optional
     * sub-number.
     */
    private val TRAILING_NUMBER = Regex("")
    private val SPLIT_ROAD_TAIL = Regex("")
    private val SIDO_SHORT = setOf(
        "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "",
    )
    /**
     * Removed by matchesRegionWords to get a stem, e.g. 서울특별시 becomes 서울; isRegionWord only checks
     * that one of these endings is present.
     */
    private val REGION_SUFFIX = Regex("(특별자치시|특별자치도|특별시|광역시|시|군|구|도)$")
    private const val ADDR_COLUMNS = ""
    private const val HIGH = ""
    private val PAREN = Regex("")

    /**
     * Returns an empty list when parse yields null, and results from several strategies are merged
     * in the order they run.
     */
    fun search(text: String, regions: List<Region>): List<AddressHit> {
        val parsed = parse(text) ?: return emptyList()
        val out = ArrayList<AddressHit>()
        when (parsed) {
            is Parsed.Road -> {
                // Exact road number first, then the number-prefix fallback inside searchRoadAll;
                // the joined-road retry only runs when both find nothing.
                out += searchRoadAll(regions, parsed)
                if (out.isEmpty()) {
                    joinedRoad(parsed)?.let { out += searchRoadAll(regions, it) }
                }
            }
            is Parsed.Jibun -> for (r in regions) out += searchJibun(r, parsed)
            is Parsed.Name -> {
                val key = nameKey(parsed.text)
                // When the key ends with one of the two checked endings, road-prefix matches are
                // put ahead of area and name matches; otherwise they only fill in after them.
                val prefersRoadPrefix = key.endsWith("") || key.endsWith("")
                if (prefersRoadPrefix) for (r in regions) out += searchRoadPrefix(r, key, parsed.regionWords)
                for (r in regions) out += searchAreas(r, parsed, exact = true)
                for (r in regions) out += searchNames(r, parsed)
                for (r in regions) out += searchAreas(r, parsed, exact = false)
                // Road-prefix matches are added last and only while fewer than 10 hits have been
                // collected, counting duplicates.
                if (!prefersRoadPrefix && key.isNotEmpty() && out.size < 10) {
                    for (r in regions) out += searchRoadPrefix(r, key, parsed.regionWords)
                }
            }
        }
        val seen = HashSet<String>()
        val result = mutableListOf<AddressHit>()
        // De-duplicates on title and detail together, keeping the first occurrence, so earlier
        // strategies win.
        for (h in out) if (seen.add("${h.title}|${h.detail}")) result += h
        return result.take(MAX_HITS)
    }

    /** 앞쪽 지역어가 아닌 단어들을 도로명 키 앞에 붙인 도로명 질의를 만든다. */
    private fun joinedRoad(p: Parsed.Road): Parsed.Road? {
        // Collects the unbroken run of leading region words; the first non-region word ends the
        // run.
        val svis = mutableListOf<String>()
        for (w in p.regionWords) {
            if (isRegionWord(w)) svis += w else break
        }
        // Nothing to join when every word is a region word, including an empty list, so the caller
        // skips the retry.
        if (svis.size == p.regionWords.size) return null
        val extra = p.regionWords.drop(svis.size)
        // For words [A, B, C] where only A is a region word, the retry keeps [A] as region words
        // and uses B+C+roadKey with no separator.
        return p.copy(regionWords = svis, roadKey = (extra + p.roadKey).joinToString(""))
    }

    // -------- parsing --------

    fun parse(raw: String): Parsed? {
        val text = Pattern.compile("").matcher(raw.trim()).replaceAll(" ")
        if (text.isEmpty()) return null

        // Only input that ends in a number with a non-empty body before it is tried as a road or
        // lot address; everything else falls through to a name.
        TRAILING_NUMBER.matchEntire(text)?.takeIf { it.groupValues[1].isNotBlank() }?.let { m ->
            val main = m.groupValues[2].toIntOrNull()
            val sub = m.groupValues[3].takeIf { it.isNotEmpty() }?.toIntOrNull()
            var bodyTokens = m.groupValues[1].trim().split(*charArrayOf())
            // Set when the last token carried the marker handled below; it blocks the road branch
            // and is passed on as the mountain flag of a lot address.
            var emdWasSplit = false
            val lastWord = bodyTokens.last()
            if (lastWord == "" && bodyTokens.size > 1) {
                bodyTokens = bodyTokens.dropLast(1)
                emdWasSplit = true
            } else if (lastWord.length > 1 && lastWord.endsWith("") && isPlaceWord(lastWord.dropLast(1))) {
                bodyTokens = bodyTokens.dropLast(1) + lastWord.dropLast(1)
                emdWasSplit = true
            }
            val tail = bodyTokens.last()
            if (main != null && !emdWasSplit && (tail.endsWith("") || tail.endsWith(""))) {
                // A last token matching SPLIT_ROAD_TAIL is joined with the token before it to form
                // the road key, so two words are removed from the region words.
                val extra = if (bodyTokens.size > 1 && tail.matches(SPLIT_ROAD_TAIL)) 2 else 1
                val roadKey = bodyTokens.takeLast(extra).joinToString("")
                return Parsed.Road(bodyTokens.dropLast(extra), roadKey, main, sub)
            } else if (main != null && tail.endsWith("")) {
                // A preceding token that looks like an emd word becomes the emd, and the tail
                // becomes ri.
                var emd: String? = bodyTokens.dropLast(1).lastOrNull()?.takeIf { isEmdWord(it) }
                val regionWords = bodyTokens.dropLast(if (emd != null) 2 else 1)
                return Parsed.Jibun(regionWords, emd, tail, emdWasSplit, main, sub)
            } else if (main != null && isEmdWord(tail)) {
                // No ri here, so emd is the tail and searchJibun filters on it directly.
                return Parsed.Jibun(bodyTokens.dropLast(1), tail, null, emdWasSplit, main, sub)
            }
        }

        val words = text.split(*charArrayOf())
        // Index of the first non-region word; everything before it is region words.
        var regionWords = words.indexOfFirst { !isRegionWord(it) }
        // If every word is a region word, the last word is kept as the search text so text is not
        // empty.
        if (regionWords < 0) regionWords = words.size - 1
        return Parsed.Name(
            regionWords = words.take(regionWords),
            text = words.drop(regionWords).joinToString(" "),
            full = text,
        )
    }

    private fun isEmdWord(w: String): Boolean =
        w.endsWith("") || w.endsWith("") || w.endsWith("") || w.endsWith("")

    private fun isPlaceWord(w: String): Boolean =
        w.endsWith("") || isEmdWord(w)

    /**
     * A word listed in SIDO_SHORT counts at once; otherwise it needs a REGION_SUFFIX ending and
     * must pass the exclusion check.
     */
    private fun isRegionWord(w: String): Boolean {
        if (w in SIDO_SHORT) return true
        if (!w.contains(REGION_SUFFIX)) return false
        if (w.endsWith("") || w.endsWith("")) return false
        return true
    }

    // -------- queries --------

    private fun searchJibun(r: Region, p: Parsed.Jibun): List<AddressHit> {
        // Shared tail appended after each WHERE clause; its placeholders come after the location
        // placeholders, so args must follow that order: jno, mountain flag, then jsub if given.
        val sql = StringBuilder(" AND a.jno = CAST(? AS INTEGER) AND a.mtn = CAST(? AS INTEGER)")
        if (p.jsub != null) {
            sql.append(" AND a.jsub = CAST(? AS INTEGER)")
        }
        val tail = sql.append(" ORDER BY a.jsub LIMIT 30").toString()
        val args = listOfNotNull(p.jno.toString(), if (p.mountain) "1" else "0", p.jsub?.toString())
        // emd is added to the row filter only when ri drives the WHERE clause; otherwise emd is
        // already matched in SQL.
        val filter = p.regionWords + listOfNotNull(if (p.emd != null && p.ri != null) p.emd else null)
        if (p.ri != null) {
            // Two lookups: ri equal to the typed value, plus a range starting at ri followed by an
            // opening parenthesis; both results are concatenated.
            return addressRows(
                r,
                "SELECT a.sgg, a.emd, a.ri, a.road, a.bno, a.bsub, a.mtn, a.jno, a.jsub, a.bname, a.lat, a.lon FROM addr a WHERE a.ri = ?$tail",
                listOf(p.ri) + args,
                filter,
            ) + addressRows(
                r,
                "SELECT a.sgg, a.emd, a.ri, a.road, a.bno, a.bsub, a.mtn, a.jno, a.jsub, a.bname, a.lat, a.lon FROM addr a WHERE a.ri >= ? AND a.ri < ?$tail",
                listOf(p.ri + "(", p.ri + HIGH) + args,
                filter,
            )
        }
        // Safe to force emd here because parse sets emd whenever ri is null.
        return addressRows(
            r,
            "SELECT a.sgg, a.emd, a.ri, a.road, a.bno, a.bsub, a.mtn, a.jno, a.jsub, a.bname, a.lat, a.lon FROM addr a WHERE a.emd = ?$tail",
            listOf(p.emd!!) + args,
            filter,
        )
    }

    private fun searchNames(r: Region, p: Parsed.Name): List<AddressHit> {
        val key = nameKey(p.text)
        // A query of only whitespace or parentheses has an empty key and is skipped.
        if (key.isEmpty()) return emptyList()
        val sql =
            "SELECT a.sgg, a.emd, a.ri, a.road, a.bno, a.bsub, a.mtn, a.jno, a.jsub, a.bname, a.lat, a.lon FROM names n JOIN addr a ON a.id = n.addr_id WHERE n.key >= ? AND n.key < ? ORDER BY n.key LIMIT 30"
        return addressRows(r, sql, listOf(key, key + HIGH), p.regionWords)
    }

    private fun searchAreas(r: Region, p: Parsed.Name, exact: Boolean): List<AddressHit> {
        val q = p.text.trim()
        if (q.isEmpty()) return emptyList()
        val pred: String
        val args: MutableList<String>
        // Exact mode also tries the full input when the region words were split off, so a stored
        // name that includes them still matches.
        if (exact && q != p.full) {
            pred = "(name = ? OR name = ?)"
            args = mutableListOf(q, p.full)
        } else if (exact) {
            pred = "name = ?"
            args = mutableListOf(q)
        } else {
            // Strictly greater than q, so rows already found by the exact pass are not returned
            // again.
            pred = "name > ? AND name < ?"
            args = mutableListOf(q, q + HIGH)
        }
        val rows = r.db.query("SELECT full_name, lat, lon FROM areas WHERE $pred ORDER BY name LIMIT 30", args)
        val out = ArrayList<AddressHit>()
        for (row in rows) {
            val full = row[0] ?: continue
            // Region words are checked against the stored full name; rows missing a name or
            // coordinates are skipped.
            if (!matchesRegionWords(p.regionWords, r.sidoName, full)) continue
            val lat = row[1]?.toDoubleOrNull() ?: continue
            val lon = row[2]?.toDoubleOrNull() ?: continue
            out += AddressHit(stripHanja(full), "", lat, lon)
        }
        return out
    }

    private fun searchRoadPrefix(r: Region, key: String, regionWords: List<String>): List<AddressHit> {
        val sql =
            "SELECT a.sgg, a.emd, a.ri, a.road, a.bno, a.bsub, a.mtn, a.jno, a.jsub, a.bname, a.lat, a.lon FROM addr a WHERE a.road_key >= ? AND a.road_key < ? ORDER BY a.road_key, a.bno, a.bsub LIMIT 30"
        return addressRows(r, sql, listOf(key, key + HIGH), regionWords)
    }

    private fun searchRoad(r: Region, p: Parsed.Road): List<AddressHit> {
        val sql = StringBuilder("SELECT a.sgg, a.emd, a.ri, a.road, a.bno, a.bsub, a.mtn, a.jno, a.jsub, a.bname, a.lat, a.lon FROM addr a WHERE a.road_key = ? AND a.bno = CAST(? AS INTEGER)")
        val args = mutableListOf(p.roadKey, p.bno.toString())
        p.bsub?.let {
            sql.append(" AND a.bsub = CAST(? AS INTEGER)")
            args += it.toString()
        }
        sql.append(" ORDER BY a.bsub LIMIT 30")
        return addressRows(r, sql.toString(), args, p.regionWords)
    }

    /**
     * Finds larger building numbers whose text form falls in the range starting at the typed
     * digits; used only when no sub-number was typed.
     */
    private fun searchRoadNumberPrefix(r: Region, p: Parsed.Road): List<AddressHit> {
        val bnoText = p.bno.toString()
        val sql =
            "SELECT a.sgg, a.emd, a.ri, a.road, a.bno, a.bsub, a.mtn, a.jno, a.jsub, a.bname, a.lat, a.lon FROM addr a WHERE a.road_key = ? AND a.bno > CAST(? AS INTEGER)" +
                " AND CAST(a.bno AS TEXT) >= ? AND CAST(a.bno AS TEXT) < ? ORDER BY a.bno, a.bsub LIMIT 30"
        return addressRows(r, sql, listOf(p.roadKey, bnoText, bnoText, bnoText + HIGH), p.regionWords)
    }

    private fun searchRoadAll(regions: List<Region>, p: Parsed.Road): List<AddressHit> {
        val out = ArrayList<AddressHit>()
        for (r in regions) out += searchRoad(r, p)
        // The fallback runs only while the exact pass found fewer than MAX_HITS hits across all
        // regions.
        if (p.bsub == null && out.size < MAX_HITS) {
            for (r in regions) out += searchRoadNumberPrefix(r, p)
        }
        return out
    }

    private fun addressRows(r: Region, sql: String, args: List<String>, regionWords: List<String>): List<AddressHit> {
        val out = ArrayList<AddressHit>()
        for (row in r.db.query(sql, args)) {
            toHit(r.sidoName, row, regionWords)?.let { out += it }
        }
        return out
    }

    /**
     * row must follow the column order of the addr SELECT lists: sgg, emd, ri, road, bno, bsub,
     * mtn, jno, jsub, bname, lat, lon.
     */
    private fun toHit(sidoName: String, row: List<String?>, regionWords: List<String>): AddressHit? {
        val sgg = row[0].orEmpty()
        val emd = row[1].orEmpty()
        val ri = row[2].orEmpty()
        val road = row[3].orEmpty()
        val bno = row[4]?.toIntOrNull() ?: 0
        val bsub = row[5]?.toIntOrNull() ?: 0
        val mtn = row[6] == "1"
        val jno = row[7]?.toIntOrNull() ?: 0
        val jsub = row[8]?.toIntOrNull() ?: 0
        val bname = row[9].orEmpty()
        // A row without parseable coordinates yields no hit; missing numbers default to 0 instead.
        val lat = row[10]?.toDoubleOrNull() ?: return null
        val lon = row[11]?.toDoubleOrNull() ?: return null
        // sgg is left out when empty or equal to the sido name, so it is not printed twice.
        val full = if (sgg != sidoName && sgg.isNotEmpty()) "$sidoName $sgg" else sidoName
        if (!matchesRegionWords(regionWords, sidoName, "$full $emd $ri")) return null
        val cleaned = if (ri.isNotEmpty()) " ${stripHanja(ri)}" else ""
        val san = if (mtn) "" else ""
        val lotAddr = "$full $emd$cleaned $san${number(jno, jsub)}"
        // Road addresses title with the road number and show the lot address as detail; rows
        // without a road use the lot address as title and the building name as detail.
        val title = if (road.isNotEmpty()) "$full $road ${number(bno, bsub)}" else lotAddr
        val detail = when {
            road.isEmpty() -> bname
            bname.isEmpty() -> lotAddr
            else -> "$lotAddr ($bname)"
        }
        return AddressHit(title, detail, lat, lon)
    }

    // -------- nameKey / helpers --------

    internal fun nameKey(s: String): String =
        s.filterNot { it.isWhitespace() || it == '(' || it == ')' }

    /**
     * Hides a zero sub-number: (12, 0) gives "12", (12, 3) gives "12-3".
     */
    private fun number(main: Int, sub: Int): String =
        if (sub > 0) "$main-$sub" else main.toString()

    private fun stripHanja(s: String): String = s.replace(PAREN, "")

    private fun shortSido(sidoName: String): String =
        if (sidoName.length >= 4 &&
            (sidoName.startsWith("") || sidoName.startsWith("") || sidoName.startsWith(""))
        ) "${sidoName[0]}${sidoName[2]}"
        else sidoName.take(2)

    /**
     * Every region word must match: the word or its suffix-stripped stem appears in text, the stem
     * appears in the sido name, or it equals shortSido; an empty list always matches.
     */
    internal fun matchesRegionWords(regionWords: List<String>, sidoName: String, text: String): Boolean {
        for (w in regionWords) {
            val trimmed = w.replace(REGION_SUFFIX, "")
            // A word that is only a suffix would strip to empty, so the original word is used
            // instead.
            val stem = trimmed.ifEmpty { w }
            val ok = w in text || stem in text || stem in sidoName || shortSido(sidoName) == stem
            if (!ok) return false
        }
        return true
    }
}
