/*
 * Drives ReleaseNotesStore against a local web server. A refresh parses the served JSON notes into
 * the store's notes flow and writes them to the cache file. A later refresh that gets an HTML body
 * returns false, and a second store opened on the same file loads the same notes.
 */
package com.seldetec.drtview.data

import loopback.WebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Release notes (job 16): the server's notes are cached to a file and read back; a bad body keeps the cache. */
class ReleaseNotesStoreTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun notesFetchedCachedAndReloaded() {
        WebServer().use { server ->
            val url = "${server.base()}/api/release/notes"
            server.put("/api/release/notes", """[{"version_name":"2.1.0","version_code":210,"published_at":"2026-01-02T03:04:05Z",
                "summary":{"ko":"요약","en":"Summary"},"items":[{"ko":"항목","en":"Item"},{"en":"no korean"}]}]""".toByteArray(), "application/json")
            val file = tmp.root.resolve("release-notes/android.json")
            val store = ReleaseNotesStore(file, url)
            assertEquals(true, store.refresh())
            val note = store.notes.value.single()
            assertEquals("2.1.0" to 210, note.versionName to note.versionCode)
            // The item with no "ko" text is dropped, so only one of the two items remains.
            assertEquals(listOf(mapOf("ko" to "항목", "en" to "Item")), note.items)

            server.put("/api/release/notes", "<html>".toByteArray(), "text/html")
            assertFalse(store.refresh())
            val reopened = ReleaseNotesStore(file, url)
            reopened.load()
            // The reopened store reads only the file, so equal notes show the failed refresh left
            // the cached copy as it was.
            assertEquals(store.notes.value, reopened.notes.value)
        }
    }
}
