/*
 * Checks that ComponentMetadataDownloader resolves parameter metadata from files already in its
 * cache folder. The files are stored under names built from their CRCs. The metadata request is
 * answered with a COMPONENT_METADATA packet carrying the general file's CRC.
 */
package com.seldetec.drtview.data.parameter

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_component_metadata
import com.seldetec.drtview.mavlink.ftp.FtpManager
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.tukaani.xz.LZMA2Options
import org.tukaani.xz.XZOutputStream

/** Parameter metadata (COMPONENT_METADATA): an xz-compressed parameters file from the received-file cache is read. */
// In the Android host: outside it, coroutines' Android probe leaves android.os.Build broken for the Robolectric tests after it.
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
class ComponentMetadataXzTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun xz(text: String): ByteArray {
        val out = ByteArrayOutputStream()
        // Closing through use finishes the XZ stream, so out holds a complete compressed file.
        XZOutputStream(out, LZMA2Options()).use { it.write(text.toByteArray()) }
        return out.toByteArray()
    }

    @Test
    fun xzParametersFileIsRead() = runBlocking {
        val dir = tmp.newFolder("meta")
        val params = xz("""{"version":1,"parameters":[{"name":"MPC_XY_VEL_MAX","group":"MPC","type":"float","min":0,"max":20,"units":"m/s"}]}""")
        val paramsCrc = MavlinkCrc32.of(params)
        // The general file refers to the parameters file by the same CRC that is used in the
        // parameters file's cache name below.
        val general = """{"metadataTypes":[{"type":1,"fileCrc":$paramsCrc,"uri":"mftp://@MAV_/parameters.json.xz"}]}""".toByteArray()
        val generalCrc = MavlinkCrc32.of(general)
        // Cache names put the CRC in hex from toString(16), with no padding.
        File(dir, "general_${generalCrc.toString(16)}.bin").writeBytes(general)
        File(dir, "parameters_${paramsCrc.toString(16)}.bin").writeBytes(params)

        val packets = MutableSharedFlow<MAVLinkPacket>(extraBufferCapacity = 4)
        val reply = msg_component_metadata().apply { file_crc = generalCrc; setUri("mftp://@MAV_/general.json") }
        // The FTP manager gets a send function that does nothing and a channel nothing is sent to,
        // so no file can arrive over FTP.
        val ftp = FtpManager({}, Channel(), { 255 }, { 1 }, { 1 })
        // Every request is answered at once by emitting the prepared reply into packets as system
        // 1, component 1.
        val downloader = ComponentMetadataDownloader(ftp, packets, { _ ->
            packets.tryEmit(reply.pack().apply { sysid = 1; compid = 1 })
        }, { 1 }, { 1 }, dir)

        val resolved = downloader.resolveParameterMetadata() as ParameterMetadataResolution.Resolved
        assertEquals(ParameterMetadataOrigin.CACHE, resolved.origin)
        val meta = resolved.metadata.getValue("MPC_XY_VEL_MAX")
        assertEquals("FLOAT", meta.type)
        // The parsed metadata keeps the file's maximum of 20 and maps "units" to unit and the type
        // to upper case.
        assertEquals(20f, meta.max)
        assertEquals("m/s", meta.unit)
    }
}
