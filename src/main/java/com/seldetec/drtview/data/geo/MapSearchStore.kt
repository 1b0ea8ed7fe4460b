/*
 * Runs address searches for a map and publishes their progress, results, typeahead suggestions and
 * chosen hit as state flows. A full search tries the local lookup first and asks the online lookup
 * only when that yields nothing, then selects the first hit. Suggestions use only the local
 * lookup, after a short delay. A new search, a suggestion pick or a clear cancels the running
 * search job, and searching also cancels pending suggestions.
 */
package com.seldetec.drtview.data.geo

import com.seldetec.drtview.data.MapSiteStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object MapSearchStore {

    private const val SUGGEST_DELAY_MS = 250L
    private const val SUGGEST_MIN_CHARS = 2

    enum class Phase { IDLE, SEARCHING, FOUND, EMPTY, FAILED }

    /**
     * The nanoTime nonce makes two Focus values for the same hit unequal, so the flow emits again
     * when one address is picked twice.
     */
    data class Focus(val hit: AddressHit, val nonce: Long)

    /**
     * SupervisorJob keeps one failing child from cancelling the scope for later searches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null
    private var suggestJob: Job? = null

    private val _phase = MutableStateFlow(Phase.IDLE)
    val phase: StateFlow<Phase> = _phase.asStateFlow()

    private val _hits = MutableStateFlow<List<AddressHit>>(emptyList())
    val hits: StateFlow<List<AddressHit>> = _hits.asStateFlow()

    private val _suggestions = MutableStateFlow<List<AddressHit>>(emptyList())
    val suggestions: StateFlow<List<AddressHit>> = _suggestions.asStateFlow()

    private val _focus = MutableStateFlow<Focus?>(null)
    val focus: StateFlow<Focus?> = _focus.asStateFlow()

    // Replaceable lookups and pick handler
    internal var localSearch: suspend (String) -> List<AddressHit> = { AddressDataStore.search(it) ?: emptyList() }

    internal var onlineSearch: suspend (String, String, String) -> AddressSearch.Outcome =
        { query, apiKey, domain -> AddressSearch.search(query, apiKey, domain) }

    internal var onPicked: (AddressHit) -> Unit = { hit ->
        AddressDataStore.requestRegionFor(hit.latitude, hit.longitude)
        MapSiteStore.pin(hit)
    }

    fun search(text: String, apiKey: String, domain: String) {
        if (text.isBlank()) return
        job?.cancel()
        clearSuggestions()
        _phase.value = Phase.SEARCHING
        job = scope.launch {
            // Local results first; fall back to the online search when none
            val hits: List<AddressHit> = runCatching { localSearch(text) }
                .getOrNull()
                .orEmpty()
                .ifEmpty {
                    // Stops before the online call if this search was cancelled during the local
                    // lookup.
                    ensureActive()
                    when (val outcome = onlineSearch(text, apiKey, domain)) {
                        AddressSearch.Outcome.Failed -> {
                            ensureActive()
                            _hits.value = emptyList()
                            _phase.value = Phase.FAILED
                            return@launch
                        }
                        is AddressSearch.Outcome.Found -> outcome.hits
                    }
                }
            // A cancelled search must not overwrite state written by a newer one.
            ensureActive()
            _hits.value = hits
            // Example: local gives none and online finds [a, b], so hits is [a, b], focus is a,
            // and phase is FOUND; an empty Found gives EMPTY.
            hits.firstOrNull()?.let { select(it) }
            _phase.value = if (hits.isEmpty()) Phase.EMPTY else Phase.FOUND
        }
    }

    fun selectSuggestion(hit: AddressHit) {
        job?.cancel()
        val shown = _suggestions.value
        // Keeps the shown suggestion list as the results, or just the picked hit if none were
        // shown.
        _hits.value = shown.ifEmpty { listOf(hit) }
        clearSuggestions()
        select(hit)
        _phase.value = Phase.FOUND
    }

    fun suggest(text: String) {
        suggestJob?.cancel()
        val query = text.trim()
        // For example, " a " trims to "a", length 1, so suggestions clear and no job starts.
        if (query.length < SUGGEST_MIN_CHARS) {
            _suggestions.value = emptyList()
            return
        }
        suggestJob = scope.launch {
            // A call within 250 ms cancels this job here, so only the last text is looked up.
            delay(SUGGEST_DELAY_MS)
            val hits = runCatching { localSearch(query) }.getOrNull().orEmpty()
            ensureActive()
            _suggestions.value = hits
        }
    }

    fun select(hit: AddressHit) {
        _focus.value = Focus(hit, System.nanoTime())
        // Focus is already set, so an exception from onPicked is swallowed and does not undo the
        // selection.
        try {
            onPicked(hit)
        } catch (e: Throwable) {
        }
    }

    fun clear() {
        job?.cancel()
        clearSuggestions()
        _hits.value = emptyList()
        _focus.value = null
        _phase.value = Phase.IDLE
    }

    private fun clearSuggestions() {
        suggestJob?.cancel()
        _suggestions.value = emptyList()
    }
}
