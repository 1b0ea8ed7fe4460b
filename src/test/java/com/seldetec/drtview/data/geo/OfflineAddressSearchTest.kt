package com.seldetec.drtview.data.geo

import android.database.sqlite.SQLiteDatabase
import com.seldetec.drtview.service.until
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream
import loopback.WebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Offline address search (job 18): a region's address database is downloaded from the address data server (index,
 * gzip, SHA-256 checked), installed, and a map search then finds its place offline, without the online search.
 * The query parser's patterns are blank in the first commit (left blank), so only an exact one-character area name
 * parses to a match.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineAddressSearchTest {
    private fun regionDb(): ByteArray {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "region.sqlite")
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE meta (key TEXT, value TEXT)")
            db.execSQL("INSERT INTO meta VALUES ('sido_code', '99')")
            db.execSQL("CREATE TABLE areas (name TEXT, full_name TEXT, lat REAL, lon REAL)")
            db.execSQL("INSERT INTO areas VALUES ('Q', 'Test Region Q', 37.5, 127.0)")
        }
        return ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(file.readBytes()) } }.toByteArray()
    }

    @Test
    fun downloadedRegionIsSearchedOffline() {
        val gz = regionDb()
        val sha = MessageDigest.getInstance("SHA-256").digest(gz).joinToString("") { "%02x".format(it) }
        val index = """{"address":{"regions":[{"code":"99","name":"Test Region","path":"geo/addr/99.sqlite.gz",
            "sha256":"$sha","bytes":${gz.size},"bbox":[126.0,37.0,128.0,38.0]}]}}"""
        val online = MapSearchStore.onlineSearch
        val base = AddressDataStore.baseUrl
        WebServer().use { server ->
            server.put("/geo/index.json", index.toByteArray(), "application/json").put("/geo/addr/99.sqlite.gz", gz, "application/gzip")
            AddressDataStore.baseUrl = server.base() + "/"
            MapSearchStore.onlineSearch = { _, _, _ -> AddressSearch.Outcome.Failed }
            try {
                // The app start's GeoData step began the downloader; the offline regions page asks for the region.
                AddressDataStore.refreshIndexIfMissing()
                AddressDataStore.requestDownload("99")
                assertTrue(until(10_000) { AddressDataStore.installedBytes.value > 0 })
                MapSearchStore.search("Q", "", "")
                assertTrue(until(10_000) { MapSearchStore.phase.value == MapSearchStore.Phase.FOUND })
                assertEquals("Test Region Q", MapSearchStore.hits.value.single().title)
            } finally {
                MapSearchStore.onlineSearch = online
                AddressDataStore.baseUrl = base
                MapSearchStore.clear()
            }
        }
    }
}
