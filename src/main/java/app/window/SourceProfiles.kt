package app.window

import app.errors.CoroutineErrors
import app.telemetry2.DebugLog
import app.video.Envelope
import app.video.LoadedProfiles
import app.video.Rtsp
import app.video.Siyi
import app.video.StreamTransport
import app.video.StreamType
import app.video.UdpSource
import pool.ErrorReporter

/**
 * The video-source profile list statics that R8 had merged into WindowHelper's companion (moved here unchanged):
 * SettingsStore reads and edits its stored profile list through them.
 */
object SourceProfiles {

    /**
     * An Rtsp with xfControl set counts as XF_Z2_MINI. Any other transport type is reported
     * and yields null.
     */
    fun getSourceType(transport: StreamTransport): StreamType? {
        if (transport is Siyi) return StreamType.SIYI
        if (transport is Rtsp) return if ((transport as Rtsp).xfControl) StreamType.XF_Z2_MINI else StreamType.RTSP
        if (transport is UdpSource) return StreamType.UDP_TS

        ErrorReporter.report()
        return null
    }

    /**
     * A SIYI source is ambiguous only when the list holds more than one SIYI, counting itself
     * if present. Every other type returns true.
     */
    fun isAmbiguous(transport: StreamTransport, list: List<StreamTransport>): Boolean {
        if (getSourceType(transport) == StreamType.SIYI) {
            val count = list.count { getSourceType(it) == StreamType.SIYI }
            return count > 1
        }
        return true
    }

    // SettingsStore's name for resolveSourceProfile, which always finds the SIYI entry
    // withUniqueNames keeps.
    fun loadProfiles(stored: String?, preferredName: String?): LoadedProfiles = resolveSourceProfile(stored, preferredName)!!

    fun resolveSourceProfile(stored: String?, preferredName: String?): LoadedProfiles? {
        var sourceList: List<StreamTransport> = emptyList()
        if (stored != null) {
            if (!stored.isBlank()) {
                // Any decoding exception is logged and leaves sourceList empty, so a corrupt
                // stored value falls back to the default profile instead of throwing.
                try {
                    val envelope = StreamTransport.json.decodeFromString(Envelope.serializer(), stored)
                    sourceList = envelope.sources
                } catch (e: Exception) {
                    DebugLog.addEntry(
                        "INFO",
                        "영상 소스 프로필 — 저장값 해석 실패, 기본 프로필로 연다"
                    )
                }
            }
        }

        // withUniqueNames guarantees at least one SIYI entry, so this loop returns on the
        // first SIYI it meets, even when the stored value was null, blank or unreadable.
        val sourceList2 = withUniqueNames(sourceList)
        for (transport in sourceList2) {
            if (getSourceType(transport) == StreamType.SIYI) {
                var name = transport.protocolName()
                // The preferred name is only taken when some source carries it.
                if (preferredName != null && sourceList2.any { it.protocolName() == preferredName }) {
                    name = preferredName
                }
                // migrated is true when nothing was stored, when a default Siyi entry had to
                // be prepended (the size grew), or when the preferred name matched no source.
                // For example, a stored list of two RTSP sources becomes three entries, so
                // migrated is true.
                val migrated = stored == null || sourceList2.size != sourceList.size || name != preferredName
                return LoadedProfiles(sourceList2, name, migrated)
            }
        }
        CoroutineErrors.fail("Collection contains no element matching the predicate.")
        return null
    }

    /**
     * The list is returned unchanged when it already holds a SIYI source. Otherwise a Siyi is
     * prepended, named with the first free name in "A2 mini", "A2 mini 2", "A2 mini 3", and so
     * on. With the names {"A2 mini", "A2 mini 2"} already taken, the new entry is "A2 mini 3".
     */
    fun withUniqueNames(list: List<StreamTransport>): List<StreamTransport> {
        if (list.any { getSourceType(it) == StreamType.SIYI }) {
            return list
        }

        var baseName = "A2 mini"
        Siyi(baseName)
        var i = 2
        val names = list.map { it.protocolName() }.toSet()
        if (baseName in names) {
            while (true) {
                val candidate = "$baseName $i"
                if (candidate !in names) {
                    baseName = candidate
                    break
                }
                i++
            }
        }
        return listOf(Siyi(baseName)) + list
    }
}
