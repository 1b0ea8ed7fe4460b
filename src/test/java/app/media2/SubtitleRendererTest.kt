package app.media2

import com.seldetec.drtview.data.recording.AssSubtitle
import com.seldetec.drtview.data.recording.SubtitleTrack
import org.junit.Assert.assertEquals
import org.junit.Test

/** Recorded flight-data subtitles (job 10): an .ass cue written by the recorder reads back and builds one span per run at the scaled size. */
class SubtitleRendererTest {
    private val density = object : g3.v_2 {
        override fun for_() = 2f
        override fun l() = 1f
    }

    @Test
    fun assCueReadsBackAsScaledAnnotatedText() {
        val ass = AssSubtitle.INSTANCE.getHEADER() + AssSubtitle.INSTANCE.cue(0, 1000, 2000, "BC\tALT 10 m\\NSPD {\\fs40}5")
        val track = SubtitleTrack.parse(ass)
        assertEquals(emptyList<Any>(), track.at(999))
        val event = track.at(1500).single()
        assertEquals(2, event.alignment)

        val text = SubtitleRenderer.buildAnnotatedText(event, 1.5f, density, null)
        assertEquals("ALT 10 m\nSPD 5", text.text)
        assertEquals(listOf(0 to 8, 9 to 13, 13 to 14), text.spanStyles.map { it.start to it.end })
        assertEquals(listOf(48f, 48f, 60f).map { density.transient_(it) }, text.spanStyles.map { (it.item as u2.b0_2).new_ })
    }
}
