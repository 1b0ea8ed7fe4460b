package com.seldetec.drtview.data.recording

import org.junit.Assert.assertEquals
import org.junit.Test

/** Recording subtitles (job 21): telemetry frames become touching SRT cues, one per interval; late frames are dropped. */
class SrtTimelineTest {
    @Test
    fun framesBecomeCues() {
        val srt = StringBuilder()
        val timeline = SrtTimeline({ srt.append(it) }, 1_000L)
        timeline.frame(0, "ALT 10 m")
        timeline.frame(400, "ALT 11 m")
        timeline.frame(1_200, "ALT 12 m")
        timeline.frame(900, "late")
        timeline.frame(3_723_004, "ALT 40 m")
        timeline.finish()
        assertEquals(
            "1\n00:00:00,000 --> 00:00:01,200\nALT 10 m\n\n" +
                "2\n00:00:01,200 --> 01:02:03,004\nALT 12 m\n\n" +
                "3\n01:02:03,004 --> 01:02:03,005\nALT 40 m\n\n",
            srt.toString(),
        )
    }
}
