package com.seldetec.drtview.data

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * App wiring for the Releases section: one [ReleaseNotesStore] (needs a file + URL, so it can't be a
 * plain object like the stateless codecs) and the viewer's open/closed state.
 */
internal object ReleaseNotes {

    @Volatile private var store: ReleaseNotesStore? = null
    /**
     * SupervisorJob keeps one failed load or refresh from cancelling the scope and every later
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Handed out by notes until init sets the store.
     */
    private val none = MutableStateFlow<List<ReleaseNotesStore.Note>>(emptyList())
    private val _viewerOpen = MutableStateFlow(false)

    /** Whether the release notes viewer is open. */
    val viewerOpen = _viewerOpen.asStateFlow()

    fun closeViewer() {
        _viewerOpen.value = false
    }

    /** Release notes of the store, or an empty list before [init]. */
    val notes: StateFlow<List<ReleaseNotesStore.Note>> get() = store?.notes ?: none

    /** Creates the store for [version]'s URL, then loads and refreshes it in the background. No-op if
     *  already initialized. */
    fun init(file: File, version: String) {
        if (store != null) return
        val s = ReleaseNotesStore(file, ReleaseNotesStore.urlFor(version))
        store = s
        scope.launch {
            // Same coroutine, so refresh starts only after load has returned.
            s.load()
            s.refresh()
        }
    }

    /** Opens the viewer and refreshes the notes in the background. */
    fun openViewer() {
        _viewerOpen.value = true
        // Before init there is no store, so this only opens the viewer.
        store?.let { s -> scope.launch { s.refresh() } }
    }
}
